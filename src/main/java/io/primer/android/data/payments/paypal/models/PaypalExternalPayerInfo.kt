/*
 * Serializable payer details whose optional email defaults to null when missing.
 */
package io.primer.android.data.payments.paypal.models

import kotlinx.serialization.Serializable

@Serializable
internal data class PaypalExternalPayerInfo(
    val email: String? = null
)
