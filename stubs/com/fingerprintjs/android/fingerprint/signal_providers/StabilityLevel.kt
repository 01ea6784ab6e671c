// Stand-in for FingerprintJS Android's StabilityLevel: how many of the device's values a fingerprint
// takes in, from the fewest and least changing (STABLE) to the most (UNIQUE).
package com.fingerprintjs.android.fingerprint.signal_providers

enum class StabilityLevel {
    STABLE,
    OPTIMAL,
    UNIQUE
}
