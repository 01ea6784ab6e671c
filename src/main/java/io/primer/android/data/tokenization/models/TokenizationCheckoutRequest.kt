/*
 * Serializable TokenizationRequest whose only field is the payment instrument, kept as raw JSON.
 */
package io.primer.android.data.tokenization.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
internal data class TokenizationCheckoutRequest(
    override val paymentInstrument: JsonElement
) : TokenizationRequest()
