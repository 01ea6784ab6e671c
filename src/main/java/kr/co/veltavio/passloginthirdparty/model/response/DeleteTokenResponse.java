/*
 * Response to a token deletion, adding the plid value mapped from the JSON key "plid". toString
 * prints it before the inherited fields.
 */
package kr.co.veltavio.passloginthirdparty.model.response;

import com.google.gson.annotations.SerializedName;

import kr.co.veltavio.passloginthirdparty.model.BaseResponse;

public class DeleteTokenResponse  extends BaseResponse{

	@SerializedName( "plid" ) private String plid;
	
	public String getPlid() {
		return plid;
	}

	public void setPlid(String plid) {
		this.plid = plid;
	}	
	
	@Override
	public String toString() {
		return "DeleteTokenResponse [\n" +
				"plid : "+plid + super.toString() + 
				"]\n" ;
	}

}
