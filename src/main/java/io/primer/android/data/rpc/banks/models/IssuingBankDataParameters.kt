/*
 * Payment method and locale, serialized as the nested parameters of an issuing bank request.
 */
package io.primer.android.data.rpc.banks.models

import kotlinx.serialization.Serializable

@Serializable
internal data class IssuingBankDataParameters(
    val paymentMethod: String,
    val locale: String
)
