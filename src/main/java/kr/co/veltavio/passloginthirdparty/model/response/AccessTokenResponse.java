package kr.co.veltavio.passloginthirdparty.model.response;

import com.google.gson.annotations.SerializedName;

import kr.co.veltavio.passloginthirdparty.model.BaseResponse;

public class AccessTokenResponse extends BaseResponse {

	/**
	 * Filled from the OAuth2 token reply. expires_in is the token's lifetime in seconds.
	 */
	@SerializedName( "access_token" ) private String accessToken;
	@SerializedName( "token_type" ) private String tokenType;
	@SerializedName( "expires_in" ) private long expireDate;

	public String getAccessToken() {
		return accessToken;
	}

	public String getTokenType() {
		return tokenType;
	}

	public long getExpireDate() {
		return expireDate;
	}
}
