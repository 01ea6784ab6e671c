package com.galvotia

import android.os.Looper
import com.raltalor.capturmicromobility.pblic.error.CapturError
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ErrorResponse
import unnamed.PrepareModelResponse

@RunWith(RobolectricTestRunner::class)
class LaunchCapturPrepareModelCallbackTest {
    /** The SDK may report one preparation twice, from any thread; a Pigeon reply takes one answer, on the main thread. */
    @Test
    fun dartIsAnsweredOnceOnTheMainThread() {
        val answers = mutableListOf<Pair<Result<PrepareModelResponse>, Boolean>>()
        val callback = PrepareModelCallback(AtomicBoolean(false)) { answers.add(it to (Looper.myLooper() == Looper.getMainLooper())) }
        thread {
            callback(false, CapturError(CapturError.ErrorType.MODEL_DOWNLOAD_AND_STORAGE_FAILED, "disk full"))
            callback(false, CapturError(CapturError.ErrorType.SERVER_ERROR, "Unknown error"))
        }.join()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            listOf(Result.success(PrepareModelResponse(false, ErrorResponse("modelDownloadAndStorageFailure", "disk full"))) to true),
            answers
        )
    }
}
