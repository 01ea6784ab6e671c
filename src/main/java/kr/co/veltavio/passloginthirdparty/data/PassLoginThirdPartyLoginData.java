/*
 * Holds the state of one third-party login: the client credentials and app name given at start,
 * and a state string sent out with the request. When the result comes back, setMiddleResult stores
 * the auth code, the returned state, the error and the pass value. After that, getAuthCode
 * releases the code only when verifyState finds the returned state equal to the initial one.
 */
package kr.co.veltavio.passloginthirdparty.data;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.SecureRandom;

import kr.co.veltavio.passloginthirdparty.util.LogUtil;

public class PassLoginThirdPartyLoginData {

	private static final String TAG = "PassLoginThirdPartyLoginData";
	
	private String mClientId;
	private String mClientSecret;
	private String mAppName;
	private String mInitState;
	private String mCheckState;
	private String mAuthCode;
	private String mPass;
	private String mErrorCode;
	private String mErrorDesc;
	private boolean mIsFinishedAuth;
	private boolean mIsFinishedUrlScheme;
	
	public PassLoginThirdPartyLoginData ( String clientId, String clientSecret , String appName, String initState ) {
		init( clientId, clientSecret, appName, initState );
	}

	public void init( String clientId, String clientSecret , String appName, String initState ) {
		mClientId = clientId;
		mClientSecret = clientSecret;
		mAppName = appName;
		// An empty or null state is replaced by a fresh random one, so mInitState is never null
		// after init and verifyState can safely call equalsIgnoreCase on it.
		if( TextUtils.isEmpty(initState) ) mInitState = genRandomState();
		else mInitState = initState;
	}
	
	public void setMiddleResult( String authCode, String checkState, String errorCode, String errorDesc, String pass ) {
		mAuthCode = authCode;
		mCheckState = checkState;
		mErrorCode = errorCode;
		mErrorDesc = errorDesc; 		// 에러설명
		mPass = pass;
	} 
	
	public String getInitState() { return mInitState; }
	public String getCheckState() { return mCheckState; }
	public String getClientId() { return mClientId; }
	public String getClientSecret() { return mClientSecret; }
	public String getAppName() { return mAppName; }
	public String getAuthCode() { 
		// Returns null instead of the stored code when the returned state does not match,
		// including before setMiddleResult has stored any state.
		if( verifyState() ) return mAuthCode;
		else return null;
	}
	public String getPass() { return mPass; }
	public void setPass( String pass ) { mPass = pass; }
	public String getErrorCode() { return mErrorCode; }
	public void setErrorCode( String errorCode ) { mErrorCode = errorCode; }
	public String getErrorDesc() { return mErrorDesc; }
	public void setErrorDesc( String errorDesc ) { mErrorDesc = errorDesc; }
	public boolean isFinishedAuth() { return mIsFinishedAuth; }
	public void setFinishedAuth( boolean isFinished ) {  mIsFinishedAuth = isFinished; }
	public boolean isFinishedUrlScheme() { return mIsFinishedUrlScheme; }
	public void setFinishedUrlScheme( boolean isFinished ) {  mIsFinishedUrlScheme = isFinished; }
    
	public boolean verifyState() {
		if( mInitState.equalsIgnoreCase(mCheckState) ) {
			return true;
		}
		LogUtil.d(TAG, "isStateOk:: initState [ " + mInitState +" ] checkState [ " + mCheckState + " ]");
		return false;
	}
	
	private String genRandomState() {
		String generateState = null;
		SecureRandom random = new SecureRandom();
		// A 130-bit random number written in base 32 gives at most 26 characters from 0-9 and a-v.
		// These need no URL escaping, so encoding leaves them unchanged, and if encoding fails the
		// unencoded string is returned.
		generateState = (new BigInteger(130, random)).toString(32);
		try {
			generateState = URLEncoder.encode(generateState, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return generateState; 
	}
	
}
