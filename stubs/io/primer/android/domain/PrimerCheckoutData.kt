// Stand-in for the Primer Android SDK (io.primer.android.domain.PrimerCheckoutData): the completed payment.
package io.primer.android.domain

data class PrimerCheckoutData(val payment: Payment)

/** orderId is the merchant's order of the client session, which the stand-in does not know, so it stays null. */
data class Payment(val id: String, val orderId: String?)
