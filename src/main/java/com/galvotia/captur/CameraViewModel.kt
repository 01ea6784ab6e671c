package com.galvotia.captur

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltalor.capturmicromobility.camera.CapturCameraManager
import com.raltalor.capturmicromobility.network.module.CapturNetworkModule
import com.raltalor.capturmicromobility.pblic.models.CapturOutput
import com.raltalor.capturmicromobility.storage.CapturStorage
import com.raltalor.capturmicromobility.utils.Functions
import io.flutter.plugin.common.BinaryMessenger
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.LaunchCapturCallbacks

/**
 * The camera screen's state for one ride [reference]. Guidance outputs are shown; the attempt's
 * decision is uploaded, sent to Dart through [messenger] and closes the screen. The messenger is
 * null when no engine was attached; then nothing reaches Dart.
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
    fun handleTabToGoodParking() {
        messenger?.let { LaunchCapturCallbacks(it).onTapToGoodParking(reference) {} }
        _backPress.value = true
    }

    /**
     * A failed upload is logged and the decision still reaches Dart.
     */
    private suspend fun onDecision(output: CapturOutput) {
        try {
            val response = CapturNetworkModule.createCapturService(CapturStorage.getApiKey().orEmpty()).uploadFormData(decisionForm(output))
            if (!response.isSuccessful) {
                Log.e(TAG, "Decision upload failed: ${response.code()}")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Decision upload failed", e)
        }
        messenger?.let {
            LaunchCapturCallbacks(it).onDecision(reference, output.decision.decision, output.reason) {}
        }
        _backPress.value = true
    }

    private fun decisionForm(output: CapturOutput): MultipartBody {
        val form = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("reference", reference)
            .addFormDataPart("decision", output.decision.decision)
            .addFormDataPart("reason", output.reason)
        output.image?.let {
            form.addFormDataPart("image", "$reference.jpg", Functions.convertBitmapToJPEG(it).toRequestBody("image/jpeg".toMediaType()))
        }
        return form.build()
    }

    companion object {
        private const val TAG = "CameraViewModel"
    }
}
