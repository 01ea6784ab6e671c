/*
 * Serializable payer record that carries only an email address string.
 */
package io.primer.android.model.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class ExternalPayerInfo(
    val email: String
)
