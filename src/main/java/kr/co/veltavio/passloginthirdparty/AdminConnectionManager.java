/*
 * Sends login-related HTTP requests (login transaction ID, access token, disconnect, user info,
 * login ID) through a lazily created shared instance and turns each raw string reply into a typed
 * response for a ResponseListener. Each public request method builds a network service for its
 * base URL, creates a Retrofit Call and passes it to request, which feeds the body, or the error
 * body of a non-2xx reply, to the observer's onSuccess; only transport failures reach onError.
 * processSuccessResponse parses the string with Gson into a type chosen by an endpoint key,
 * decrypts user fields for the user-info reply, decides success, optionally appends a log entry to
 * stored preferences, and calls the listener. The endpoint key each request method passes selects
 * the parse type, the success rule and the log label.
 */
package kr.co.veltavio.passloginthirdparty;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import kr.co.veltavio.passloginthirdparty.data.PassLoginThirdPartyError;
import kr.co.veltavio.passloginthirdparty.listener.ResponseListener;
import kr.co.veltavio.passloginthirdparty.model.BaseResponse;
import kr.co.veltavio.passloginthirdparty.model.data.User;
import kr.co.veltavio.passloginthirdparty.model.response.AccessTokenResponse;
import kr.co.veltavio.passloginthirdparty.model.response.LoginIdResponse;
import kr.co.veltavio.passloginthirdparty.model.response.LoginTxIdResponse;
import kr.co.veltavio.passloginthirdparty.model.response.UserInfoResponse;
import kr.co.veltavio.passloginthirdparty.network.INetworkService;
import kr.co.veltavio.passloginthirdparty.network.NetworkService;
import kr.co.veltavio.passloginthirdparty.util.LogUtil;
import kr.co.veltavio.passloginthirdparty.util.StringUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdminConnectionManager {

    private static final String TAG = "AdminConnectionManager";

    public static String BASE_URL_HOST = "https://id.passlogin.com";

    /**
     * Application context taken from the first getInstance caller and kept in a static field;
     * later calls with other contexts do not replace it. Every preference read below goes through
     * it, so it is null until getInstance has run.
     */
    private static Context mContext;

    /**
     * Created on the first getInstance call and returned by every later one.
     */
    private static AdminConnectionManager mInstance;

    private CompositeDisposable mDisposable = new CompositeDisposable();

    /**
     * Replaced by each request method with a service bound to that call's base URL, so the value
     * left here is whichever request ran last.
     */
    private INetworkService mINetworkService;

    /**
     * Stores the application context rather than the given one, so passing an Activity does not
     * leave that Activity referenced here.
     */
    public static AdminConnectionManager getInstance(Context context) {
        if(mContext == null) {
            mContext = context.getApplicationContext();
        }

        if(mInstance == null) {
            mInstance = new AdminConnectionManager();
        }

        return mInstance;
    }

    /**
     * Asks for a login transaction ID with the client ID, app name, telco type and device OS type;
     * the reply is handled under the oauth2/login key and parsed as a LoginTxIdResponse.
     */
    public void requestLoginTxId(final String clientId, final String appName, final String telcoType, final String deviceOsType, final String baseUrl, ResponseListener listener) {
        PassLoginThirdPartyPreference preference = new PassLoginThirdPartyPreference(mContext);

        mINetworkService = NetworkService.getClientString(baseUrl).create(INetworkService.class);

        if(mINetworkService == null) {
            LoginTxIdResponse errorResponse = new LoginTxIdResponse();
            errorResponse.setErrorData(PassLoginThirdPartyError.CLIENT_ERROR_CONNECTION_ERROR);

            if(listener != null) {
                listener.onResponse(errorResponse);
            }
        }

        Call<String> call = mINetworkService.getLoginTxId("Bearer SDK1234", clientId, appName, telcoType, deviceOsType);
        // request delivers both 2xx bodies and non-2xx error bodies to onSuccess, so success is
        // decided later by parsing; onError only sees transport failures and starts from an empty
        // response of the endpoint's type.
        request(call, new DisposableSingleObserver<String>() {
            @Override
            public void onSuccess(@NonNull String value) {
                processSuccessResponse("oauth2/login", value, listener);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LoginTxIdResponse errorResponse = new LoginTxIdResponse();

                processErrorResponse("oauth2/login", errorResponse, e, listener);
            }
        });
    }

    /**
     * Exchanges an authorization code for an access token by sending grant type, client ID, client
     * secret, code and state with a form content type. Its reply uses the oauth2/token key, whose
     * success rule looks at the error field instead of the result code.
     */
    protected void requestAccessToken(final String clientId, final String clientSecret, final String grantType, final String authCode, final String state, final String baseUrl, ResponseListener listener) {
        PassLoginThirdPartyPreference preference = new PassLoginThirdPartyPreference(mContext);

        mINetworkService = NetworkService.getClientString(baseUrl).create(INetworkService.class);

        if(mINetworkService == null) {
            LoginTxIdResponse errorResponse = new LoginTxIdResponse();
            errorResponse.setErrorData(PassLoginThirdPartyError.CLIENT_ERROR_CONNECTION_ERROR);

            if(listener != null) {
                listener.onResponse(errorResponse);
            }
        }

        Call<String> call = mINetworkService.getAccessToken("application/x-www-form-urlencoded", grantType, clientId, clientSecret, authCode, state);
        request(call, new DisposableSingleObserver<String>() {
            @Override
            public void onSuccess(@NonNull String value) {
                processSuccessResponse("oauth2/token", value, listener);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                AccessTokenResponse errorResponse = new AccessTokenResponse();

                processErrorResponse("oauth2/token", errorResponse, e, listener);
            }
        });
    }

    /**
     * Asks the server to disconnect the given user ID, authenticating the app with HTTP Basic
     * credentials built from the client ID and secret saved in preferences.
     */
    public void requestDisconnect(final String passLoginId, final String baseUrl, ResponseListener listener) {
        PassLoginThirdPartyPreference preference = new PassLoginThirdPartyPreference(mContext);

        String sdkClientId = preference.getClientId();
        String sdkClientSecret = preference.getClientSecret();

        // For example, ID abc and secret xyz give abc:xyz, which encodes to YWJjOnh5eg== and
        // yields Basic YWJjOnh5eg==; NO_WRAP keeps the encoded text free of line breaks that would
        // break the header.
        String rawData = sdkClientId + ":" + sdkClientSecret;
        byte[] byteData = rawData.getBytes();
        String token = "Basic " + Base64.encodeToString(byteData, Base64.NO_WRAP);

        mINetworkService = NetworkService.getClientString(baseUrl).create(INetworkService.class);

        if(mINetworkService == null) {
            LoginTxIdResponse errorResponse = new LoginTxIdResponse();
            errorResponse.setErrorData(PassLoginThirdPartyError.CLIENT_ERROR_CONNECTION_ERROR);

            if(listener != null) {
                listener.onResponse(errorResponse);
            }
        }

        Call<String> call = mINetworkService.disconnect(token, "application/x-www-form-urlencoded", passLoginId);
        request(call, new DisposableSingleObserver<String>() {
            @Override
            public void onSuccess(@NonNull String value) {
                processSuccessResponse("v1/user/disconnect", value, listener);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                BaseResponse errorResponse = new BaseResponse();

                processErrorResponse("v1/user/disconnect", errorResponse, e, listener);
            }
        });
    }

    /**
     * Fetches the signed-in user's profile; the reply's user fields are decrypted in
     * processSuccessResponse before the listener sees them.
     */
    public void requestUserInfo(final String accessToken, final String baseUrl, ResponseListener listener) {
        PassLoginThirdPartyPreference preference = new PassLoginThirdPartyPreference(mContext);

        //Bearer + accessToken으로 사용자 ci 정보 요청합니다.
        String token = "Bearer " + accessToken;

        mINetworkService = NetworkService.getClientString(baseUrl).create(INetworkService.class);

        if(mINetworkService == null) {
            LoginTxIdResponse errorResponse = new LoginTxIdResponse();
            errorResponse.setErrorData(PassLoginThirdPartyError.CLIENT_ERROR_CONNECTION_ERROR);

            if(listener != null) {
                listener.onResponse(errorResponse);
            }
        }

        Call<String> call = mINetworkService.getLoginInfo(token);
        request(call, new DisposableSingleObserver<String>() {
            @Override
            public void onSuccess(@NonNull String value) {
                processSuccessResponse("v1/user/me", value, listener);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                UserInfoResponse errorResponse = new UserInfoResponse();

                processErrorResponse("v1/user/me", errorResponse, e, listener);
            }
        });
    }

    /**
     * Fetches the user's login ID with the same Bearer scheme; its reply is parsed as a
     * LoginIdResponse under the v1/user/id key.
     */
    public void requestLoginId(final String accessToken, final String baseUrl, ResponseListener listener) {
        PassLoginThirdPartyPreference preference = new PassLoginThirdPartyPreference(mContext);

        //Bearer + accessToken으로 사용자 ID 정보를 요청합니다.
        String token = "Bearer " + accessToken;

        mINetworkService = NetworkService.getClientString(baseUrl).create(INetworkService.class);

        if(mINetworkService == null) {
            LoginTxIdResponse errorResponse = new LoginTxIdResponse();
            errorResponse.setErrorData(PassLoginThirdPartyError.CLIENT_ERROR_CONNECTION_ERROR);

            if(listener != null) {
                listener.onResponse(errorResponse);
            }
        }

        Call<String> call = mINetworkService.getLoginId(token);
        request(call, new DisposableSingleObserver<String>() {
            @Override
            public void onSuccess(@NonNull String value) {
                processSuccessResponse("v1/user/id", value, listener);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LoginIdResponse errorResponse = new LoginIdResponse();

                processErrorResponse("v1/user/id", errorResponse, e, listener);
            }
        });
    }

    /**
     * Maps an endpoint key to the short label used in log lines and the saved log, e.g.
     * oauth2/token gives AccessToken; an unknown key leaves the label empty, so the log reads
     * request:: followed by the event.
     */
    private String getRequestMethodName(String methodInput) {
        String methodName = "";

        switch (methodInput) {
            case "oauth2/login":
                methodName = "LoginTxId";
                break;

            case "oauth2/token":
                methodName = "AccessToken";
                break;

            case "oauth2/authorize":
                methodName = "Authorization";
                break;

            case "oauth2/logout":
                methodName = "Logout";
                break;

            case "v1/user/disconnect":
                methodName = "Disconnect";
                break;

            case "v1/user/me":
                methodName = "UserInfo";
                break;

            case "v1/user/id":
                methodName = "LoginId";
                break;
        }

        return methodName;
    }

    /**
     * Builds the response the listener receives for any reply that reached the server, including
     * non-2xx ones whose error body arrives here as value.
     */
    private void processSuccessResponse(String methodInput, String value, ResponseListener listener) {
        PassLoginThirdPartyPreference preference = new PassLoginThirdPartyPreference(mContext);

        String requestMethodName = getRequestMethodName(methodInput);

        boolean isOauth2TokenResult = false;
        BaseResponse baseResponse = null;

        // Only the class of this instance matters: Gson creates a new object of that class below,
        // and an unknown key falls back to the plain BaseResponse.
        switch (methodInput) {
            case "oauth2/login":
                baseResponse = new LoginTxIdResponse();
                break;

            case "oauth2/token":
                baseResponse = new AccessTokenResponse();
                isOauth2TokenResult = true;
                break;

            case "v1/user/disconnect":
                baseResponse = new BaseResponse();
                break;

            case "v1/user/me":
                baseResponse = new UserInfoResponse();
                break;

            case "v1/user/id":
                baseResponse = new LoginIdResponse();
                break;

            default:
                baseResponse = new BaseResponse();
                break;
        }

        LogUtil.i(TAG, "request" + requestMethodName + ":: onSuccess result [ " + value + " ]");
        value.replace("\n", "").replace(" ", "");

        try {
            // Malformed JSON makes Gson throw, and the catch below turns that into a null response
            // handled as a generic server error.
            baseResponse = new Gson().fromJson(value, baseResponse.getClass());

            // Only the user-info reply carries encrypted fields; they are replaced in place with
            // decrypted text before success is decided.
            if(methodInput.equals("v1/user/me")) {
                if(baseResponse instanceof UserInfoResponse) {
                    User user = ((UserInfoResponse) baseResponse).getUser();
                    user = decryptUserInfoRespose(user);

                    ((UserInfoResponse) baseResponse).setUser(user);
                }
            }
        } catch (Exception ex) {
            // Any exception here, such as a user-info reply without a user object making
            // decryption dereference null, ends in the generic server error path.
            baseResponse = null;
        }

        String resultCode;
        String resultError;
        String resultErrorDescription;

        // Reached when parsing failed or Gson returned null; the listener then gets a plain
        // BaseResponse marked unsuccessful with the generic server error data, whatever endpoint
        // was called.
        if(baseResponse == null) {
            baseResponse = new BaseResponse();
            baseResponse.setSuccess(false);
            baseResponse.setErrorData(PassLoginThirdPartyError.SERVER_ERROR_GENERIC);

            resultCode = baseResponse.getCode();
            resultError = baseResponse.getError();
            resultErrorDescription = baseResponse.getMessage();
        } else {
            resultCode = baseResponse.getCode();
            resultError = baseResponse.getError();
            resultErrorDescription = baseResponse.getMessage();

            // Token replies succeed when the error field is empty or absent, whatever their code;
            // every other reply succeeds only when its code equals 0000. For example, a token
            // reply with no error succeeds, while a user-info reply with code 0001 fails.
            if((!isOauth2TokenResult && TextUtils.equals(resultCode, "0000")) || (isOauth2TokenResult && (TextUtils.isEmpty(resultError) || resultError == null))) {
                baseResponse.setSuccess(true);
            } else {
                baseResponse.setSuccess(false);

                baseResponse.setCode(resultCode);
                baseResponse.setError(resultError);
                baseResponse.setMessage(resultErrorDescription);
            }
        }

        // When log saving is enabled, a block with a timestamp, the raw reply and the result
        // fields is appended to the stored log string, which grows by one block per reply;
        // user-info fields appear there in their encrypted form.
        if(preference.getSaveLogData()) {
            String logData = preference.getLogData();
            logData += "\n=============RESPONSE=============";
            logData += "\n" + getDate();
            logData += "\nresponse" + requestMethodName + "\n" + value;
            logData += "\nresultCode : " + resultCode;
            logData += "\nresultError : " + resultError;
            logData += "\nresultErrorDesc : " + resultErrorDescription;
            logData += "\n==================================";
            preference.setLogData(logData);
        }

        // A null listener is allowed; the response is then built and logged but not delivered.
        if(listener != null) {
            listener.onResponse(baseResponse);
        }
    }

    /**
     * Handles transport failures, where no reply body exists: the caller supplies an empty
     * response of the endpoint's type, which gets the generic server error data, and the log
     * records the exception message instead of a body.
     */
    private void processErrorResponse(String methodInput, BaseResponse errorResponse, Throwable e, ResponseListener listener) {
        PassLoginThirdPartyPreference preference = new PassLoginThirdPartyPreference(mContext);

        String requestMethodName = getRequestMethodName(methodInput);

        LogUtil.e(TAG, "request" + requestMethodName + ":: onError [ " + e.getMessage() + " ]");

        errorResponse.setSuccess(false);
        errorResponse.setErrorData(PassLoginThirdPartyError.SERVER_ERROR_GENERIC);

        if(preference.getSaveLogData()) {
            String logData = preference.getLogData();
            logData += "\n=============RESPONSE=============";
            logData += "\n" + getDate();
            logData += "\nresponse" + requestMethodName + "\n" + e.getMessage();
            logData += "\nresultCode : " + errorResponse.getCode();
            logData += "\nresultError : " + errorResponse.getError();
            logData += "\nresultErrorDesc : " + errorResponse.getMessage();
            logData += "\n==================================";
            preference.setLogData(logData);
        }

        if(listener != null) {
            listener.onResponse(errorResponse);
        }
    }

    /**
     * Formats the current time as year-month-day hour:minute:second.millisecond; the English
     * locale keeps the digits ASCII regardless of the device locale.
     */
    private String getDate() {
        Locale locale = Locale.ENGLISH;

        SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", locale);
        Date date = Calendar.getInstance().getTime();
        String time = sdfNow.format(date);

        return time;
    }

    /**
     * Adapts Retrofit's callback to the observer without subscribing it: a reply with any HTTP
     * status goes to onSuccess as text, and only a failure that produces no response goes to
     * onError.
     */
    private void request(Call<String> call, final DisposableSingleObserver observer) {
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                LogUtil.i(TAG, "request:: onResponse body [ " + response.body() + " ]");
                LogUtil.d(TAG, "request:: onResponse code [ " + response.code() + " ] isSuccessful [ " + response.isSuccessful() + " ]");

                String responseString = "";
                if (response.isSuccessful()) {
                    responseString = response.body();
                } else {
                    try {
                        // The error body is read as text so the server's JSON error fields can be
                        // parsed the same way as a normal body; if reading fails, an empty string
                        // is passed on.
                        responseString = response.errorBody().string();
                        LogUtil.d(TAG, "error body :" + responseString);
                    } catch (IOException e) {
                        responseString = "";
                    }
                }
                observer.onSuccess(responseString);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogUtil.e(TAG, "request:: onFailure message [ " + t.getMessage() + " ]");
                observer.onError(t);
            }
        });
    }

    /**
     * Decrypts five personal fields of the user one at a time; a field that fails to decrypt keeps
     * its original text, so one bad field does not block the others. The user object is changed in
     * place and returned.
     */
    private User decryptUserInfoRespose(User user) {
        String ci = user.getCi();
        ci = decrypt(ci);
        user.setCi(ci);

        String name = user.getName();
        name = decrypt(name);
        user.setName(name);

        String birthDay = user.getBirthdate();
        birthDay = decrypt(birthDay);
        user.setBirthdate(birthDay);

        birthDay = user.getBirthday();
        birthDay = decrypt(birthDay);
        user.setBirthday(birthDay);

        String phone = user.getPhoneNo();
        phone = decrypt(phone);
        user.setPhoneNo(phone);

        return user;
    }

    /**
     * Any exception, including a null secret or null input, returns the input unchanged, so
     * callers cannot tell decrypted text from text that failed to decrypt.
     */
    private String decrypt(String encData) {
        String decData = "";

        try {
            PassLoginThirdPartyPreference preference = new PassLoginThirdPartyPreference(mContext);
            String clientSecret = preference.getClientSecret();
            if(clientSecret.length() < 16) {
                //키값(clientSecret)이 검증되지 않으면 이 값으로 설정
                clientSecret = "mClientSecretAAA";
            } else {
                // A longer secret is cut to its first 16 characters, e.g. a 32-character secret
                // keeps only its first half, so the value passed on is always 16 characters.
                clientSecret = clientSecret.substring(0, 16);
            }

            // The input is Base64-decoded and passed to StringUtil.AES128_CBC_DEC with the same
            // 16-character value as both of its last two arguments; the returned bytes become a
            // String in the platform default charset.
            decData = new String(StringUtil.AES128_CBC_DEC(Base64.decode(encData, Base64.NO_PADDING), clientSecret.getBytes(), clientSecret.getBytes()));
        } catch (NoSuchPaddingException nspe) {
            return encData;
        } catch (InvalidAlgorithmParameterException iape) {
            return encData;
        } catch (NoSuchAlgorithmException nse) {
            return encData;
        } catch (IllegalBlockSizeException ibse) {
            return encData;
        } catch (BadPaddingException bpe) {
            return encData;
        } catch (InvalidKeyException ike) {
            return encData;
        } catch (Exception ex) {
            return encData;
        }

        return decData;
    }
}
