// Stand-in for the Primer Android SDK (io.primer.android.data.settings.PrimerPaymentHandling): AUTO completes the
// payment in the SDK; MANUAL hands the tokenised payment method to the app.
package io.primer.android.data.settings

enum class PrimerPaymentHandling {
    AUTO,
    MANUAL
}
