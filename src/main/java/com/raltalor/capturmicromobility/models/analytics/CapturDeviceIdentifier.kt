/*
 * Holds a serializable record of the device and host app: defaults supply the platform, SDK,
 * stored device id and OS build, then the init block fills the app fields from the package
 * manager.
 */
package com.raltalor.capturmicromobility.models.analytics

import android.os.Build
import com.raltalor.capturmicromobility.storage.CapturStorage
import com.raltalor.capturmicromobility.utils.AppContextProvider
import kotlinx.serialization.Serializable

/**
 * Classification metadata.
 * Will include platform, OS, device model, app info, and the SDK installation.
 */
@Serializable
data class CapturDeviceIdentifier(
    var platform: String = "Android",
    var sdkName: String = "MicromobilityEvents",
    var sdkVersion: String = "2.7.0",
    var deviceId: String? = CapturStorage.getDeviceId(),
    var os: String = Build.VERSION.RELEASE,
    var model: String = Build.MODEL,
    var appId: String? = null,
    var appVersion: String? = null,
    var appBuild: String? = null,
) {
    /**
     * Runs after the constructor, so a successful lookup replaces any appId, appVersion or
     * appBuild the caller passed.
     */
    init {
        try {
            val context = AppContextProvider.getContext()
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            this.appId = context.packageName
            this.appVersion = pInfo.versionName
            // From API 28 the long code is read and narrowed with toInt before becoming a string,
            // so a code of 42 is stored as "42".
            this.appBuild = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                pInfo.longVersionCode.toInt()
            } else {
                pInfo.versionCode
            }.toString()
        } catch (e: Exception) {
            // If the context or package lookup throws, the app fields keep their passed or null
            // values and construction still completes.
            e.printStackTrace()
        }
    }
}
