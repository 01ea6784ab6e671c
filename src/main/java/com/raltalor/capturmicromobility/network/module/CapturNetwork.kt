/*
 * Each public method passes one CapturService call to the shared call helper. The helper reads the
 * stored API key, asks CapturNetworkModule for a service built with that key and the method's
 * location flag, runs the request, and reduces the Response to a body or an error message before
 * calling the completion.
 */
package com.raltalor.capturmicromobility.network.module

import com.raltalor.capturmicromobility.models.api.request.ByCoordinatesBodyRequest
import com.raltalor.capturmicromobility.models.api.request.CapturClientConfigurationCoreRequest
import com.raltalor.capturmicromobility.models.api.request.CapturEventsRequest
import com.raltalor.capturmicromobility.models.api.response.CapturClientConfigurationCoordinatesResponse
import com.raltalor.capturmicromobility.models.api.response.CapturClientConfigurationCoreResponse
import com.raltalor.capturmicromobility.models.api.response.CapturClientModelResponse
import com.raltalor.capturmicromobility.models.api.response.CapturLogOptionsResponse
import com.raltalor.capturmicromobility.models.api.response.UploadResponse
import com.raltalor.capturmicromobility.network.service.CapturService
import com.raltalor.capturmicromobility.pblic.error.CapturError
import com.raltalor.capturmicromobility.storage.CapturStorage
import okhttp3.MultipartBody
import org.json.JSONObject
import retrofit2.Response

/**
 * The SDK's calls to the Captur API. Each completion runs once, on the calling coroutine's thread, with either the
 * reply body or a SERVER_ERROR carrying the server's message.
 */
object CapturNetwork {

    /**
     * Configuration core, event uploads and log options pass false for locationRequired; the other
     * four calls pass true.
     */
    suspend fun getConfigurationCore(request: CapturClientConfigurationCoreRequest, completion: (CapturClientConfigurationCoreResponse?, CapturError?) -> Unit) {
        call(false, { getConfigurationCore(request) }, completion)
    }

    suspend fun getModel(locationName: String, assetType: String, devicePlatform: String, completion: (CapturClientModelResponse?, CapturError?) -> Unit) {
        call(true, { getModel(locationName, assetType, devicePlatform) }, completion)
    }

    suspend fun getByCoordinates(request: ByCoordinatesBodyRequest, completion: (CapturClientConfigurationCoordinatesResponse?, CapturError?) -> Unit) {
        call(true, { getByCoordinates(request) }, completion)
    }

    suspend fun uploadFormData(body: MultipartBody, completion: (UploadResponse?, CapturError?) -> Unit) {
        call(true, { uploadFormData(body) }, completion)
    }

    suspend fun sendAttemptSummary(summary: Map<String, Any>, completion: (UploadResponse?, CapturError?) -> Unit) {
        call(true, { sendPostRequestWithoutProcessing(summary) }, completion)
    }

    suspend fun uploadEvents(request: CapturEventsRequest, completion: (UploadResponse?, CapturError?) -> Unit) {
        call(false, { uploadEvents(request) }, completion)
    }

    suspend fun getLogOptions(completion: (CapturLogOptionsResponse?, CapturError?) -> Unit) {
        call(false, { getLogOptions() }, completion)
    }

    /**
     * The request is a lambda with CapturService as its receiver, so each public method names the
     * service method directly.
     */
    private suspend fun <T> call(
        locationRequired: Boolean,
        request: suspend CapturService.() -> Response<T>,
        completion: (T?, CapturError?) -> Unit
    ) {
        // Captur.apiKey is private to Captur; init has stored the same key.
        val key = CapturStorage.getApiKey()
        // The key check is outside the try, so getApiKey throwing before CapturStorage.init has
        // run reaches the caller instead of the completion.
        if (key == null) {
            completion(null, CapturError(CapturError.ErrorType.SERVER_ERROR, "API key is missing. Call Captur.init first"))
            return
        }
        // The completion runs outside the try, so an exception thrown by it is not reported as a second result.
        val result: Pair<T?, CapturError?> = try {
            // The service is requested again on every call, with the key just read.
            val response = CapturNetworkModule.createCapturService(key, locationRequired).request()
            val body = response.body()
            // A 2xx reply with no body, such as a 204, is treated as a failure, and errorMessage
            // then falls back to the status text.
            if (response.isSuccessful && body != null) {
                body to null
            } else {
                null to CapturError(CapturError.ErrorType.SERVER_ERROR, errorMessage(response))
            }
        } catch (e: Exception) {
            // Connection failures and body parsing failures land here; an exception with no
            // message gives "Unknown error".
            null to CapturError(CapturError.ErrorType.SERVER_ERROR, e.localizedMessage ?: "Unknown error")
        }
        completion(result.first, result.second)
    }

    /**
     * The "message" of a JSON error body, else the HTTP status.
     */
    private fun errorMessage(response: Response<*>): String {
        // This is null for a successful response, and the body can be read only once.
        val text = response.errorBody()?.string()
        // Text that is not a JSON object makes JSONObject throw and counts as no message;
        // optString gives an empty string when the key is missing.
        val message = try {
            text?.let { JSONObject(it).optString("message") }
        } catch (e: Exception) {
            null
        }
        // For example, {"message":"Not found"} gives "Not found", while an HTML 500 body gives
        // "HTTP 500 Internal Server Error". trim drops the trailing space when the status message
        // is empty, as it is over HTTP/2.
        return if (message.isNullOrEmpty()) "HTTP ${response.code()} ${response.message()}".trim() else message
    }
}
