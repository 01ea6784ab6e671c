package io.primer.android.model.dto

import io.primer.android.PaymentMethodIntent
import io.primer.android.PrimerTheme
import io.primer.android.analytics.data.models.Place
import kotlinx.serialization.Serializable

@Serializable
data class PrimerConfig(
    var theme: PrimerTheme = PrimerTheme.build(),
    var settings: PrimerSettings = PrimerSettings(),
) {
    internal var clientTokenBase64: String? = null

    /**
     * Starts as a default PrimerIntent, so the intent-based getters and toPlace never see a null
     * intent.
     */
    internal var intent: PrimerIntent = PrimerIntent()

    /**
     * The monetary amount as [MonetaryAmount] from order details.
     */
    internal val monetaryAmount: MonetaryAmount?
        get() = MonetaryAmount.create(
            settings.order.currency,
            settings.currentAmount,
        )

    /**
     * The payment method intent for this payment.
     */
    internal val paymentMethodIntent: PaymentMethodIntent
        get() = intent.paymentMethodIntent

    /**
     * Returns true if paying with a stand-alone payment method.
     */
    internal fun isStandalonePaymentMethod(): Boolean {
        // Any specific payment method counts as stand-alone. Only the ANY value means the full
        // list of methods is offered.
        return intent.paymentMethod != PrimerPaymentMethod.ANY
    }

    /**
     * The monetary amount as [MonetaryAmount] from the current amount.
     */
    internal val monetaryAmountWithSurcharge: MonetaryAmount?
        get() = MonetaryAmount.create(
            settings.order.currency,
            settings.currentAmount,
        )

    /**
     * Returns the current place to track.
     */
    internal fun toPlace(): Place = when (intent.paymentMethodIntent) {
        // Only the CHECKOUT intent is tracked as universal checkout. Every other intent, including
        // ones added later, falls through to the vault manager place.
        PaymentMethodIntent.CHECKOUT -> Place.UNIVERSAL_CHECKOUT
        else -> Place.VAULT_MANAGER
    }
}
