/*
 * Converts domain order-info params into the serializable request model by copying both
 * identifiers field for field.
 */
@file:JvmName("PaypalOrderInfoRequestKt")

package io.primer.android.data.payments.paypal.models

import io.primer.android.domain.payments.paypal.models.PaypalOrderInfoParams

internal fun PaypalOrderInfoParams.toPaypalOrderInfoRequest() =
    PaypalOrderInfoRequest(
        paymentMethodConfigId = paymentMethodConfigId,
        orderId = orderId
    )
