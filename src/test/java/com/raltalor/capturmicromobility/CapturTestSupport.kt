package com.raltalor.capturmicromobility

import android.graphics.Bitmap
import android.os.Looper
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import com.raltalor.capturmicromobility.pblic.Captur
import com.raltalor.capturmicromobility.pblic.error.CapturError
import com.raltalor.capturmicromobility.pblic.models.CapturAssetType
import com.raltalor.capturmicromobility.predictors.ImagePredictor
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.captur.CapturStandInServer

const val STATION = "Seoul Station"

/**
 * Starts the stand-in server that knows the station and its eBike model, points the SDK at it and
 * initialises Captur with a fresh predictor.
 */
fun startCapturAtStation(): CapturStandInServer {
    val server = CapturStandInServer().start()
        .registerLocation(STATION, 37.5547, 126.9707, 500.0)
        .registerModel(STATION, CapturAssetType.E_BIKE.value, CapturStandInServer.DEFAULT_MODEL)
    System.setProperty("captur.baseUrl", server.baseUrl)
    ImagePredictor.INSTANCE = null
    Captur.init(RuntimeEnvironment.getApplication(), "test-key")
    return server
}

/** Runs block and waits for its (Boolean, CapturError?) callback, idling the main looper meanwhile. */
fun awaitCallback(block: ((Boolean, CapturError?) -> Unit) -> Unit): Pair<Boolean, CapturError?> {
    val latch = CountDownLatch(1)
    val result = AtomicReference<Pair<Boolean, CapturError?>>()
    block { success, error ->
        result.compareAndSet(null, success to error)
        latch.countDown()
    }
    val deadline = System.currentTimeMillis() + 20_000
    while (!latch.await(10, TimeUnit.MILLISECONDS)) {
        shadowOf(Looper.getMainLooper()).idle()
        if (System.currentTimeMillis() > deadline) fail("The callback was not called")
    }
    return result.get()
}

/** Polls until value gives non-null, for results the SDK sends from its IO threads. */
fun <T> waitFor(value: () -> T?): T {
    val deadline = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < deadline) {
        value()?.let { return it }
        Thread.sleep(20)
    }
    return value() ?: throw AssertionError("Nothing arrived")
}

/** A camera frame of one colour. */
class TestFrame(color: Int, private val rotation: Int = 90) : ImageProxy {
    private val bitmap = Bitmap.createBitmap(IntArray(64 * 48) { color }, 64, 48, Bitmap.Config.ARGB_8888)
    var closed = false

    override fun close() {
        closed = true
    }

    override fun getImageInfo() = object : ImageInfo {
        override fun getRotationDegrees() = rotation
    }

    override fun toBitmap(): Bitmap = bitmap
}
