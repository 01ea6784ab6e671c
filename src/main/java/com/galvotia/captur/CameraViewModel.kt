package com.galvotia.captur

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltalor.capturmicromobility.camera.CapturCameraManager
import com.raltalor.capturmicromobility.pblic.models.CapturOutput
import io.flutter.plugin.common.BinaryMessenger
import kotlinx.coroutines.launch
import unnamed.LaunchCapturCallbacks

/**
 * The camera screen's state for one ride [reference]. Guidance outputs are shown; the attempt's
 * decision goes to Dart through [messenger] and closes the screen. The messenger is null when no
 * engine was attached; then nothing reaches Dart.
 */
class CameraViewModel(
    private val reference: String,
    private val messenger: BinaryMessenger?
) : ViewModel() {
    private val _backPress = MutableLiveData(false)
    val backPress: LiveData<Boolean> = _backPress

    private val _touchLightOn = MutableLiveData(false)
    val touchLightOn: LiveData<Boolean> = _touchLightOn

    private val _output = MutableLiveData<CapturOutput>()
    val output: LiveData<CapturOutput> = _output

    // The manager calls back on its analysis thread.
    val cameraManager = CapturCameraManager { output, isDecision ->
        _output.postValue(output)
        if (isDecision) {
            viewModelScope.launch { onDecision(output) }
        }
    }

    fun onFlashLightClicked() {
        _touchLightOn.value = _touchLightOn.value != true
    }

    /**
     * Dart shows how to park well, so the screen closes for it; retake reopens the camera.
     */
    fun handleTapToGoodParking() {
        messenger?.let { LaunchCapturCallbacks(it).onTapToGoodParking(reference) {} }
        _backPress.value = true
    }

    /**
     * The usecase has uploaded the decision with the ride reference; Dart gets it and the screen
     * closes.
     */
    private fun onDecision(output: CapturOutput) {
        messenger?.let {
            LaunchCapturCallbacks(it).onDecision(reference, output.decision.decision, output.reason) {}
        }
        _backPress.value = true
    }
}
