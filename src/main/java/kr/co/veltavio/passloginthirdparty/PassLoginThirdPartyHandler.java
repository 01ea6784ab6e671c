package kr.co.veltavio.passloginthirdparty;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import kr.co.veltavio.passloginthirdparty.model.BaseResponse;

/**
 * Pass Login Handler<br/>
 * 각 통신 결과를 처리한다.
 */

public abstract class PassLoginThirdPartyHandler extends Handler {
    // Disconnect 요청 작업 결과 핸들러
    public static final int REQUEST_CODE_DISCONNECT = 1100;
    // login 요청 작업 결과 핸들러
    public static final int REQUEST_CODE_LOGIN = 1000;
    // logout 요청 작업 결과 핸들러
    public static final int REQUEST_CODE_LOGOUT = 1200;
    // 사용자 정보 획득
    public static final int REQUEST_CODE_GET_USER_INFO = 1300;
    // login Id 획득
    public static final int REQUEST_CODE_GET_LOGIN_ID = 1400;
    public static final int REQUEST_CODE_SECURITY_PROVIDER_UPDATE = 1600;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        boolean isSuccess = false;
        // what carries the result: 1 means success and any other value means failure. arg1 carries
        // the request code. obj must be a BaseResponse or null, otherwise the cast throws.
        if (msg.what == 1) {
            isSuccess = true;
        }

        run(msg.arg1, isSuccess, (BaseResponse)msg.obj);
    }

    /**
     * The connection calls this method directly, not through a message. So it runs on whichever
     * thread delivers the response, not necessarily this handler's looper.
     */
    public abstract void run(int requestCode, boolean isSuccess, BaseResponse res);

    public PassLoginThirdPartyHandler() {
        super();
    }

    public PassLoginThirdPartyHandler(Looper looper) {
        super(looper);
    }
}
