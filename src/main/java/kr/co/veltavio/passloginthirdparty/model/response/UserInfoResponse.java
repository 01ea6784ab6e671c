/*
 * Response wrapping a User object taken from the nested JSON key "user", with the inherited result
 * fields.
 */
package kr.co.veltavio.passloginthirdparty.model.response;

import com.google.gson.annotations.SerializedName;

import kr.co.veltavio.passloginthirdparty.model.BaseResponse;
import kr.co.veltavio.passloginthirdparty.model.data.User;

public class UserInfoResponse extends BaseResponse {
	@SerializedName("user") private User user;

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}
	
	@Override
	public String toString() {
		// Checks for null first so the User getters are called only when a user is present. Note
		// that the "age" label prints getAgeGroup.
		if( user == null ) 
			return "responseUserInfo [ \n" + "user:" + user + super.toString() + "]\n" ;
		else return "responseUserInfo [ \n" +
				"user [ \n" +
				"plid : " 		+ user.getPlid()+ "\n" +
				"ci : " 		+ user.getCi()+ "\n" +
				"phoneNo : " 	+ user.getPhoneNo()+ "\n" +
				"name : " 		+ user.getName()+ "\n" +
				"gender : " 	+ user.getGender()+ "\n" +
				"age : " 		+ user.getAgeGroup()+ "\n" +
				"birthday : " 	+ user.getBirthday()+ "\n" +
				"birthdate : " 	+ user.getBirthdate()+ "\n" +
				"foreign : " 	+ user.getForeign()+ "\n" +
				"]" +
				super.toString() + 
				"]\n" ;
	}

}
