/*
 * Wraps a single client token string in a kotlinx-serializable data class.
 */
package io.primer.android.data.token.validation.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ValidationTokenRequestData(
    val clientToken: String
)
