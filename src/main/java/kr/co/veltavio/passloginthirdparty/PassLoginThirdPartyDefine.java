/*
 * Holds the SDK's fixed strings: the service and carrier URL schemes and hosts, carrier app
 * package names, OAuth parameter values, the success result code and server path fragments.
 * PassLoginThirdPartyConnection reads the scheme, host, package and version constants from here
 * when it configures the carrier and reports its version.
 */
package kr.co.veltavio.passloginthirdparty;

public class PassLoginThirdPartyDefine {
        // SERVICE URL SCHEME
        public static final String SERVICE_URL_SCHEME = "passloginthirdparty";
        // SKT Scheme, Host
        public static final String SCHEME_SKT = "tauthlink";
        /**
         * Used as the host for two of the three carrier branches in setTelInfo; the other branch
         * uses URL_SCHEME_HOST_KT.
         */
        public static final String URL_SCHEME_HOST = "passloginauth";

        // KT Scheme, Host
        public static final String SCHEME_KT = "ktauthexternalcall";
        public static final String URL_SCHEME_HOST_KT = "requestpassloginauth";

        // SKT 패키지명
        public static final String PACKAGE_NAME_SKT = "com.sktelecom.tauth";

        // 테스트 패키지명
        public static final String PACKAGE_NAME_TEST = "kr.co.veltavio.ppasssample";
        // KT 패키지명
        public static final String PACKAGE_NAME_KT = "com.kt.ktauth";
        public static final String PACKAGE_NAME_KT_DEV = "kt.fido.sw.asm.api";

        // LG Scheme
        public static final String SCHEME_LG = "upluscorporation";

        // LG 패키지명
        public static final String PACKAGE_NAME_LG = "com.lguplus.smartotp";

        // 통신사 타입
        public static final String TELCO_TYPE_ATON = "A";

        // Request Header
        public static final String REQUEST_HEADER = "Bearer SDK1234";
        // GRANT TYPE
        public static final String GRANT_TYPE = "authorization_code";
        /**
         * Together with GRANT_TYPE, these are the standard OAuth 2.0 authorization-code flow
         * values.
         */
        public static final String RESPONSE_TYPE = "code";

        /**
         * Kept as a string, not a number, so its leading zeros are part of the value.
         */
        public static final String SUCCESS = "0000";

        // common sub url
        public static final String SUB_URL_AUTH = "/oauth2/";
        /**
         * Only SUB_URL_AUTH has a leading and a trailing slash; the other paths start without a
         * slash.
         */
        public static final String SUB_URL_AUTHORIZE = "oauth2/authorize";
        public static final String SUB_URL_LOGIN = "oauth2/login";
        public static final String SUB_URL_SDKCALLBACK = "oauth2/sdk_callback";
        public static final String SUB_URL_APPINSTALL = "web/join_install";
        public static final String SUB_URL_ACCESSTOKEN = "oauth2/token";
        public static final String SUB_URL_3RDAGREE = "web/agree";
        public static final String SUB_URL_LOGOUT = "oauth2/logout";

        public static final String SUB_URL_DISCONNECT = "v1/user/disconnect";
        public static final String SUB_URL_USERINFO = "v1/user/me";
        public static final String SUB_URL_LOGINID = "v1/user/id";
        public static final String SUB_URL_LOGIN_TX_ID = "oauth2/loginTxId";

        /**
         * getVersion in PassLoginThirdPartyConnection returns this value as is.
         */
        public static final String VERSION = "1.0.2";
        public static final String TEST_CS = "mClientSecretAAA";

}
