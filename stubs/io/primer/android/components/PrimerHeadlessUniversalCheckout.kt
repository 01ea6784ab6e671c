// Stand-in for the Primer Android SDK (io.primer.android.components.PrimerHeadlessUniversalCheckout): the headless
// checkout session. A non-empty client token starts a session offering the payment methods the raw data manager
// takes; a submitted payment is declined (billing stand-in) unless code among the tests sets `paid`. Results reach
// the listener on the main thread, after the call that caused them.
package io.primer.android.components

import android.content.Context
import android.os.Handler
import android.os.Looper
import io.primer.android.completion.PrimerHeadlessUniversalCheckoutResumeDecisionHandler
import io.primer.android.components.domain.core.models.PrimerHeadlessUniversalCheckoutPaymentMethod
import io.primer.android.components.manager.raw.RAW_DATA_TYPES
import io.primer.android.data.settings.PrimerPaymentHandling
import io.primer.android.data.settings.PrimerSettings
import io.primer.android.domain.Payment
import io.primer.android.domain.PrimerCheckoutData
import io.primer.android.domain.error.models.PrimerError
import io.primer.android.domain.tokenization.models.PrimerPaymentMethodTokenData
import java.util.UUID

class PrimerHeadlessUniversalCheckout private constructor() : PrimerHeadlessUniversalCheckoutInterface {
    private var settings = PrimerSettings()
    private var listener: PrimerHeadlessUniversalCheckoutListener? = null
    private var paymentMethodTypes = emptyList<String>()

    override fun start(
        context: Context,
        clientToken: String,
        settings: PrimerSettings,
        checkoutListener: PrimerHeadlessUniversalCheckoutListener
    ) {
        this.settings = settings
        listener = checkoutListener
        paymentMethodTypes = if (clientToken.isBlank()) emptyList() else RAW_DATA_TYPES.keys.toList()
        val types = paymentMethodTypes
        Handler(Looper.getMainLooper()).post {
            if (types.isEmpty()) {
                checkoutListener.onFailed(
                    PrimerError("invalid-client-token", "The client token is empty.", "Start with a client token of a client session.")
                )
            } else {
                checkoutListener.onAvailablePaymentMethodsLoaded(types.map { PrimerHeadlessUniversalCheckoutPaymentMethod(it) })
            }
        }
    }

    /** Throws when the started session does not offer the payment method. */
    internal fun checkPaymentMethod(paymentMethodType: String) {
        require(paymentMethodType in paymentMethodTypes) {
            "Payment method $paymentMethodType is not available in the current checkout session"
        }
    }

    /** Pays with the payment method; the outcome reaches the session's listener. */
    internal fun pay(paymentMethodType: String) {
        checkPaymentMethod(paymentMethodType)
        val checkoutListener = listener ?: return
        val paymentHandling = settings.paymentHandling
        Handler(Looper.getMainLooper()).post {
            when {
                !paid -> checkoutListener.onFailed(
                    PrimerError("payment-failed", "The payment was declined.", "Try another payment method."),
                    null
                )
                paymentHandling == PrimerPaymentHandling.MANUAL -> checkoutListener.onTokenizeSuccess(
                    PrimerPaymentMethodTokenData(
                        UUID.randomUUID().toString(), UUID.randomUUID().toString(), false, paymentMethodType
                    ),
                    PrimerHeadlessUniversalCheckoutResumeDecisionHandler()
                )
                else -> checkoutListener.onCheckoutCompleted(
                    PrimerCheckoutData(Payment(UUID.randomUUID().toString(), null))
                )
            }
        }
    }

    companion object {
        val current = PrimerHeadlessUniversalCheckout()

        /** Billing stand-in: payments are declined unless code among the tests sets this. */
        @JvmStatic
        var paid = false
    }
}
