// Stand-in for the Primer Android SDK (io.primer.android.components.PrimerHeadlessUniversalCheckoutInterface): starts
// a headless checkout session for a client token.
package io.primer.android.components

import android.content.Context
import io.primer.android.data.settings.PrimerSettings

interface PrimerHeadlessUniversalCheckoutInterface {
    fun start(
        context: Context,
        clientToken: String,
        settings: PrimerSettings,
        checkoutListener: PrimerHeadlessUniversalCheckoutListener
    )
}
