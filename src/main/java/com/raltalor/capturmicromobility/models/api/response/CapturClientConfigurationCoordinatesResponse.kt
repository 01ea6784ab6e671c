package com.raltalor.capturmicromobility.models.api.response

/**
 * Reply of config/by-coordinates. The SDK checks only that it arrives, not what it holds.
 */
data class CapturClientConfigurationCoordinatesResponse(
    val message: String
)
