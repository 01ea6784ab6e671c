package com.raltalor.capturmicromobility.models.api.request

/**
 * Body of config/core. The deprecated prepareModel sends no coordinates, so location may be null.
 */
data class CapturClientConfigurationCoreRequest(
    val assetType: String,
    val locationName: String,
    val devicePlatform: String,
    val location: LocationRequest?
)
