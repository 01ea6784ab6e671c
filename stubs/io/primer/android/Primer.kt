// Stand-in for the Primer Android SDK (io.primer.android.Primer): the SDK entry point, which keeps the settings and
// the checkout listener the app configures.
package io.primer.android

import io.primer.android.data.settings.PrimerSettings

class Primer private constructor() {
    private var settings = PrimerSettings()
    private var listener: PrimerCheckoutListener? = null

    fun configure(settings: PrimerSettings? = null, listener: PrimerCheckoutListener? = null) {
        settings?.let { this.settings = it }
        listener?.let { this.listener = it }
    }

    companion object {
        val instance = Primer()
    }
}
