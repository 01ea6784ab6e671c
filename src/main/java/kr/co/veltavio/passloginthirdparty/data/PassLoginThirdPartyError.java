/*
 * Enumerates error codes for the PASS app, the client and the server, each holding a code such as
 * "E101" and an English description. getErrorDescWithClientCode maps a code or a constant name
 * back to its description, and BaseResponse.setErrorData copies a constant's code and description
 * into a response. setErrorDesc changes a description on the constant itself, so every later
 * reader of that constant sees the new text.
 */
package kr.co.veltavio.passloginthirdparty.data;

import android.text.TextUtils;

/**
 * PASS 앱, 클라이언트, 서버 에러 코드
 */
public enum PassLoginThirdPartyError {
	NONE("", ""),

	PASS_APP_ERROR_GENERAL					("E100", 	"General Error"),
	PASS_APP_ERROR_CANCEL_BY_USER			("E101", 	"Cancel By User"),
	PASS_APP_ERROR_INVALID_PARAMETER		("E102", 	"Invalid Parameter"),
	PASS_APP_ERROR_APP_NOT_UPDATED			("E103", 	"Pass App Not Updated"),
	PASS_APP_ERROR_PERMISSION_DENIED		("E104", 	"Permission Denied"),
	PASS_APP_ERROR_ROOTED_OPERATION			("E105", 	"Rooted Operation"),
	PASS_APP_ERROR_NETWORK_NOT_CONNECTED	("E106", 	"Network not Connected"),
	PASS_APP_ERROR_UNKNOWN					("E107", 	"Unknown Error"),

	CLIENT_ERROR_GENERAL					("E200", 	"General Error"),
	CLIENT_ERROR_PARSING_FAIL				("E201", 	"Parsing Fail"),
	CLIENT_ERROR_NO_CLIENT_ID				("E202", 	"No Client Id"),
	CLIENT_ERROR_NO_CLIENT_SECRET			("E203", 	"No Client Secret"),
	CLIENT_ERROR_NO_APP_NAME				("E204", 	"No App Name"),
	CLIENT_ERROR_NO_CALLBACK_URL			("E205", 	"No Callback URL"),
	CLIENT_ERROR_NO_SERVICE_URL_SCHEME		("E206", 	"No Service URL Scheme"),
	CLIENT_ERROR_CONNECTION_ERROR			("E207", 	"Connection Error"),
	CLIENT_ERROR_AUTH_FAIL					("E208", 	"Authentication Failed"),
	CLIENT_ERROR_INVALID_ACCESS_TOKEN		("E209", 	"Invalid Access Token"),
	CLIENT_ERROR_NO_PASSLOGIN_ID			("E210", 	"No PassLogin Id"),
	CLIENT_ERROR_NO_TELETYPE_CODE			("E211", 	"No TeleType"),

	SERVER_ERROR_GENERIC					("E300", 	"General Server Error"),
	;
	
	private String mClientCode;
	private String mServerCode;
	private String mErrorDesc;
	
	PassLoginThirdPartyError( String clientCode , String errorDesc)
	{
		mClientCode = clientCode;
		mErrorDesc = errorDesc;
	}

	@Deprecated
	PassLoginThirdPartyError( String clientCode , String serverCode, String errorDesc)
	{
		mClientCode = clientCode;
		mServerCode = serverCode;
		mErrorDesc = errorDesc;
	}
	
	public String getClientCode(){	return mClientCode; }
	public String getServerCode(){	return mServerCode; }
	public String getErrorDesc(){	return mErrorDesc; }

	public void setErrorDesc(String desc){	mErrorDesc = desc; }
	
	/**
	 * Scans the constants in declaration order and returns the first match, comparing
	 * case-insensitively against either the client code or the constant name. For example, "e101"
	 * and "pass_app_error_cancel_by_user" both give "Cancel By User". Null or empty input returns
	 * NONE's description, and any unmatched input returns CLIENT_ERROR_GENERAL's "General Error".
	 */
	public static String getErrorDescWithClientCode( String errorCode ){
		if( TextUtils.isEmpty(errorCode)) return PassLoginThirdPartyError.NONE.getErrorDesc();

		for( PassLoginThirdPartyError error : PassLoginThirdPartyError.values() ){
			if( errorCode.equalsIgnoreCase(error.mClientCode)) return error.getErrorDesc();

			if( errorCode.equalsIgnoreCase(error.name())) return error.getErrorDesc();
		}
		return PassLoginThirdPartyError.CLIENT_ERROR_GENERAL.getErrorDesc();
	}

	@Override
	public String toString() {
		// Prints, for example, error code [E207] error desc [ Connection Error ].
		return "error code [" + mClientCode + "] error desc [ " + mErrorDesc + " ]";
	}

}
