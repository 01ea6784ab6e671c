/*
 * Gson fills these nine string fields from the user object by their SerializedName keys, and the
 * getters return them unchanged. Setters exist only for ci, phoneNo, name, birthday and birthdate,
 * the five fields the class comment lists as encrypted, so a caller can write their decrypted text
 * back into the same instance.
 */
package kr.co.veltavio.passloginthirdparty.model.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "user" object of the v1/user/me reply. ci, phoneNo, name, birthday and birthdate arrive
 * AES-128-CBC encrypted with the client secret; AdminConnectionManager decrypts them.
 */
public class User implements Serializable {

	/**
	 * A key missing from the JSON leaves its field null, since Gson skips fields it finds no value
	 * for.
	 */
	@SerializedName( "plid" ) private String plid;
	@SerializedName( "ci" ) private String ci;
	@SerializedName( "phoneNo" ) private String phoneNo;
	@SerializedName( "name" ) private String name;
	@SerializedName( "gender" ) private String gender;
	@SerializedName( "ageGroup" ) private String ageGroup;
	@SerializedName( "birthday" ) private String birthday;
	@SerializedName( "birthdate" ) private String birthdate;
	@SerializedName( "foreign" ) private String foreign;

	public String getPlid() {
		return plid;
	}

	public String getCi() {
		return ci;
	}
	/**
	 * The setter stores whatever it is given and does not check whether the value is still
	 * encrypted or already plain text.
	 */
	public void setCi(String ci) {
		this.ci = ci;
	}

	public String getPhoneNo() {
		return phoneNo;
	}
	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	public String getGender() {
		return gender;
	}

	public String getAgeGroup() {
		return ageGroup;
	}

	public String getBirthday() {
		return birthday;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getBirthdate() {
		return birthdate;
	}
	public void setBirthdate(String birthdate) {
		this.birthdate = birthdate;
	}

	public String getForeign() {
		return foreign;
	}
}
