/*
 * Serializable request carrying a config id and command string, with payment method and locale
 * nested as parameters.
 */
package io.primer.android.data.rpc.banks.models

import kotlinx.serialization.Serializable

@Serializable
internal data class IssuingBankRequest(
    val paymentMethodConfigId: String,
    val command: String,
    val parameters: IssuingBankDataParameters
)
