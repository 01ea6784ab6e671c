package com.raltalor.capturmicromobility.models.api.request

/**
 * Body of config/by-coordinates.
 */
data class ByCoordinatesBodyRequest(
    val location: LocationRequest,
    val assetType: String,
    val locationName: String
)
