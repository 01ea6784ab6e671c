/*
 * Serializable request pairing a payment method config ID with an order ID.
 */
package io.primer.android.data.payments.paypal.models

import kotlinx.serialization.Serializable

@Serializable
internal data class PaypalOrderInfoRequest(
    val paymentMethodConfigId: String,
    val orderId: String
)
