/*
 * Carries one payment method type string, serializable through kotlinx.serialization.
 */
package com.quavovel.datamodels

import kotlinx.serialization.Serializable

@Serializable
data class PrimerPaymentMethodDataRN(
    val paymentMethodType: String,
)
