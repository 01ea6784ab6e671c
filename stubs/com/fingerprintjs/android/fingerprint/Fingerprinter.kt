// Stand-in for FingerprintJS Android's Fingerprinter: hashes this device's own values (build fields,
// settings, locale, screen) into a fingerprint per stability level; the device id is the Android id.
// Results are given on a worker thread.
package com.fingerprintjs.android.fingerprint

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import com.fingerprintjs.android.fingerprint.signal_providers.StabilityLevel
import java.security.MessageDigest
import java.util.TimeZone
import kotlin.concurrent.thread

class Fingerprinter internal constructor(private val context: Context) {

    /**
     * This stub defines only V_5, while the library's Version enum also has V_1 to V_4, so code
     * that names an earlier version does not compile against this stub.
     */
    enum class Version {
        V_5
    }

    fun getFingerprint(version: Version, stabilityLevel: StabilityLevel, listener: (String) -> Unit) {
        thread(isDaemon = true) {
            listener(hash(version.name + signals(stabilityLevel).joinToString("") { "\n${it.first}=${it.second}" }))
        }
    }

    fun getDeviceId(version: Version, listener: (DeviceIdResult) -> Unit) {
        thread(isDaemon = true) {
            listener(DeviceIdResult(androidId()))
        }
    }

    /** Each level takes in the values of the more stable levels and adds its own. */
    private fun signals(stabilityLevel: StabilityLevel): List<Pair<String, String?>> {
        val metrics = context.resources.displayMetrics
        val resolver = context.contentResolver
        val stable = listOf(
            "manufacturer" to Build.MANUFACTURER,
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "device" to Build.DEVICE,
            "board" to Build.BOARD,
            "hardware" to Build.HARDWARE,
            "abis" to Build.SUPPORTED_ABIS.joinToString(","),
            "screen" to "${minOf(metrics.widthPixels, metrics.heightPixels)}x${maxOf(metrics.widthPixels, metrics.heightPixels)}@${metrics.densityDpi}"
        )
        if (stabilityLevel == StabilityLevel.STABLE) return stable
        val optimal = stable + listOf(
            "release" to Build.VERSION.RELEASE,
            "sdk" to Build.VERSION.SDK_INT.toString(),
            "locale" to context.resources.configuration.locales.toLanguageTags(),
            "timeZone" to TimeZone.getDefault().id,
            "adbEnabled" to Settings.Global.getString(resolver, Settings.Global.ADB_ENABLED),
            "developmentSettings" to Settings.Global.getString(resolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED),
            "time12or24" to Settings.System.getString(resolver, Settings.System.TIME_12_24),
            "fontScale" to context.resources.configuration.fontScale.toString()
        )
        if (stabilityLevel == StabilityLevel.OPTIMAL) return optimal
        return optimal + listOf(
            "fingerprint" to Build.FINGERPRINT,
            "buildId" to Build.ID,
            "buildTime" to Build.TIME.toString(),
            "inputMethod" to Settings.Secure.getString(resolver, Settings.Secure.DEFAULT_INPUT_METHOD),
            "autoTime" to Settings.Global.getString(resolver, Settings.Global.AUTO_TIME),
            "screenOffTimeout" to Settings.System.getString(resolver, Settings.System.SCREEN_OFF_TIMEOUT)
        )
    }

    @SuppressLint("HardwareIds")
    private fun androidId(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    private fun hash(value: String): String =
        MessageDigest.getInstance("SHA-256").digest(value.toByteArray()).take(16).joinToString("") { "%02x".format(it) }
}
