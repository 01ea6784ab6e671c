package com.galvotia

import com.leanplum.Leanplum
import com.leanplum.callbacks.StartCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OthersLeanplumTest {
    private val prefix = "dev.flutter.pigeon.galvotia.BridgeLeanplumNativeMethod"

    @Test
    fun initSetUserAttributesAndTrackRunWithoutANetwork() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dart = activity.flutterEngine!!.dartExecutor.dartMessenger
        val codec = LeanplumMessage.BridgeLeanplumNativeMethod.getCodec()
        var startAnswered = false
        Leanplum.addStartResponseHandler(object : StartCallback() {
            override fun onResponse(success: Boolean) {
                startAnswered = true
            }
        })

        assertEquals(listOf(null), dart.callFromDart("$prefix.init", listOf("app_test", "prod_key"), codec))
        assertEquals(activity, Leanplum.getContext())
        // With no server to reach, start still answers (unsuccessfully) and the SDK goes on offline.
        val deadline = System.currentTimeMillis() + 10_000
        while (!startAnswered && System.currentTimeMillis() < deadline) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(startAnswered)

        val attributes = LeanplumMessage.BridgeLeanplumUserAttributes.Builder()
            .setUserId("user-7")
            .setEmail("rider@example.com")
            .setProps(mapOf("plan" to "monthly"))
            .build()
        assertEquals(listOf(null), dart.callFromDart("$prefix.setUserAttributes", listOf(attributes), codec))
        assertEquals("user-7", Leanplum.getUserId())

        assertEquals(
            listOf(null),
            dart.callFromDart("$prefix.track", listOf("RIDE_ENDED", mapOf("minutes" to 12)), codec)
        )
    }
}
