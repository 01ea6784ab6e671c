/*
 * Runs an OAuth2 authorization-code login inside a WebView and reports the outcome to a static
 * handler on PassLoginThirdPartyConnection. onCreate starts an asynchronous security-provider
 * install, builds the view and validates client settings from preferences. Login begins only when
 * the provider callback fires: requestLogin fetches transaction ids and loads either the authorize
 * page or an install page. CustomWebViewClient watches navigation for the sdk_callback redirect
 * and turns it into an error, a deep link to the companion app, or a token request. The app's
 * return arrives through onNewIntent, and results of both kinds leave through sendResult before
 * finish.
 */
package kr.co.veltavio.passloginthirdparty;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.security.ProviderInstaller;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import kr.co.veltavio.passloginthirdparty.data.PassLoginThirdPartyError;
import kr.co.veltavio.passloginthirdparty.data.PassLoginThirdPartyLoginData;
import kr.co.veltavio.passloginthirdparty.listener.ResponseListener;
import kr.co.veltavio.passloginthirdparty.model.BaseResponse;
import kr.co.veltavio.passloginthirdparty.model.response.AccessTokenResponse;
import kr.co.veltavio.passloginthirdparty.model.response.LoginTxIdResponse;
import kr.co.veltavio.passloginthirdparty.network.NetworkService;
import kr.co.veltavio.passloginthirdparty.util.DeviceUtil;
import kr.co.veltavio.passloginthirdparty.util.LogUtil;
import kr.co.veltavio.passloginthirdparty.util.StringUtil;
import kr.co.veltavio.passloginthirdparty.util.WebviewUtil;
import kr.co.veltavio.passloginthirdparty.webinterface.WebInterface;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Implements the provider-install listener so that onProviderInstalled, not onCreate, is where the
 * login request starts.
 */
public class PassLoginThirdPartyActivity extends Activity implements ProviderInstaller.ProviderInstallListener {

    private static final String TAG = "PassLoginThirdPartyActivity";

    /**
     * Built once at class load from the fixed base host; requestLogin builds its own authorize URL
     * from mUrl, which may come from preferences instead.
     */
    public static final String OAUTH_REQUEST_AUTH_URL = String.format("%1$s/oauth2/authorize?", AdminConnectionManager.BASE_URL_HOST);

    /**
     * Container whose visibility is switched on each navigation depending on whether the current
     * page should be shown to the user.
     */
    private LinearLayout mWholeview;
    private ProgressBar mWebViewProgressbar;
    private WebView mWebView;
    private LinearLayout progressLayout;
    private PassLoginThirdPartyPreference mPreference;
    private Context mContext = null;
    /**
     * mInitState is still null when handed to the login-data constructor; the value read back from
     * getInitState afterwards is the one sent as the state parameter.
     */
    private String mUrl, mClientId, mClientSecret, mAppName, mCallbackUrl, mInitState;
    /**
     * Set only after a successful transaction-id response and later passed to the deep link that
     * opens the companion app.
     */
    private String mLoginTxId, mTelcoTxId, mTelcoType;
    private WebInterface mWebInterface;

    /**
     * Stays null when initData stops on a missing setting; onNewIntent checks for this. The
     * callback handling replaces it with the object finishAuthorization returns.
     */
    private PassLoginThirdPartyLoginData mOAuthLoginData;
    /**
     * Kept so onNewIntent can reload the same authorize page when the companion app returns before
     * the web callback has been handled.
     */
    private String mOAuthUrl;
    /**
     * Decides the authorize-versus-install URL and whether shouldInterceptRequest fetches pages
     * itself on old API levels.
     */
    private boolean isPassAppInstalled = false;
    /**
     * Distinguishes the Play services error dialog's result in onActivityResult from any other
     * request.
     */
    private static final int ERROR_DIALOG_REQUEST_CODE = 1;
    /**
     * Set in onActivityResult and read then cleared in onPostResume, so each dialog return
     * triggers at most one retry.
     */
    private boolean retryProviderInstall;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The install runs in the background, so initView and initData finish first; login
        // proceeds from the listener callbacks, not from here.
        ProviderInstaller.installIfNeededAsync(this, this);
        LogUtil.d(TAG, "onCreate");

