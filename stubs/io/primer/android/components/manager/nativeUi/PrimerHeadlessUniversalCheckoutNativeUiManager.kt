// Stand-in for the Primer Android SDK (io.primer.android.components.manager.nativeUi
// .PrimerHeadlessUniversalCheckoutNativeUiManager): shows the SDK's own screen for a payment method; here the shown
// method goes straight to the payment, which the headless checkout stand-in answers.
package io.primer.android.components.manager.nativeUi

import android.content.Context
import io.primer.android.PrimerSessionIntent
import io.primer.android.components.PrimerHeadlessUniversalCheckout

class PrimerHeadlessUniversalCheckoutNativeUiManager private constructor(private val paymentMethodType: String) {
    fun showPaymentMethod(context: Context, sessionIntent: PrimerSessionIntent) {
        PrimerHeadlessUniversalCheckout.current.pay(paymentMethodType)
    }

    companion object {
        /** Throws for a payment method the current checkout session does not offer. */
        fun newInstance(paymentMethodType: String): PrimerHeadlessUniversalCheckoutNativeUiManager {
            PrimerHeadlessUniversalCheckout.current.checkPaymentMethod(paymentMethodType)
            return PrimerHeadlessUniversalCheckoutNativeUiManager(paymentMethodType)
        }
    }
}
