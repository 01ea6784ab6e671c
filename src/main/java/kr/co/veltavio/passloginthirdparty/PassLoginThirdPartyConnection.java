/*
 * Exposes a process-wide singleton that the host app uses to configure the login SDK, check its
 * state, start login, and send logout, disconnect, user-info and login-id requests. Settings and
 * tokens live in PassLoginThirdPartyPreference, which most methods reopen with the static context
 * saved by getInstance, so getInstance has to run before those calls. init stores the client
 * settings and then picks the carrier's scheme, host and package name. Results reach the host only
 * through the static handler. Logout and missing-input errors report at once, while disconnect,
 * user-info and login-id results arrive through the listener passed to AdminConnectionManager.
 */
package kr.co.veltavio.passloginthirdparty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import kr.co.veltavio.passloginthirdparty.data.PassLoginThirdPartyError;
import kr.co.veltavio.passloginthirdparty.data.PassLoginThirdPartyState;
import kr.co.veltavio.passloginthirdparty.listener.ResponseListener;
import kr.co.veltavio.passloginthirdparty.model.BaseResponse;
import kr.co.veltavio.passloginthirdparty.util.DeviceUtil;
import kr.co.veltavio.passloginthirdparty.util.LogUtil;

public class PassLoginThirdPartyConnection {
    private final static String TAG = PassLoginThirdPartyConnection.class.getSimpleName();
    private static PassLoginThirdPartyConnection mInstance;
    /**
     * Replaced on every getInstance call; each method that takes no context builds its preference
     * object from this value.
     */
    private static Context mContext;

    /**
     * Static, so one handler receives the results of every request; while it is null, results are
     * silently dropped.
     */
    public static PassLoginThirdPartyHandler mPassLoginHandler;
    public static String mUrl;

