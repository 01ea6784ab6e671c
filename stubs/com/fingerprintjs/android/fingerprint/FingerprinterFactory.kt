// Stand-in for FingerprintJS Android's FingerprinterFactory: makes a Fingerprinter for the
// application.
package com.fingerprintjs.android.fingerprint

import android.content.Context

object FingerprinterFactory {
    @JvmStatic
    fun create(context: Context): Fingerprinter = Fingerprinter(context.applicationContext)
}
