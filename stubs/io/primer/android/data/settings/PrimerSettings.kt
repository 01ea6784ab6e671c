// Stand-in for the Primer Android SDK (io.primer.android.data.settings.PrimerSettings): the checkout settings.
package io.primer.android.data.settings

data class PrimerSettings(val paymentHandling: PrimerPaymentHandling = PrimerPaymentHandling.AUTO)
