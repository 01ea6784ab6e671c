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
    fun answersTheFingerprintsAndDeviceIdTheSameOnEveryCall() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dart = activity.flutterEngine!!.dartExecutor.dartMessenger
        android.provider.Settings.Secure.putString(
            activity.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "5e1f00aa42"
        )

        val first = dart.callFromDart(channel, null)!!.single() as Map<*, *>
        val second = dart.callFromDart(channel, null)!!.single() as Map<*, *>

        assertEquals(setOf("fa5o", "fa5u", "fa5s", "deviceId"), first.keys)
        assertEquals(first, second)
        assertEquals(3, setOf(first["fa5o"], first["fa5u"], first["fa5s"]).size)
        assertNotEquals("", first["fa5s"])
        assertEquals("5e1f00aa42", first["deviceId"])
    }
}
