/*
 * Runs GeoActivity under Robolectric on a fake device from GeoTestDevice, which sets whether the
 * AR service is installed and feeds location fixes. open writes the AR API key into the
 * application metadata and builds the activity with its intent extras. runFor advances the main
 * looper's clock so that timed work runs. The activity finishes with RESULT_OK and pose extras
 * once a fix's horizontal accuracy is within the limit. It finishes with RESULT_CANCELED and an
 * ERROR_MESSAGE when the session cannot start or is not authorized.
 */
package com.galvotia.vps

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GeoActivityTest {

    /**
     * With apiKey null, the metadata holds the key name with no value, which drives the
     * not-authorized case.
     */
    private fun open(limit: Long, timeout: Long, apiKey: String? = "key"): GeoActivity {
        // What MainActivity does before it opens the screen.
        RuntimeEnvironment.getApplication().applicationInfo.metaData =
            Bundle().apply { putString("com.google.android.ar.API_KEY", apiKey) }
        val intent = Intent(RuntimeEnvironment.getApplication(), GeoActivity::class.java)
            .putExtra("messenger", "unique_identifier")
            .putExtra("horizontalAccuracyLowerLimitInMeters", limit)
            .putExtra("cameraTimeoutInSeconds", timeout)
            .putExtra("showAdditionalDebugInfo", true)
            .putExtra("reference", "unique_identifier")
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(GeoActivity::class.java, intent).setup().get()
    }

    /**
     * idleFor moves the fake clock forward by the given seconds and runs every task that falls
     * due.
     */
    private fun runFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Requires a finished, cancelled activity and returns the message from its result intent.
     */
    private fun errorOf(activity: GeoActivity): String {
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        return shadowOf(activity).resultIntent.getStringExtra("ERROR_MESSAGE")!!
    }

    @Test
    fun answersThePoseOnceItsAccuracyIsWithinTheLimit() {
        GeoTestDevice.setUp(arServiceInstalled = true)
        // The status text shown while localizing begins with this string.
        GeoAppLocalizationsSingleton.initInstance(mapOf("native_vps_localizing" to "Looking around"))
        // An accuracy of 20 m exceeds the 10 m limit, so the screen stays open and shows 20.0 m.
        GeoTestDevice.fix(37.5, 127.0, 40.0, accuracy = 20f)
        val activity = open(limit = 10, timeout = 30)
        runFor(2)

        assertFalse(activity.isFinishing)
        val text = (activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as TextView).text.toString()
        assertTrue(text, text.startsWith("Looking around") && text.contains("20.0 m"))

        // An accuracy of 10 m equals the limit and is accepted, so the result carries this fix's
        // pose.
        GeoTestDevice.fix(37.51, 127.02, 42.5, accuracy = 10f)
        runFor(1)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        assertEquals(37.51, result.getDoubleExtra("latitude", 0.0), 1e-9)
        assertEquals(127.02, result.getDoubleExtra("longitude", 0.0), 1e-9)
        assertEquals(42.5, result.getDoubleExtra("altitude", 0.0), 1e-9)
        assertEquals(10.0, result.getDoubleExtra("horizontalAccuracy", 0.0), 1e-9)
    }

    @Test
    fun answersAnErrorWhenTheSessionCannotStartOrIsNotAuthorized() {
        GeoTestDevice.setUp(arServiceInstalled = false)
        GeoTestDevice.fix(37.5, 127.0, 40.0, accuracy = 1f)
        // Without the AR service the activity finishes during setup, before any clock advance.
        val withoutService = open(limit = 5, timeout = 10)
        val message = errorOf(withoutService)
        assertTrue(message, message.startsWith("The geospatial session could not start"))

        GeoTestDevice.installARService()
        // Once the service is installed but no key is set, the session starts, and a second later
        // localisation fails with ERROR_NOT_AUTHORIZED.
        val withoutKey = open(limit = 5, timeout = 10, apiKey = null)
        runFor(1)
        assertEquals("Geospatial localisation failed: ERROR_NOT_AUTHORIZED", errorOf(withoutKey))
    }
}
