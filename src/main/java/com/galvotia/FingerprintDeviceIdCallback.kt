/*
 * Bridges a FingerprintJS device-id callback to a coroutine by resuming the stored continuation
 * with the delivered result.
 */
package com.galvotia

import com.fingerprintjs.android.fingerprint.DeviceIdResult
import kotlin.coroutines.Continuation

internal class FingerprintDeviceIdCallback(private val continuation: Continuation<DeviceIdResult>) : (DeviceIdResult) -> Unit {
  override fun invoke(value: DeviceIdResult) {
    continuation.resumeWith(kotlin.Result.success(value))
  }
}