    /**
     * Creates the instance on the first call but overwrites the saved context on every call, so
     * later calls use the most recent caller's context.
     */
    public static PassLoginThirdPartyConnection getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new PassLoginThirdPartyConnection();
        }

        mContext = context;
        return mInstance;
    }

    /**
     * 서비스 연동 요청 결과를 받기 위한 Handler를 설정.
     * @param handler
     */
    public void setPassLoginHandler(PassLoginThirdPartyHandler handler) {
        mPassLoginHandler = handler;
    }

    /**
     * URL 설정.
     * @param url string
     */
    public void setUrl(String url) {
        // The URL is kept both in this field and in preferences; the request methods read it back
        // from preferences, not from mUrl.
        mUrl = url;
        new PassLoginThirdPartyPreference(mContext).setUrl(url);
    }

    /**
     * Pass Login SDK 초기 셋팅값 설정
     * @param context
     * @param clientId
     * @param clientSecret
     * @param appName
     * @param callbackUrl
     */
    public void init (Context context, String clientId, String clientSecret, String appName, String callbackUrl) {
        // Each setter commits to storage right away, so all of these values are saved before
        // setTelInfo runs.
        PassLoginThirdPartyPreference preference = new PassLoginThirdPartyPreference(context);

        preference.setClientId(clientId);
        preference.setClientSecret(clientSecret);
        preference.setAppName(appName);
        preference.setCallbackUrl(callbackUrl);

        // The test flag is stored as true on every init, whatever arguments are passed.
        preference.setTestVersion(true);

        LogUtil.d(TAG, "init :: clientId " + clientId);
        // Only whether the secret is empty is logged, never its value.
        LogUtil.d(TAG, "init :: clientSecret " + (TextUtils.isEmpty(clientSecret) ? "empty" : "****"));
        LogUtil.d(TAG, "init :: appName " + appName);
        LogUtil.d(TAG, "init :: callbackUrl " + callbackUrl);

        // Carrier detection needs only the context, so it does not depend on the values written
        // above.
        setTelInfo(context);
    }

    /**
     * Service Provider 용 SDK, 사용자 DEVICE 통신사 별 설정
     * 통신사를 조회해서 연동된 스킴과 호스트 정보,
     * 패키지명을 세팅한다.
     * @param context
     */
    private void setTelInfo(Context context) {
        PassLoginThirdPartyPreference preference = new PassLoginThirdPartyPreference(context);
        // These empty defaults remain if the carrier code matches none of the three branches, so
        // an unknown carrier stores an empty scheme, host and package name.
        String packageName = "";
        String scheme = "";
        String host = "";

        String telCode = DeviceUtil.getTelCd(context);
        // The raw code is stored even when it is not one of the recognised codes.
        preference.setTeleType(telCode);
        LogUtil.d(TAG, "setTelInfo :: telCd " + telCode);
        if("S".equals(telCode)) {
            packageName = PassLoginThirdPartyDefine.PACKAGE_NAME_SKT;
            scheme = PassLoginThirdPartyDefine.SCHEME_SKT;
            host = PassLoginThirdPartyDefine.URL_SCHEME_HOST;
        } else if ("K".equals(telCode)) {
            packageName = PassLoginThirdPartyDefine.PACKAGE_NAME_KT;
            scheme = PassLoginThirdPartyDefine.SCHEME_KT;
            host = PassLoginThirdPartyDefine.URL_SCHEME_HOST_KT;
        } else if ("L".equals(telCode)) {
            packageName = PassLoginThirdPartyDefine.PACKAGE_NAME_LG;
            scheme =  PassLoginThirdPartyDefine.SCHEME_LG;
            host = PassLoginThirdPartyDefine.URL_SCHEME_HOST;
        }

        LogUtil.d(TAG, "setTelInfo :: packageName " + packageName);
        LogUtil.d(TAG, "setTelInfo :: scheme " + scheme);
        LogUtil.d(TAG, "setTelInfo :: host " + host);

        // The same public method also lets a caller store other values directly.
        setCarrierUrlScheme(context, packageName, scheme, host);
    }

    /**
     * 통신사 별 설정 값 저장
     * @param context
     * @param packageName
     * @param scheme
     * @param host
     */
    public void setCarrierUrlScheme(Context context, String packageName, String scheme, String host) {
        // Overwrites all three keys, so empty strings clear any values left by an earlier carrier.
        PassLoginThirdPartyPreference preference = new PassLoginThirdPartyPreference(context);

        preference.setScheme(scheme);
        preference.setHost(host);
        preference.setPassPackageName(packageName);
    }

    /**
     * SDK 가 정상적으로 초기화가 되었는지 확인.<br/>
     * @return
     */
    private boolean isValid() {
        // Checks every condition instead of returning early, so each missing value gets logged; a
        // false result becomes NEED_INIT in getState.
        boolean ret = true;

        if (mContext == null) {
            ret = false;
        }

        PassLoginThirdPartyPreference preference = new PassLoginThirdPartyPreference(mContext);
        if (TextUtils.isEmpty(preference.getClientId())) {
            ret = false;
            LogUtil.d(TAG, "getVersion :: clientId is null");
        }

        if (TextUtils.isEmpty(preference.getClientSecret())) {
            ret = false;
            LogUtil.d(TAG, "getVersion :: clientSecret is null");
        }

        return ret;
    }

    /**
     * NativeActivity 호출 이전에 로그인 완료 상태 체크
     * 서비스의 OnResume()에서 로그인 체크용으로 사용 가능
     * @return accessToken
     */
    public String getAccessToken() {
        // Returns null both for a missing token and for an expired one, because the preference
        // getter already returns null once the stored expiry is not after the current time.
        if (mContext == null) {
            return null;
        }

        PassLoginThirdPartyPreference preference = new PassLoginThirdPartyPreference(mContext);

        String accessToken = preference.getAccessToken();
        // Turns an empty string into null, so callers only need a null check.
        if(TextUtils.isEmpty(accessToken)) {
            return null;
        }

        return accessToken;
    }

    /**
     * AccessToken 만료일시 가져오기
     * @return
     */
    public long getAccessTokenExpireDate() {
        // 0 is returned when there is no context and is also the value stored after logout, so 0
        // means there is no usable expiry.
        long ret = 0;
        if (mContext == null) {
            return ret;
        }

        PassLoginThirdPartyPreference preference = new PassLoginThirdPartyPreference(mContext);
        ret = preference.getExpireDate();
        return ret;
    }

    /**
     * AccessToken TokenType 가져오기
     * @return
     */
    public String getTokenType() {
        // The preference default for a missing key is "", so an empty result means no token type
        // in either case.
        String ret = "";

        if (mContext == null) {
            return ret;
        }

        PassLoginThirdPartyPreference  preference = new PassLoginThirdPartyPreference(mContext);
        ret = preference.getTokenType();
        return ret;
    }

    /**
     * SDK 의 상태를 반환한다.
     *
     * NEED_INIT : SDK 가 정상적으로 초기화 되지않았을경우
     * NEED_LOGIN : access_token 이 없음, 로그인을 해야함
     * OK : 모든상태가 정상적일경우
     *
     * @return PassLoginThirdPartyState
     */
    public PassLoginThirdPartyState getState() {
        PassLoginThirdPartyState state;

        // Order matters: missing client settings report NEED_INIT even when a valid token exists.
        // For example, with the secret set, the id empty and a valid token, the result is
        // NEED_INIT.
        if (false == isValid()) {
            state = PassLoginThirdPartyState.NEED_INIT;
        } else if (TextUtils.isEmpty(getAccessToken())) {
            state = PassLoginThirdPartyState.NEED_LOGIN;
            // requestLogin() 필요
        } else {
            state = PassLoginThirdPartyState.OK;
        }

        return state;
    }

    /**
     * 로그인을 요청한다.
     * @param act activity Native Activity
     */
    public void requestLogin(Activity act) {
        // The token is read only for logging; the login screen starts whether or not a token
        // exists.
        String token = getAccessToken();
        LogUtil.d(TAG, "requestLogin:: accessToken [ " + (TextUtils.isEmpty(token) ? "empty" : "****") + " ]");

        Intent intent = new Intent(act, PassLoginThirdPartyActivity.class);
        act.startActivity(intent);
        // 화면 전환 애니메이션 제거
        act.overridePendingTransition(0, 0);
    }

    /**
     * Service Provider 로그아웃
     * 저장된 토큰 정보를 삭제한다.<Br/>
     * callback의 res 는 null 이다.<Br/>
     */
    public void requestLogout() {
        // Logout is local and sends no server request: it clears the stored token, then reports
        // success through the handler.
        PassLoginThirdPartyPreference preference = new PassLoginThirdPartyPreference(mContext);
        // The log is one growing string: each step reads the latest stored value and appends to
        // it.
        String logData = preference.getLogData();
        String accessToken = preference.getAccessToken();
        String tokenType = preference.getTokenType();
        long expireDate = preference.getExpireDate();

        // Request Parameter 로그 저장
        preference.setLogData(logData + "\nREQUEST : requestLogout\n");
        // Read again because setLogData replaced the stored value; appending to the old local copy
        // would drop the REQUEST line.
        logData = preference.getLogData(); // 로그 누적을 위해 마지막 로그 데이터를 가져온다.
        preference.setLogData(logData + "\nrequestLogout [\naccessToken :" + accessToken + "\ntokenType : " + tokenType + "\nexpireDate : " + expireDate + "\n]\n");

        // accessToken 정보 삭제
        preference.initPreferenceData();

        // The response block logs the token values captured before clearing, since the stored ones
        // are now empty.
        logData = preference.getLogData();
        // Response 로그 저장
        preference.setLogData(logData + "\nresponseLogout [\naccessToken :" + accessToken + "\n"
                + "tokenType : " + tokenType + "\n"
                + "expireDate : " + expireDate + "\n]\n");
        // The handler gets a null response on logout, so run implementations must accept res ==
        // null.
        if (mPassLoginHandler != null) {
            mPassLoginHandler.run(PassLoginThirdPartyHandler.REQUEST_CODE_LOGOUT, true, null);
        }
    }

    /**
     * Service Provider 연동 해지
     * 서비스와 연결된 정보 해제<Br/>
     * callback에는 res에 결과값이 달려온다.<Br/>
     * @param passLoginId
     * @return 연동 해지 요청 작업 성공 여부 (요청 성공/요청 실패)
     */
    public boolean requestDisconnect(final String passLoginId) {
        final PassLoginThirdPartyPreference preference = new PassLoginThirdPartyPreference(mContext);
        preference.getLogData();
        // 서버 URL
        String url = preference.getUrl();

        // An empty id fails before any request is sent: the handler gets
        // CLIENT_ERROR_NO_PASSLOGIN_ID and the method returns false. Otherwise it returns true,
        // which only means the request was handed off.
        if (TextUtils.isEmpty(passLoginId)) {
            BaseResponse response = new BaseResponse();
            response.setErrorData(PassLoginThirdPartyError.CLIENT_ERROR_NO_PASSLOGIN_ID);

            if (mPassLoginHandler != null) {
                mPassLoginHandler.run(PassLoginThirdPartyHandler.REQUEST_CODE_DISCONNECT, false, response);
            }

            return false;

        } else {
            AdminConnectionManager.getInstance(mContext).requestDisconnect(passLoginId,
                    url, new ResponseListener() {
                @Override
                public void onResponse(BaseResponse response) {
                    // Tokens are cleared on every response, success or failure, before the handler
                    // is called.
                    preference.initPreferenceData();

                    if (mPassLoginHandler != null) {
                        mPassLoginHandler.run(
                                PassLoginThirdPartyHandler.REQUEST_CODE_DISCONNECT,
                                response.isSuccess(), response);
                    }
                }

            });
        }

        return true;
    }

    /**
     * Service Provider User 정보 조회<br/>
     * accessToken 값으로 사용자 정보를 요청한다.<br/>
     * callback에는 res에 결과값이 달려온다.<br/>
     */
    public void requestUserInfo() {
        // Uses getAccessToken, so an expired token is treated like a missing one and reported as
        // CLIENT_ERROR_INVALID_ACCESS_TOKEN without sending a request.
        PassLoginThirdPartyPreference preference = new PassLoginThirdPartyPreference(mContext);
        // Access Token
        String accessToken = getAccessToken();
        // URL
        String url = preference.getUrl();
        // Log Data
        preference.getLogData();

        if (TextUtils.isEmpty(accessToken)) {
            BaseResponse response = new BaseResponse();
            response.setErrorData(PassLoginThirdPartyError.CLIENT_ERROR_INVALID_ACCESS_TOKEN);

            if (mPassLoginHandler != null) {
                mPassLoginHandler.run(PassLoginThirdPartyHandler.REQUEST_CODE_GET_USER_INFO, false, response);
            }

            return;
        }
        AdminConnectionManager.getInstance(mContext).requestUserInfo(accessToken,
                url, new ResponseListener() {

            @Override
            public void onResponse(BaseResponse response) {
                // Unlike disconnect, stored tokens are left untouched whatever the response is.
                if (mPassLoginHandler != null) {
                    mPassLoginHandler.run(
                            PassLoginThirdPartyHandler.REQUEST_CODE_GET_USER_INFO,
                            response.isSuccess(),
                            response);
                }
            }
        });
    }

    /**
     * Service Provider로그인 ID 요청<br/>
     * callback에는 res에 결과값이 달려온다.<br/>
     */
    public void requestLoginId() {
        // Follows the same flow as requestUserInfo, with REQUEST_CODE_GET_LOGIN_ID as the request
        // code for both the error and the response.
        PassLoginThirdPartyPreference preference = new PassLoginThirdPartyPreference(mContext);
        // Log Data
        preference.getLogData();
        // URL
        String url = preference.getUrl();
        // Access Token
        String accessToken = getAccessToken();

        if (TextUtils.isEmpty(accessToken)) {
            // 에러 처리
            BaseResponse response = new BaseResponse();
            response.setErrorData(PassLoginThirdPartyError.CLIENT_ERROR_INVALID_ACCESS_TOKEN);

            if (mPassLoginHandler != null) {
                mPassLoginHandler.run(PassLoginThirdPartyHandler.REQUEST_CODE_GET_LOGIN_ID, false, response);
            }

            return;
        }

        AdminConnectionManager.getInstance(mContext).requestLoginId(accessToken,
                url, new ResponseListener() {

            @Override
            public void onResponse(BaseResponse response) {
                if (mPassLoginHandler != null) {
                    mPassLoginHandler.run(
                            PassLoginThirdPartyHandler.REQUEST_CODE_GET_LOGIN_ID,
                            response.isSuccess(),
                            response);
                }
            }
        });
    }

    /**
     * Returns the SDK's version constant, not the host app's version.
     */
    public String getVersion() {
        return PassLoginThirdPartyDefine.VERSION;
    }
}
