package com.raltalor.capturmicromobility.models.api.request

/**
 * A coordinate pair in decimal degrees, as sent in request bodies.
 */
data class LocationRequest(
    val latitude: Double,
    val longitude: Double
)
