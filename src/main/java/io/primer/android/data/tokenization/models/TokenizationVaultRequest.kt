/*
 * Serializable TokenizationRequest pairing a raw JSON payment instrument with token type and flow
 * strings.
 */
package io.primer.android.data.tokenization.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
internal data class TokenizationVaultRequest(
    override val paymentInstrument: JsonElement,
    private val tokenType: String,
    private val paymentFlow: String
) : TokenizationRequest()
