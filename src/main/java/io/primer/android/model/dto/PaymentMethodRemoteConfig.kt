/*
 * Serializable payment method entry in which missing fields decode to defaults: null id and
 * options, and UNKNOWN type.
 */
package io.primer.android.model.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class PaymentMethodRemoteConfig(
    val id: String? = null,
    val type: PaymentMethodType = PaymentMethodType.UNKNOWN,
    val options: PaymentMethodRemoteConfigOptions? = null
)
