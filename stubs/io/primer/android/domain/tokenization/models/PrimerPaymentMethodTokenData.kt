// Stand-in for the Primer Android SDK (io.primer.android.domain.tokenization.models.PrimerPaymentMethodTokenData):
// the tokenised payment method handed to the app with MANUAL payment handling.
package io.primer.android.domain.tokenization.models

data class PrimerPaymentMethodTokenData(
    val analyticsId: String,
    val token: String,
    val isVaulted: Boolean,
    val paymentInstrumentType: String
)
