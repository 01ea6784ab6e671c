package com.raltalor.capturmicromobility.models.api.response

/**
 * Reply of the upload endpoints.
 */
data class UploadResponse(
    val message: String? = null
)
