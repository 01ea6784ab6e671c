package com.raltalor.capturmicromobility.pblic

import com.raltalor.capturmicromobility.analytics.CapturAnalytics
import com.raltalor.capturmicromobility.models.api.request.ByCoordinatesBodyRequest
import com.raltalor.capturmicromobility.models.api.request.CapturEventType
import com.raltalor.capturmicromobility.models.api.request.LogOptions
import com.raltalor.capturmicromobility.network.module.CapturNetwork
import com.raltalor.capturmicromobility.pblic.error.CapturError

/**
 * Asks the server for the configuration at the request's coordinates. The callback is always called, once: true
 * when the server answered with a configuration, else false with the error.
 */
internal suspend fun fetchConfigurationByCoordinates(request: ByCoordinatesBodyRequest, callback: (Boolean, CapturError?) -> Unit) {
    CapturNetwork.getByCoordinates(request) { _, error ->
        if (error != null) {
            CapturAnalytics.shared.logEvent("API config/by-coordinates error", CapturEventType.ERROR, LogOptions.apiError, mapOf("method" to "getConfig", "message" to error.errorMessage))
            callback(false, error)
        } else {
            CapturAnalytics.shared.logEvent("API config/by-coordinates response", CapturEventType.LOG, LogOptions.apiCall, mapOf("method" to "getConfig"))
            callback(true, null)
        }
    }
}
