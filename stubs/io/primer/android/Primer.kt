// Stand-in for the Primer Android SDK (io.primer.android.Primer): the SDK entry point that the app configures. The
// app pays only through the headless checkout, which takes its own settings and listener, so nothing here uses them.
package io.primer.android

import io.primer.android.data.settings.PrimerSettings

class Primer private constructor() {
    fun configure(settings: PrimerSettings? = null, listener: PrimerCheckoutListener? = null) {
    }

    companion object {
        val instance = Primer()
    }
}
