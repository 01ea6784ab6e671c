package com.galvotia

import io.primer.android.components.PrimerHeadlessUniversalCheckout
import io.primer.android.components.PrimerHeadlessUniversalCheckoutInterface

/**
 * The Primer SDK's headless checkout, which MainActivity's bridge starts.
 */
fun createHeadlessUniversalCheckout(): PrimerHeadlessUniversalCheckoutInterface =
    PrimerHeadlessUniversalCheckout.current
