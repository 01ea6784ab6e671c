package com.raltalor.capturmicromobility.models.api.response

/**
 * Reply of config/model. A null data or modelUrl means no model is available for the location and asset type.
 */
data class CapturClientModelResponse(
    val message: String,
    val data: ModelData? = null
) {
    /**
     * modelUrl is a signed URL; its query carries the signature.
     */
    data class ModelData(
        val modelUrl: String? = null
    )
}
