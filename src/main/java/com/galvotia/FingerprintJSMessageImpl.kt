package com.galvotia

import android.content.Context
import com.fingerprintjs.android.fingerprint.Fingerprinter
import com.fingerprintjs.android.fingerprint.FingerprinterFactory
import com.fingerprintjs.android.fingerprint.signal_providers.StabilityLevel
import com.galvotia.FingerprintJSMessage.FingerprintJS
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Answers Dart with the version 5 fingerprints at the optimal (fa5o), unique (fa5u) and stable
 * (fa5s) stability levels, and the device id (deviceId).
 */
class FingerprintJSMessageImpl(context: Context) : FingerprintJS {
    private val fingerprinter: Fingerprinter = FingerprinterFactory.create(context)

    override fun getFingerprints(result: FingerprintJSMessage.Result<Map<String, String>>) {
        // The SDK answers on its worker thread. The coroutine resumes on the main thread, where the
        // reply to Dart is sent.
        CoroutineScope(Dispatchers.Main).launch {
            val optimal = suspendCoroutine {
                fingerprinter.getFingerprint(
                    Fingerprinter.Version.V_5, StabilityLevel.OPTIMAL, listener = FingerprintOptimalCallback(it)
                )
            }
            val unique = suspendCoroutine {
                fingerprinter.getFingerprint(
                    Fingerprinter.Version.V_5, StabilityLevel.UNIQUE, listener = FingerprintUniqueCallback(it)
                )
            }
            val stable = suspendCoroutine {
                fingerprinter.getFingerprint(
                    Fingerprinter.Version.V_5, StabilityLevel.STABLE, listener = FingerprintStableCallback(it)
                )
            }
            val deviceId = suspendCoroutine {
                fingerprinter.getDeviceId(Fingerprinter.Version.V_5, FingerprintDeviceIdCallback(it))
            }
            result.success(mapOf(optimal, unique, stable, "deviceId" to deviceId.deviceId))
        }
    }
}
