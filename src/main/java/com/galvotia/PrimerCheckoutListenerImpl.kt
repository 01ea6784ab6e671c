package com.galvotia

import android.util.Log
import io.primer.android.PrimerCheckoutListener
import io.primer.android.domain.PrimerCheckoutData

/**
 * The listener given to Primer.configure. The headless checkout reports its results through
 * PrimerHeadlessUniversalCheckoutListenerImpl, which forwards them to Flutter.
 */
class PrimerCheckoutListenerImpl : PrimerCheckoutListener {
    val TAG = "PrimerCheckoutListenerImpl"

    override fun onCheckoutCompleted(checkoutData: PrimerCheckoutData) {
        Log.d(TAG, "onCheckoutCompleted checkoutData = ${checkoutData}")
    }
}
