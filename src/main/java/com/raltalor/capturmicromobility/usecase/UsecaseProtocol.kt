package com.raltalor.capturmicromobility.usecase

import androidx.camera.core.ImageProxy
import com.raltalor.capturmicromobility.pblic.models.CapturOutput

interface UsecaseProtocol {
    /** Starts a new attempt: Captur.delayTime and Captur.timeOut count from this call. */
    fun startSession()

    /** Runs one frame through ImagePredictor and the verifier; completion gets a CapturOutput and whether it is the
     *  attempt's final decision (true) or guidance only (false). The caller closes the image. */
    fun processFrame(image: ImageProxy, completion: (CapturOutput, Boolean) -> Unit)
}
