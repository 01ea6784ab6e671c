/*
 * Serializable order-info response with a required order ID; payer info defaults to null when
 * absent.
 */
package io.primer.android.data.payments.paypal.models

import kotlinx.serialization.Serializable

@Serializable
internal data class PaypalOrderInfoResponse(
    val orderId: String,
    val externalPayerInfo: PaypalExternalPayerInfo? = null
)
