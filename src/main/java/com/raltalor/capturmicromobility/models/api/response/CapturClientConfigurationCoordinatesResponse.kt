package com.raltalor.capturmicromobility.models.api.response

/**
 * Reply of config/by-coordinates: the location the server resolved for the request.
 */
data class CapturClientConfigurationCoordinatesResponse(
    val message: String,
    val data: CoordinatesData? = null
) {
    data class CoordinatesData(
        val locationName: String? = null,
        val assetType: String? = null
    )
}
