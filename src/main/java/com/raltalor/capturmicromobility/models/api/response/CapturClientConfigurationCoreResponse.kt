/*
 * Holds a decoded response made of a message plus nested verifier, model and location strings.
 */
package com.raltalor.capturmicromobility.models.api.response

import kotlinx.serialization.Serializable

@Serializable
data class CapturClientConfigurationCoreResponse(
    val message: String,
    val data: CapturClientConfigurationData,
) {
    /**
     * With no defaults or nullable fields, decoding fails whenever any of these keys is absent.
     */
    @Serializable
    data class CapturClientConfigurationData(
        val verifier: String,
        val modelEtag: String,
        val modelPrefix: String,
        val modelSlug: String,
        val locationName: String,
    )
}
