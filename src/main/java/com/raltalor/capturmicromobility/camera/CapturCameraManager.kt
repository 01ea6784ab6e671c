package com.raltalor.capturmicromobility.camera

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.raltalor.capturmicromobility.pblic.Captur
import com.raltalor.capturmicromobility.pblic.models.CapturOutput
import java.util.concurrent.Executors

/**
 * Runs the back camera for [CapturCameraPreview] and passes each frame through [Captur.usecase].
 * [completion] gets every output, with true for the attempt's decision. Frames that arrive after
 * the decision, or while paused, are dropped.
 */
class CapturCameraManager(private val completion: (CapturOutput, Boolean) -> Unit) : ImageAnalysis.Analyzer {
    /**
     * The bound camera, null until the preview has started it.
     */
    var camera: Camera? = null
        private set

    internal var paused = false

    @Volatile
    private var decided = false
    private var torchOn = false
    private var cameraProvider: ProcessCameraProvider? = null
    private val analysisExecutor = Executors.newSingleThreadExecutor()

    /**
     * Binds the preview and the frame analysis to [lifecycleOwner], once the camera provider is
     * ready, and starts a new attempt. The camera stops with the owner's lifecycle or [unbind].
     */
    internal fun bind(context: Context, lifecycleOwner: LifecycleOwner, surfaceProvider: Preview.SurfaceProvider) {
        val providerFuture = ProcessCameraProvider.getInstance(context)
        providerFuture.addListener({
            val provider = providerFuture.get()
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(surfaceProvider)
            val imageAnalysis = ImageAnalysis.Builder().build()
            imageAnalysis.setAnalyzer(analysisExecutor, this)

            provider.unbindAll()
            decided = false
            Captur.usecase.startSession()
            cameraProvider = provider
            camera = provider.bindToLifecycle(lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageAnalysis).also {
                // A torch state set before the camera was bound is applied now.
                it.cameraControl.enableTorch(torchOn)
            }
        }, ContextCompat.getMainExecutor(context))
    }

    internal fun unbind() {
        cameraProvider?.unbindAll()
        cameraProvider = null
        camera = null
    }

    fun enableTorch(on: Boolean) {
        torchOn = on
        camera?.cameraControl?.enableTorch(on)
    }

    override fun analyze(image: ImageProxy) {
        if (decided || paused) {
            image.close()
            return
        }
        Captur.usecase.processFrame(image) { output, isDecision ->
            decided = isDecision
            completion(output, isDecision)
        }
        image.close()
    }
}
