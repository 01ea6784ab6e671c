/*
 * Sets up Datadog monitoring under its own named SDK instance, kept apart from the library's
 * default instance. initialize first returns if that instance already exists. It then checks the
 * credentials, reads the app label and builds a core configuration for the EU1 site. Next it
 * starts the core with consent already granted, and only then enables RUM on that core. Every
 * failure is logged and swallowed rather than thrown to the caller.
 */
package com.raltalor.capturmicromobility.datadog

import android.content.Context
import android.util.Log
import com.datadog.android.Datadog
import com.datadog.android.DatadogSite
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.Rum
import com.datadog.android.rum.RumConfiguration
import com.datadog.android.rum.tracking.ActivityViewTrackingStrategy

class DatadogManager {
    companion object {
        // Datadog client credentials
        private const val CLIENT_TOKEN = "<DATADOG_CLIENT_TOKEN>"
        private const val APPLICATION_ID = "<DATADOG_APPLICATION_ID>"

        private const val ENVIRONMENT = "production"
        private const val SDK_VERSION = "2.7.0"
        private const val APP_VARIANT = "android"

        private const val SERVICE_NAME = "captur-sdk-android"

        /**
         * isInitialized and initialize use this same key, so the early return at the top of
         * initialize works only while both calls pass it.
         */
        private const val INSTANCE_NAME = "captur-sdk-android"
        /**
         * Main-thread work that runs longer than 100 ms is reported to RUM as a long task.
         */
        private const val LONG_TASK_THRESHOLD_MS = 100L
        
        fun initialize(applicationContext: Context) {
            // Already initialized? bail.
            if (Datadog.isInitialized(INSTANCE_NAME)) return

            // If any required value is blank, setup is skipped with a warning instead of starting
            // a half-configured core.
            if (CLIENT_TOKEN.isEmpty() || APPLICATION_ID.isEmpty() || ENVIRONMENT.isEmpty()) {
                Log.w("DatadogManager", "Captur Datadog initialization skipped: missing credentials")
                return
            }

            // Any failure while reading the label falls back to "unknown", so the service name is
            // always built.
            val appName = try {
                val pm = applicationContext.packageManager
                val appInfo = pm.getApplicationInfo(applicationContext.packageName, 0)
                pm.getApplicationLabel(appInfo).toString()
            } catch (e: Exception) {
                "unknown"
            }

            try {
                // For an app labelled "Maps", this gives "captur-sdk-android-2.7.0-Maps".
                val serviceName = "$SERVICE_NAME-$SDK_VERSION-$appName"

                val configurationBuilder = Configuration.Builder(
                    clientToken = CLIENT_TOKEN,
                    env = ENVIRONMENT,
                    variant = APP_VARIANT,
                    service = serviceName
                ).apply {
                    useSite(DatadogSite.EU1)
                }

                // Initialize the core with tracking consent granted
                val dataDogConfig = configurationBuilder.build()

                // RUM has to attach to this returned core, so a null result stops setup before
                // Rum.enable.
                val core = Datadog.initialize(
                    context = applicationContext,
                    configuration = dataDogConfig,
                    trackingConsent = TrackingConsent.GRANTED,
                    instanceName = INSTANCE_NAME
                )
                if (core == null) {
                    Log.e("DatadogManager", "Datadog.initialize returned null.")
                    return
                }

                // RUM config
                val rumConfig = RumConfiguration.Builder(applicationId = APPLICATION_ID)
                    .useViewTrackingStrategy(
                        ActivityViewTrackingStrategy(true)
                    )
                    .trackUserInteractions()
                    .trackLongTasks(LONG_TASK_THRESHOLD_MS)
                    .build()

                // Attach RUM
                Rum.enable(rumConfig, core)
                Log.i("DatadogManager", "Captur Datadog initialized successfully")
            } catch (e: Exception) {
                // Errors are logged here, so the host app keeps running without telemetry.
                Log.e("DatadogManager", "Failed to initialize Captur Datadog: ${e.message}", e)
            }
        }
    }
}
