package kr.co.veltavio.passloginthirdparty.data;

/**
 * SDK 상태 (PassLoginThirdPartyConnection.getState)
 */
public enum PassLoginThirdPartyState {
	// client id 또는 client secret 이 없음, init() 필요
	NEED_INIT,
	// access_token 이 없거나 만료됨, requestLogin() 필요
	NEED_LOGIN,
	// 모든상태가 정상
	OK
}
