package com.galvotia

import android.os.Handler
import android.os.Looper
import com.raltalor.capturmicromobility.pblic.error.CapturError
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.PrepareModelResponse

/**
 * Answers Dart's prepareModel. The SDK may call back more than once for one request, and on any
 * thread, so only the first call is answered, and on the main thread.
 */
class PrepareModelCallback(
    private val callbackSuccessFired: AtomicBoolean,
    private val callback: (Result<PrepareModelResponse>) -> Unit
) : CapturPrepareModelCallback {
    override fun invoke(success: Boolean, error: CapturError?) {
        if (!callbackSuccessFired.compareAndSet(false, true)) {
            return
        }
        val response = if (success) {
            PrepareModelResponse(status = true)
        } else {
            PrepareModelResponse(status = false, error = error.toErrorResponse())
        }
        Handler(Looper.getMainLooper()).post { callback(Result.success(response)) }
    }
}
