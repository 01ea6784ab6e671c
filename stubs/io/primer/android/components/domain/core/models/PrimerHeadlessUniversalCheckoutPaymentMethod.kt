// Stand-in for the Primer Android SDK (io.primer.android.components.domain.core.models
// .PrimerHeadlessUniversalCheckoutPaymentMethod): a payment method the checkout session offers.
package io.primer.android.components.domain.core.models

data class PrimerHeadlessUniversalCheckoutPaymentMethod(val paymentMethodType: String)
