// Stand-in for CameraX (androidx.camera.lifecycle.ProcessCameraProvider): the device's camera. Bound to a lifecycle
// owner, it films the images named by the system property captur.camera.frames (comma-separated image file paths),
// one after another and round again, while the owner is started, and hands each as an ImageProxy to the bound
// ImageAnalysis; it films the next once that frame is closed. No images named: no frames. The camera's torch state
// is recorded in its CameraInfo.
package androidx.camera.lifecycle

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Looper
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.TorchState
import androidx.camera.core.UseCase
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CountDownLatch

class ProcessCameraProvider private constructor() {
    private var frameSource: FrameSource? = null

    /** Call on the main thread. Binding again replaces the earlier binding. */
    fun bindToLifecycle(lifecycleOwner: LifecycleOwner, cameraSelector: CameraSelector, vararg useCases: UseCase?): Camera {
        unbindAll()
        val paths = System.getProperty("captur.camera.frames").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
        val source = FrameSource(paths, useCases.filterIsInstance<ImageAnalysis>())
        frameSource = source
        lifecycleOwner.lifecycle.addObserver(source)
        return StandInCamera()
    }

    fun unbindAll() {
        frameSource?.stop()
        frameSource = null
    }

    companion object {
        private val instance = ProcessCameraProvider()

        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> =
            CallbackToFutureAdapter.getFuture { it.set(instance) }
    }
}

private const val FRAME_INTERVAL_MS = 100L

private class FrameSource(private val paths: List<String>, private val analyses: List<ImageAnalysis>) : LifecycleEventObserver {
    @Volatile
    private var started = false

    @Volatile
    private var stopped = false
    private val thread = Thread(::film, "camera stand-in").apply { isDaemon = true }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                started = true
                if (thread.state == Thread.State.NEW && !stopped) thread.start()
            }
            Lifecycle.Event.ON_STOP -> started = false
            Lifecycle.Event.ON_DESTROY -> {
                stop()
                source.lifecycle.removeObserver(this)
            }
            else -> {}
        }
    }

    fun stop() {
        stopped = true
        thread.interrupt()
    }

    private fun film() {
        var index = 0
        try {
            while (!stopped && paths.isNotEmpty()) {
                Thread.sleep(FRAME_INTERVAL_MS)
                if (!started) continue
                val path = paths[index++ % paths.size]
                for (analysis in analyses) {
                    val bitmap = BitmapFactory.decodeFile(path) ?: throw IllegalArgumentException("camera stand-in: cannot read image $path")
                    val frame = BitmapImageProxy(bitmap)
                    analysis.deliverFrame(frame)
                    frame.closed.await()
                }
            }
        } catch (e: InterruptedException) {
            // Unbound or destroyed: the camera stops.
        }
    }
}

private class BitmapImageProxy(private val bitmap: Bitmap) : ImageProxy, ImageInfo {
    val closed = CountDownLatch(1)

    override fun close() = closed.countDown()

    override fun getImageInfo(): ImageInfo = this

    // The images are filmed upright.
    override fun getRotationDegrees(): Int = 0

    override fun toBitmap(): Bitmap = bitmap
}

private class StandInCamera : Camera, CameraControl, CameraInfo {
    private val torchState = MutableLiveData(TorchState.OFF)

    override fun getCameraControl(): CameraControl = this

    override fun getCameraInfo(): CameraInfo = this

    override fun enableTorch(torch: Boolean) {
        val state = if (torch) TorchState.ON else TorchState.OFF
        if (Looper.myLooper() == Looper.getMainLooper()) torchState.value = state else torchState.postValue(state)
    }

    override fun getTorchState(): LiveData<Int> = torchState
}
