package com.galvotia

import android.os.Handler
import android.os.Looper
import com.raltalor.capturmicromobility.pblic.error.CapturError
import unnamed.GetConfigResponse

/**
 * Answers Dart's getConfigs on the main thread; the SDK may call back on any thread.
 */
class GetConfigsCallback(
    private val callback: (Result<GetConfigResponse>) -> Unit
) : CapturGetConfigCallback {
    override fun invoke(success: Boolean, error: CapturError?) {
        val response = if (success) {
            GetConfigResponse(status = true)
        } else {
            GetConfigResponse(status = false, error = error.toErrorResponse())
        }
        Handler(Looper.getMainLooper()).post { callback(Result.success(response)) }
    }
}
