/*
 * Calls the getFingerprints channel with no arguments and checks the single map it answers. The
 * map must have exactly four keys and a non-empty fa5s, and its deviceId must equal the ANDROID_ID
 * the test writes into secure settings just before the call.
 */
package com.galvotia

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OthersFingerprintTest {
    private val channel = "dev.flutter.pigeon.galvotia.FingerprintJS.getFingerprints"

    @Test
    fun answersTheFingerprintsAndDeviceId() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dart = activity.flutterEngine!!.dartExecutor.dartMessenger
        // This is written after the activity is built, so the deviceId check needs the id to be
        // read no earlier than the call.
        android.provider.Settings.Secure.putString(
            activity.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "5e1f00aa42"
        )

        val fingerprints = dart.callFromDart(channel, null)!!.single() as Map<*, *>

        assertEquals(setOf("fa5o", "fa5u", "fa5s", "deviceId"), fingerprints.keys)
        assertNotEquals("", fingerprints["fa5s"])
        assertEquals("5e1f00aa42", fingerprints["deviceId"])
    }
}