        mContext = this;
        mPreference = new PassLoginThirdPartyPreference(mContext);
        // The view must exist before initData, because the provider callbacks and later navigation
        // touch mWebView and mWholeview.
        initView(); //뷰 설정
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.d(TAG, "onResume");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.d(TAG, "onNewIntent");
        if(intent != null) {
            Uri uri = intent.getData();
            if(uri != null){
                // Here "code" holds a result code from the returning app, not an OAuth code; its
                // description is looked up before the branches decide which pair to report.
                String errorCode = uri.getQueryParameter("code");
                String errorDesc = PassLoginThirdPartyError.getErrorDescWithClientCode(errorCode);
                // A null login object means initData finished with a missing-setting error, so the
                // returned code is replaced by the generic server error.
                if(mOAuthLoginData == null){
                    errorCode = PassLoginThirdPartyError.SERVER_ERROR_GENERIC.getClientCode();
                    errorDesc = PassLoginThirdPartyError.SERVER_ERROR_GENERIC.getErrorDesc();
                    finishWithErrorResult(PassLoginThirdPartyHandler.REQUEST_CODE_LOGIN, errorCode, errorDesc);
                    return;
                }

                // On the success code this marks the app-side step done; the token request is sent
                // only when the web-side step is also marked finished.
                if(TextUtils.equals(errorCode, "S000")){
                    mOAuthLoginData.setFinishedUrlScheme(true);
                    if(mOAuthLoginData.isFinishedAuth()){
                        LogUtil.d(TAG, "onNewIntent:: authorization is finished");
                        // 이미 web 에서 auth code 를 처리한 상태라면 바로 접근토큰 발급
                        mOAuthLoginData.setFinishedAuth(false);
                        mOAuthLoginData.setFinishedUrlScheme(false);
                        requestAccessToken(mOAuthLoginData);
                    }else{
                        // The web callback has not yet been handled, so the authorize page is
                        // reloaded to let the redirect reach shouldOverrideUrlLoading.
                        mWebView.loadUrl(mOAuthUrl);
                    }
                }else{
                    // Clearing the flag on a failure code keeps a later web callback from treating
                    // the app-side step as done.
                    mOAuthLoginData.setFinishedUrlScheme(false);
                    finishWithErrorResult(PassLoginThirdPartyHandler.REQUEST_CODE_LOGIN, errorCode, errorDesc);
                }

                LogUtil.d(TAG, "onNewIntent:: errorCode ( " + errorCode + " ) ");

            }
        }
    }

    /**
     * Reads settings and checks them in a fixed order: client id, secret, app name, callback URL.
     * The first empty one finishes with its own error, so an empty secret and an empty app name
     * report only the secret.
     */
    private void initData(){

        mClientId = mPreference.getClientId(); //아이디
        mClientSecret = mPreference.getClientSecret(); //비밀번호
        mAppName = mPreference.getAppName(); //앱이름
        mCallbackUrl = mPreference.getCallbackUrl(); //콜백 url

        //url이 없으면 default로 사용
        if(TextUtils.isEmpty(mPreference.getUrl())) {
            // An empty stored URL falls back to the base host; every path compared in
            // shouldOverrideUrlLoading is prefixed with mUrl.
            mUrl = AdminConnectionManager.BASE_URL_HOST;
        }else {
            mUrl = mPreference.getUrl();
        }

        // client id 확인
        if(TextUtils.isEmpty(mClientId)){
            finishWithErrorResult(PassLoginThirdPartyHandler.REQUEST_CODE_LOGIN, PassLoginThirdPartyError.CLIENT_ERROR_NO_CLIENT_ID);
            return;
        }

        // client secret 확인
        if(TextUtils.isEmpty(mClientSecret)){
            finishWithErrorResult(PassLoginThirdPartyHandler.REQUEST_CODE_LOGIN, PassLoginThirdPartyError.CLIENT_ERROR_NO_CLIENT_SECRET);
            return;
        }

        // app name 확인
        if(TextUtils.isEmpty(mAppName)){
            finishWithErrorResult(PassLoginThirdPartyHandler.REQUEST_CODE_LOGIN, PassLoginThirdPartyError.CLIENT_ERROR_NO_APP_NAME);
            return;
        }

        // callback url 확인
        if(TextUtils.isEmpty(mCallbackUrl)){
            finishWithErrorResult(PassLoginThirdPartyHandler.REQUEST_CODE_LOGIN, PassLoginThirdPartyError.CLIENT_ERROR_NO_CALLBACK_URL);
            return;
        }

        // Built only after all four checks pass; the state it generates is read back and used in
        // the authorize URL.
        mOAuthLoginData = new PassLoginThirdPartyLoginData(mClientId, mClientSecret, mAppName, mInitState);
        mInitState = mOAuthLoginData.getInitState();

        LogUtil.d(TAG, "LoginData:: mUrl [ " + mUrl + " ]");
        LogUtil.d(TAG, "LoginData:: mClientId [ " + mClientId + " ]");
        LogUtil.d(TAG, "LoginData:: mClientSecret [ ****** ]");
        LogUtil.d(TAG, "LoginData:: mAppName [ " + mAppName + " ]");
        LogUtil.d(TAG, "LoginData:: state [ " + mInitState + " ]");
    }

    private void initView() {
        // The platform requires window features to be requested before setContentView, so this
        // order must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.passlogin_webview);
        // WholeView 설정
        mWholeview = (LinearLayout) findViewById(R.id.wholeView);
        // Webview progress 설정
        progressLayout = (LinearLayout) findViewById(R.id.progressLayout);
        mWebViewProgressbar = (ProgressBar) findViewById(R.id.progressBar);
        // Webview 설정
        mWebView = (WebView) findViewById(R.id.webView);

        // The page's JavaScript reaches this object under the name "passlogin" registered below.
        mWebInterface = new WebInterface(PassLoginThirdPartyActivity.this, mWebView);
        mWebView.getSettings().setJavaScriptEnabled(true); //자바스크립트 사용
        mWebView.setVerticalScrollbarOverlay(true); //상하 스크롤바 오버레이
        mWebView.setHorizontalScrollbarOverlay(true); //좌우 스크롤바 오버레이
        mWebView.setWebViewClient(new CustomWebViewClient()); //웹뷰 클라이언트 설정
        mWebView.setWebChromeClient(new CustomChromeClient()); //웹뷰 크롬 클라이언트 설정
        // Together with clearCache in onPageFinished, pages are always fetched fresh rather than
        // served from a stored copy.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.addJavascriptInterface(mWebInterface, "passlogin");

    }

    private void requestLogin(){
        // Outside test mode the carrier type is fixed to "A", so the empty-type error can only
        // occur when a test preference is blank.
        String telcoType = mPreference.getTestVersion() ? mPreference.getTeleType() : "A";
        String clientId = mPreference.getClientId();
        String appName = mPreference.getAppName();

        if (TextUtils.isEmpty(telcoType)) {
            finishWithErrorResult(PassLoginThirdPartyHandler.REQUEST_CODE_LOGIN, PassLoginThirdPartyError.CLIENT_ERROR_NO_TELETYPE_CODE);
            return;
        }

        // The callback ignores responses of any other type, leaving the activity open with no
        // result sent.
        AdminConnectionManager.getInstance(mContext).requestLoginTxId(clientId, appName, telcoType, "A", mUrl, new ResponseListener() {
            @Override
            public void onResponse(BaseResponse responseData) {
                if(responseData instanceof LoginTxIdResponse){
                    LoginTxIdResponse response = (LoginTxIdResponse) responseData;
                    String errorCode = response.getCode();
                    String errorDesc = response.getError();
                    response.getMessage();
                    // On the success code the ids are stored for the later deep link; any other
                    // code is passed through with the server's error text.
                    if(TextUtils.equals(errorCode, "0000")){
                        response.setSuccess(true);
                        String loginTxId = response.getLoginTxId();
                        String telcoTxId = response.getTelcoTxId();

                        mLoginTxId = loginTxId;
                        mTelcoTxId = telcoTxId;
                        mTelcoType = telcoType;

                        // The package checked for installation comes from preferences in test mode
                        // and is fixed otherwise.
                        String passApp = mPreference.getTestVersion() ? mPreference.getPassPackageName() : "kr.co.veltavio.ppasssample";
                        isPassAppInstalled = DeviceUtil.isInstalled(mContext, passApp);

                        if (isPassAppInstalled) {
                            // PASS 앱이 설치된 상태일 때의 oauth2 url 설정
                            Map<String, String> params = new HashMap<>();
                            params.put("client_id", mClientId);
                            params.put("redirect_uri", mCallbackUrl);
                            params.put("response_type", "code");
                            params.put("state", mInitState);
                            params.put("loginTxId", loginTxId);
                            mOAuthUrl = mUrl + "/oauth2/authorize?" + StringUtil.getQueryParameter(params);
                        } else {
                            // PASS 앱이 설치되지 않았을 경우, 설치 링크로 이동
                            mOAuthUrl = mUrl + "/web/join_install?sdk=Y&carrier=" + telcoType;
                        }

                        // The container is made visible before loading so the first page is shown.
                        mWholeview.setVisibility(View.VISIBLE);
                        mWebView.loadUrl(mOAuthUrl);
                        LogUtil.d(TAG, "url [ " + mOAuthUrl + " ]");

                    }else{
                        response.setSuccess(false);
                        finishWithErrorResult(PassLoginThirdPartyHandler.REQUEST_CODE_LOGIN, errorCode, errorDesc);
                    }
                }
            }
        });
    }

    /**
     * Handles every navigation of the login WebView, including detection of the sdk_callback
     * redirect that ends the web step.
     */
    private class CustomWebViewClient extends WebViewClient {

        /**
         * Only logged; updated when a URL is loaded as-is instead of being replaced by a target.
         */
        private String preUrl = "";

        public CustomWebViewClient(){
        }

        @Override
        @TargetApi(Build.VERSION_CODES.KITKAT)
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // On API 20 and below without the companion app, each request is fetched through the
            // shared OkHttp client and returned as UTF-8 text/html whatever its real type. An
            // IOException returns null, so the WebView loads the URL itself.
            if (Build.VERSION.SDK_INT <= 20) {
                LogUtil.d(TAG, "shouldInterceptRequest:: API-20 이하");
                LogUtil.d(TAG, "shouldInterceptRequest:: isPassAppInstalled : " + isPassAppInstalled);
                if(!isPassAppInstalled) {

                    Request webRequest =
                            new Request.Builder()
                                    .url(url)
                                    .build();

                    Response response;
                    try {
                        response =
                                NetworkService.getHttpClient()
                                        .newCall(webRequest)
                                        .execute();

                        return new WebResourceResponse("text/html", "UTF-8", response.body().byteStream());

                    } catch (IOException ex) {
                        LogUtil.e(TAG, "shouldInterceptRequest:: error [ " + ex.getMessage() + " ]");
                    }

                    return null;
                }else return super.shouldInterceptRequest(view, url);
            } else {
                LogUtil.d(TAG, "shouldInterceptRequest:: API-21 이상");
                return super.shouldInterceptRequest(view, url);
            }
        }

        @SuppressLint("Deprecation")
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtil.d(TAG, "onPageStarted:: previous url [ " + preUrl + " ]");
            LogUtil.d(TAG, "onPageStarted:: current url [ " + url + " ]");
            // Starts the progress overlay, which onPageFinished and onReceivedError hide again.
            super.onPageStarted(view, url, favicon);

            if(progressLayout != null){
                progressLayout.setVisibility(View.VISIBLE);
            }

            //기기에 PASS 앱이 깔리지 않았을 경우, WebView가 보이도록 함
            if (url.startsWith(mUrl + "/web/join_install") && mWholeview != null) {
                mWholeview.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Delegating to the default handler cancels the load on a certificate error.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 인증서 오류 시 로딩 취소
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request-based overload forwards to the string overload so both API levels share
            // one path.
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        // 웹 컨텐츠에서 불러오는 링크에 대한 처리
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.d(TAG, "shouldOverrideUrlLoading:: url [ " + url + " ]");
            // Every requested URL is appended to a log string kept in preferences.
            mPreference.setLogData(mPreference.getLogData() + "\nREQUEST : " + url + "\n");
            // Store links are opened by an external activity, and returning true keeps the WebView
            // from trying to load them.
            if (url.startsWith("market://")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));

                startActivity(intent);
                return true;
            } else if(url.startsWith(mUrl + "/web/agree")) {
                // 이용약관 웹뷰
                if(WebviewUtil.isWebView(url)) {
                    if(mWholeview != null) {
                        mWholeview.setVisibility(View.VISIBLE);
                    }
                }else{
                    if(mWholeview != null) {
                        mWholeview.setVisibility(View.GONE);
                    }
                }
            }

            // When non-empty, the URL extracted from the callback is loaded in place of the
            // callback URL itself.
            String target = "";

            // web 에서 sdk_callback url redirect 처리에 대한 분기
            if(url.startsWith(mUrl + "/oauth2/sdk_callback")){
                // Visibility is decided on the extracted target if there is one, and otherwise on
                // the callback URL.
                target = WebviewUtil.getCheckUrlParameter(url);
                if(!target.isEmpty()) {
                    if (WebviewUtil.isWebView(target)) {
                        if(mWholeview != null) {
                            mWholeview.setVisibility(View.VISIBLE);
                        }
                    }else{
                        if(mWholeview != null) {
                            mWholeview.setVisibility(View.GONE);
                        }
                    }
                }else{
                    if (WebviewUtil.isWebView(url)) {
                        if(mWholeview != null) {
                            mWholeview.setVisibility(View.VISIBLE);
                        }
                    }else{
                        if(mWholeview != null) {
                            mWholeview.setVisibility(View.GONE);
                        }
                    }
                }

                // Parses the callback into updated login data; the checks below run in order, and
                // the first that matches decides the outcome.
                mOAuthLoginData = WebviewUtil.finishAuthorization(mContext, url, mOAuthLoginData, mCallbackUrl);
                LogUtil.d(TAG, "shouldOverrideUrlLoading:: authorization is finished");

                // 1. callback url 로 redirect 는 됐지만, state 가 일치하지 않는 경우
                if(mOAuthLoginData.getAuthCode() == null){
                    LogUtil.d(TAG, "shouldOverrideUrlLoading:: auth fail : mismatch state");

                    String errorCode = PassLoginThirdPartyError.CLIENT_ERROR_AUTH_FAIL.getClientCode();
                    String errorDesc = PassLoginThirdPartyError.CLIENT_ERROR_AUTH_FAIL.getErrorDesc();
                    finishWithErrorResult(PassLoginThirdPartyHandler.REQUEST_CODE_LOGIN, errorCode, errorDesc);

                    return true;
                }

                // 2. 서버에 문제가 있어 에러를 보낸 경우
                if(!TextUtils.isEmpty(mOAuthLoginData.getErrorCode())){
                    LogUtil.d(TAG, "shouldOverrideUrlLoading:: auth fail : server error ");

                    String errorCode = mOAuthLoginData.getErrorCode();
                    String errorDesc = mOAuthLoginData.getErrorDesc();
                    finishWithErrorResult(PassLoginThirdPartyHandler.REQUEST_CODE_LOGIN, errorCode, errorDesc);
                }else{

                    // 3. PASS 앱이 설치되어 PASS 앱으로 이동하는 경우
                    if (mOAuthLoginData.getPass().equalsIgnoreCase("Y")) {
                        LogUtil.d(TAG, "shouldOverrideUrlLoading:: go to PASS app ");
                        //deeplink를 이용하여 pass앱 실행
                        DeviceUtil.goToPassApp(mContext, mTelcoType, mLoginTxId, mTelcoTxId, "passloginthirdparty");
                    }else{

                        // 4. auth code 가 비어있는 경우
                        if(mOAuthLoginData.getAuthCode().equals("")){
                            LogUtil.d(TAG, "shouldOverrideUrlLoading:: auth fail : auth code is empty");

                            String errorCode = PassLoginThirdPartyError.SERVER_ERROR_GENERIC.getClientCode();
                            String errorDesc = PassLoginThirdPartyError.SERVER_ERROR_GENERIC.getErrorDesc();
                            finishWithErrorResult(PassLoginThirdPartyHandler.REQUEST_CODE_LOGIN, errorCode, errorDesc);

                        }else {
                            // 5. auth code 를 정상적으로 받아온 경우, 그에 따른 접근토큰 발급
                            if(mOAuthLoginData.isFinishedAuth() && mOAuthLoginData.isFinishedUrlScheme()) {
                                LogUtil.d(TAG, "shouldOverrideUrlLoading:: auth code is " + mOAuthLoginData.getAuthCode());

                                // atuh code 정상적으로 얻어오는 경우 FlagValue re-initialize
                                mOAuthLoginData.setFinishedAuth(false);
                                mOAuthLoginData.setFinishedUrlScheme(false);

                                requestAccessToken(mOAuthLoginData);
                            }
                        }
                    }
                }
            }

            // Returning true for every URL means the WebView never navigates on its own; each
            // load, target or original, is started here.
            if (!target.isEmpty()) {
                view.loadUrl(target);
            } else {
                view.loadUrl(url);
                preUrl = url;
            }
            return true;
        }

        @SuppressLint("Deprecation")
        @Override
        public void onPageFinished(WebView view, final String url) {
            super.onPageFinished(view, url);
            LogUtil.d(TAG, "onPageFinished:: url [ " + url + " ]");

            if(progressLayout != null){
                progressLayout.setVisibility(View.GONE);
            }

            // Passing true clears disk files as well, so nothing from a page remains stored after
            // it loads.
            view.clearCache(true);
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // The request-based error overload forwards to the legacy one so both API levels
            // behave alike.
            onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            LogUtil.d(TAG, "onReceivedError:: errorCode [ " + errorCode + " ], description [ " + description + " ]");
            if(progressLayout != null){
                progressLayout.setVisibility(View.GONE);
            }

            // On a load error the container is shown so the user sees the error page rather than a
            // hidden view.
            if(mWholeview != null){
                mWholeview.setVisibility(View.VISIBLE);
            }
        }

    }
    /**
     * @Brief Web page 진행 상태
     */
    private class CustomChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if(mWebViewProgressbar != null) {
                // The chrome client reports progress from 0 to 100, which the bar takes directly.
                mWebViewProgressbar.setProgress(newProgress);
            }
        }
    }

    /**
     * 접근토큰 발급요청
     * @param loginData : 접근토큰 발급요청에 대한 입력값
     */
    private void requestAccessToken(PassLoginThirdPartyLoginData loginData){

        // Sends the code with grant type authorization_code and the state returned by the callback
        // (getCheckState), not the generated initial state.
        String clientId = loginData.getClientId();
        String clientSecret = loginData.getClientSecret();
        String grantType = "authorization_code";
        String authCode = loginData.getAuthCode();
        String state = loginData.getCheckState();

        AdminConnectionManager.getInstance(mContext).requestAccessToken(clientId, clientSecret, grantType, authCode, state, mUrl, new ResponseListener() {
            @Override
            public void onResponse(BaseResponse responseData) {
                if(responseData instanceof AccessTokenResponse){
                    AccessTokenResponse response = (AccessTokenResponse) responseData;
                    if(response.isSuccess()){
                        mPreference.setAccessToken(response.getAccessToken());
                        // The expiry is treated as seconds and stored as an absolute time in
                        // milliseconds; 3600 gives now plus 3,600,000 ms. The long multiplier
                        // keeps large values from overflowing int.
                        mPreference.setExpireDate(System.currentTimeMillis() + 1000L * response.getExpireDate());
                        mPreference.setTokenType(response.getTokenType());

                        sendResult(PassLoginThirdPartyHandler.REQUEST_CODE_LOGIN, true, response);
                        finish();
                    }else{
                        String errorCode = response.getError();
                        String errorDesc = response.getMessage();
                        // A failure with no error code falls back to the generic server error;
                        // otherwise the server's error and message are reported.
                        if(TextUtils.isEmpty(errorCode)) finishWithErrorResult(PassLoginThirdPartyHandler.REQUEST_CODE_LOGIN, PassLoginThirdPartyError.SERVER_ERROR_GENERIC);
                        else finishWithErrorResult(PassLoginThirdPartyHandler.REQUEST_CODE_LOGIN, errorCode, errorDesc);
                    }
                }
            }
        });
    }

    /**
     * Uses the description as both error and message, and only sends the result; callers decide
     * whether to finish.
     */
    private void setErrorResult(int requestCode, String errorCode, String errorDesc) {
        LogUtil.e(TAG, "setErrorResult :: error [ " + errorCode + " ] error desc [ " + errorDesc + " ]");
        BaseResponse response = new BaseResponse();
        response.setCode(errorCode);
        response.setError(errorDesc);
        response.setMessage(errorDesc);
        sendResult(requestCode, false, response);
    }

    private void finishWithErrorResult(int requestCode, PassLoginThirdPartyError error) {
        LogUtil.e(TAG, "finishWithErrorResult1 :: error [ " + error.getClientCode() + " ] error desc [ " + error.getErrorDesc() + " ]");
        BaseResponse response = new BaseResponse();
        // The enum variant lets setErrorData fill the response from the error constant.
        response.setErrorData(error);
        sendResult(requestCode, false, response);
        finish();
    }

    private void finishWithErrorResult(int requestCode, String errorCode, String errorDesc) {
        LogUtil.e(TAG, "finishWithErrorResult2 :: error [ " + errorCode + " ] error desc [ " + errorDesc + " ]");
        setErrorResult(requestCode, errorCode, errorDesc);
        finish();
    }

    private void sendResult(int requestcode, boolean isSuccess, BaseResponse response) {
        // With no handler registered the result is dropped, while the callers still finish the
        // activity.
        if(PassLoginThirdPartyConnection.mPassLoginHandler!=null){
            PassLoginThirdPartyConnection.mPassLoginHandler.run(requestcode, isSuccess, response);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Zero resources disable the transition animation when the activity pauses or closes.
        overridePendingTransition(0, 0);
        LogUtil.d(TAG, "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.d(TAG, "onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.d(TAG, "onDestroy");
        if(mWebView != null) {
            // Loading is stopped and the view detached before destroy so the WebView is not torn
            // down while still attached or loading.
            mWebView.stopLoading();
            if(mWholeview != null) {
                mWholeview.removeView(mWebView);
            }
            // False clears only the in-memory cache; disk files were already cleared after each
            // page.
            mWebView.clearCache(false);
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

    @Override
    public void onProviderInstalled() {
        // Login is started only from this callback; a failed install reaches requestLogin only if
        // a later retry succeeds.
        Log.i("", "Security Provider is up-to-date!");
        // initData may already have finished the activity with an error result.
        if (!isFinishing()) requestLogin();
    }

    @Override
    public void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
        // As in onProviderInstalled: an activity that initData finished has sent its result.
        if (isFinishing()) return;
        // A user-resolvable error shows the Play services dialog, and cancelling it ends the
        // login. Any other error ends it at once through onProviderInstallerNotAvailable.
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        if (availability.isUserResolvableError(errorCode)) {
            // Recoverable error. Show a dialog prompting the user
            // to install/update/enable Google Play services.
            availability.showErrorDialogFragment(
                    this,
                    errorCode,
                    ERROR_DIALOG_REQUEST_CODE,
                    new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // The user chose not to take the recovery action
                            onProviderInstallerNotAvailable();
                        }
                    });
        } else {
            // Google Play services is not available.
            onProviderInstallerNotAvailable();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the dialog sets the retry flag regardless of resultCode; the actual
        // retry waits for onPostResume.
        if(requestCode == ERROR_DIALOG_REQUEST_CODE) {
            // Adding a fragment via GoogleApiAvailability.showErrorDialogFragment before the instance
            // state is restored throws an error. So instead, set a flag here, which will cause the fragment to
            // delay until onPostResume.
            retryProviderInstall = true;
        }
    }

    /**
     * On resume, check to see if we flagged that we need to reinstall the
     * provider.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        // A retry calls back into onProviderInstalled or onProviderInstallFailed, so a failure may
        // show the dialog again.
        if (retryProviderInstall) {
            // We can now safely retry installation.
            ProviderInstaller.installIfNeededAsync(this, this);
        }
        retryProviderInstall = false;
    }

    /**
     * Reported under the security-provider request code with the generic server code, and a suffix
     * appended to its description so the handler can tell this case apart.
     */
    private void onProviderInstallerNotAvailable(){
        // This is reached if the provider cannot be updated for some reason.
        finishWithErrorResult(PassLoginThirdPartyHandler.REQUEST_CODE_SECURITY_PROVIDER_UPDATE, PassLoginThirdPartyError.SERVER_ERROR_GENERIC.getClientCode(),
                PassLoginThirdPartyError.SERVER_ERROR_GENERIC.getErrorDesc() + " (Current Device's Security Provider Installer Not Available)");
    }
}
