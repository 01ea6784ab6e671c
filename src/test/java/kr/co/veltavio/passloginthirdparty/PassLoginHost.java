package kr.co.veltavio.passloginthirdparty;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import kr.co.veltavio.passloginthirdparty.model.BaseResponse;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays the host's part around the login SDK under Robolectric, and no more: the SIM's operator, the
 * installed PASS app and its return intent, and the browser that follows the pages' redirects into the
 * activity's WebViewClient. Collects what the SDK hands to its handler.
 */
class PassLoginHost {
    static final String PASS_APP = PassLoginThirdPartyDefine.PACKAGE_NAME_SKT;

    static class Result {
        final int requestCode;
        final boolean isSuccess;
        final BaseResponse res;

        Result(int requestCode, boolean isSuccess, BaseResponse res) {
            this.requestCode = requestCode;
            this.isSuccess = isSuccess;
            this.res = res;
        }
    }

    final List<Result> results = new ArrayList<>();
    final PassLoginThirdPartyHandler handler;

    PassLoginHost(final boolean print) {
        handler = new PassLoginThirdPartyHandler() {
            @Override
            public void run(int requestCode, boolean isSuccess, BaseResponse res) {
                if (print) {
                    System.out.println("handler.run(requestCode=" + requestCode + ", isSuccess=" + isSuccess + ") " + res);
                }
                results.add(new Result(requestCode, isSuccess, res));
            }
        };
    }

    /** A Korean SIM (SKT, 450-05) and the carrier's PASS app with a launcher activity. */
    static void prepareDevice(Context context) {
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("45005");
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = PASS_APP;
        launcher.activityInfo.name = PASS_APP + ".MainActivity";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PASS_APP), launcher);
    }

    /** Runs the main looper until the handler has a result for requestCode, and returns it. */
    Result await(int requestCode) throws InterruptedException {
        for (int i = 0; i < 3000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Result r : results) {
                if (r.requestCode == requestCode) {
                    results.remove(r);
                    return r;
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no result for request " + requestCode);
    }

    /** The login activity requestLogin started, created, once its WebView has a page (or it finished). */
    static ActivityController<PassLoginThirdPartyActivity> startLogin(Activity host) throws InterruptedException {
        Intent started = shadowOf(host).getNextStartedActivity();
        ActivityController<PassLoginThirdPartyActivity> login =
                Robolectric.buildActivity(PassLoginThirdPartyActivity.class, started).setup();
        for (int i = 0; i < 3000 && webView(login).getUrl() == null && !login.get().isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return login;
    }

    static WebView webView(ActivityController<PassLoginThirdPartyActivity> login) {
        return login.get().findViewById(R.id.webView);
    }

    /** The browser: loads the WebView's page and hands each redirect to the WebViewClient. */
    static void browse(ActivityController<PassLoginThirdPartyActivity> login) throws Exception {
        WebView view = webView(login);
        String url = view.getUrl();
        while (url != null && !login.get().isFinishing()) {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setInstanceFollowRedirects(false);
            String location = connection.getHeaderField("Location");
            connection.getResponseCode();
            connection.disconnect();
            if (location == null) {
                return;
            }
            view.getWebViewClient().shouldOverrideUrlLoading(view, location);
            url = view.getUrl();
        }
    }

    /** The PASS app returning to the SDK through its callback scheme. */
    static void returnFromPassApp(ActivityController<PassLoginThirdPartyActivity> login, String code) {
        login.newIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse(PassLoginThirdPartyDefine.SERVICE_URL_SCHEME + "://?code=" + code)));
    }
}
