// Stand-in for FingerprintJS Android's DeviceIdResult: the device id, or an empty string when the
// device gives none.
package com.fingerprintjs.android.fingerprint

data class DeviceIdResult(
    val deviceId: String
)
