/*
 * Models which flow a payment session runs (checkout or vault) and which payment method it
 * targets, as a serializable pair with defaults CHECKOUT and ANY; the companion's build derives it
 * from a vaulted flag and the selected payment methods.
 */
package io.primer.android.model.dto

import io.primer.android.PaymentMethod
import io.primer.android.PaymentMethodIntent
import io.primer.android.payment.apaya.Apaya
import io.primer.android.payment.card.Card
import io.primer.android.payment.gocardless.GoCardless
import io.primer.android.payment.google.GooglePay
import io.primer.android.payment.klarna.Klarna
import io.primer.android.payment.paypal.PayPal
import kotlinx.serialization.Serializable

@Serializable
data class PrimerIntent(
    val paymentMethodIntent: PaymentMethodIntent = PaymentMethodIntent.CHECKOUT,
    val paymentMethod: PrimerPaymentMethod = PrimerPaymentMethod.ANY
) {

    companion object {

        /**
         * Example: vaulted=true with a single PayPal gives VAULT and PAYPAL, while two methods of
         * any kind give ANY.
         */
        fun build(vaulted: Boolean, paymentMethods: List<PaymentMethod>): PrimerIntent {
            val intent = if (vaulted) {
                PaymentMethodIntent.VAULT
            } else {
                PaymentMethodIntent.CHECKOUT
            }
            return when {
                paymentMethods.size > 1 -> PrimerIntent(intent, PrimerPaymentMethod.ANY)
                // Checked before the else branch so first() never runs on an empty list; no
                // methods, like an unrecognised single type, falls back to CARD.
                paymentMethods.isEmpty() -> PrimerIntent(intent, PrimerPaymentMethod.CARD)
                else -> when (paymentMethods.first()) {
                    is Klarna -> PrimerIntent(intent, PrimerPaymentMethod.KLARNA)
                    is Card -> PrimerIntent(intent, PrimerPaymentMethod.CARD)
                    is PayPal -> PrimerIntent(intent, PrimerPaymentMethod.PAYPAL)
                    is GooglePay -> PrimerIntent(intent, PrimerPaymentMethod.GOOGLE_PAY)
                    is GoCardless -> PrimerIntent(intent, PrimerPaymentMethod.GOCARDLESS)
                    is Apaya -> PrimerIntent(intent, PrimerPaymentMethod.APAYA)
                    else -> PrimerIntent(intent, PrimerPaymentMethod.CARD)
                }
            }
        }
    }
}
