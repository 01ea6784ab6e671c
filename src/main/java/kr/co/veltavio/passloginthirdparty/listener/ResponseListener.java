package kr.co.veltavio.passloginthirdparty.listener;

import kr.co.veltavio.passloginthirdparty.model.BaseResponse;

public interface ResponseListener {
	/**
	 * API 응답 시 사용하기 위한 리스너
	 */
	public void onResponse( BaseResponse res );
}
