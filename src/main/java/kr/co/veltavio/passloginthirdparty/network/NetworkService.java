package kr.co.veltavio.passloginthirdparty.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import kr.co.veltavio.passloginthirdparty.AdminConnectionManager;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class NetworkService {

    private static OkHttpClient mHttpClient;

    /**
     * OkHttp client shared by Retrofit and the WebView's resource fetch.
     */
    public static OkHttpClient getHttpClient() {
        if (mHttpClient == null) {
            mHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }

        return mHttpClient;
    }

    /**
     * Retrofit whose calls answer the raw body as a String. An empty base URL falls back to
     * BASE_URL_HOST, as the login activity does. Callbacks run on the main thread, because the
     * listeners update the activity's views.
     */
    public static Retrofit getClientString(String baseUrl) {
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = AdminConnectionManager.BASE_URL_HOST;
        }

        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }

        final Handler mainHandler = new Handler(Looper.getMainLooper());

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getHttpClient())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
    }
}
