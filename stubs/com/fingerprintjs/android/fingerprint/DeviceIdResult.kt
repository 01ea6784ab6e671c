// Stand-in for FingerprintJS Android's DeviceIdResult: the device id and the identifiers it is
// chosen from. An identifier the device does not give is an empty string.
package com.fingerprintjs.android.fingerprint

data class DeviceIdResult(
    val deviceId: String,
    val gsfId: String,
    val androidId: String,
    val mediaDrmId: String
)
