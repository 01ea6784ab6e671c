/*
 * Serializable holder for an optional certificate list and license key.
 */
package io.primer.android.model.dto

import kotlinx.serialization.Serializable

/**
 * Default nulls let decoding succeed when either field is absent.
 */
@Serializable
data class ConfigurationKeys(
    internal val threeDSecureIoCertificates: List<ThreeDsSecureCertificate>? = null,
    internal val netceteraLicenseKey: String? = null
)
