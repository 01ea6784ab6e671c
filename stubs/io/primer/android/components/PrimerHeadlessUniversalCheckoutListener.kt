// Stand-in for the Primer Android SDK (io.primer.android.components.PrimerHeadlessUniversalCheckoutListener): what the
// headless checkout reports to the app.
package io.primer.android.components

import io.primer.android.completion.PrimerHeadlessUniversalCheckoutResumeDecisionHandler
import io.primer.android.components.domain.core.models.PrimerHeadlessUniversalCheckoutPaymentMethod
import io.primer.android.domain.PrimerCheckoutData
import io.primer.android.domain.error.models.PrimerError
import io.primer.android.domain.tokenization.models.PrimerPaymentMethodTokenData

interface PrimerHeadlessUniversalCheckoutListener {
    fun onAvailablePaymentMethodsLoaded(paymentMethods: List<PrimerHeadlessUniversalCheckoutPaymentMethod>)

    fun onCheckoutCompleted(checkoutData: PrimerCheckoutData)

    /** An error outside a payment, such as a session that cannot start. */
    fun onFailed(error: PrimerError) {}

    /** A failed payment. */
    fun onFailed(error: PrimerError, checkoutData: PrimerCheckoutData?) {}

    /** With MANUAL payment handling: the payment method is tokenised and the app creates the payment. */
    fun onTokenizeSuccess(
        paymentMethodTokenData: PrimerPaymentMethodTokenData,
        decisionHandler: PrimerHeadlessUniversalCheckoutResumeDecisionHandler
    ) {}
}
