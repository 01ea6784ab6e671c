/*
 * Serializable analytics properties carrying an event's payment context; every field defaults to
 * null, so any subset can be sent.
 */
package io.primer.android.analytics.data.models

import io.primer.android.model.dto.PaymentMethodType
import kotlinx.serialization.Serializable

@Serializable
internal data class AnalyticsContext(
    val paymentMethodType: PaymentMethodType? = null,
    val issuerId: String? = null,
    val paymentMethodId: String? = null,
    val url: String? = null,
) : BaseAnalyticsProperties()
