// Stand-in for the Primer Android SDK (io.primer.android.PrimerCheckoutListener): the listener Primer.configure takes.
package io.primer.android

import io.primer.android.domain.PrimerCheckoutData

interface PrimerCheckoutListener {
    fun onCheckoutCompleted(checkoutData: PrimerCheckoutData)
}
