/*
 * Base for the Gson-mapped API responses, holding the JSON fields code, error and message plus a
 * success flag that has no SerializedName and defaults to false. Subclasses add their own fields
 * and append this toString to theirs.
 */
package kr.co.veltavio.passloginthirdparty.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kr.co.veltavio.passloginthirdparty.data.PassLoginThirdPartyError;

public class BaseResponse implements Serializable {
	
	private boolean mIsSuccess = false;
	@SerializedName( "code"  ) private String code;
	@SerializedName( "error" ) private String error;
	@SerializedName( "message" ) private String message;

	public BaseResponse() {
	}

	public BaseResponse(boolean isSuccess) {
		mIsSuccess = isSuccess;
	}

	public BaseResponse(boolean isSuccess, String code, String error) {
		mIsSuccess = isSuccess;
		this.code = code;
		this.error = error;
	}

	public boolean isSuccess() {
		return mIsSuccess;
	}

	public void setSuccess(boolean isSuccess) {
		mIsSuccess = isSuccess;
	}

	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getError() {
		return error;
	}
	public void setError(String error) {
		this.error = error;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	
	/**
	 * Fills code with the constant's client code and both error and message with its description,
	 * for example E208 and "Authentication Failed". The success flag is left unchanged.
	 */
	public void setErrorData(PassLoginThirdPartyError error) {
		this.code = error.getClientCode();
		this.error = error.getErrorDesc();
		this.message = error.getErrorDesc();
	}

	@Override
	public String toString() {
		return 	"\n" +
				"code : " + code + "\n" +
				"error : " + error + "\n" +
						"\n" +
				"message : " + message + "\n" ;
	}

}
