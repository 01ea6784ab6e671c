/*
 * Response carrying two transaction identifiers, loginTxId and telcoTxId, mapped from JSON keys of
 * the same names alongside the inherited code, error and message. toString lists both identifiers,
 * then the inherited fields.
 */
package kr.co.veltavio.passloginthirdparty.model.response;

import com.google.gson.annotations.SerializedName;

import kr.co.veltavio.passloginthirdparty.model.BaseResponse;

public class LoginTxIdResponse extends BaseResponse {
	
	@SerializedName("loginTxId") private String loginTxId;
	@SerializedName("telcoTxId") private String telcoTxId;


	public String getLoginTxId() {
		return loginTxId;
	}
	public void setLoginTxId(String loginTxId) {
		this.loginTxId = loginTxId;
	}
	public String getTelcoTxId() {
		return telcoTxId;
	}
	public void setTelcoTxId(String telcoTxId) {
		this.telcoTxId = telcoTxId;
	}
	
	@Override
	public String toString() {
		return "responseLoginTxId [\n" +
					"loginTxId : " + loginTxId + "\n" + 
					"telcoTxId : " + telcoTxId + super.toString() + 
				"]\n" ;
	}
}
