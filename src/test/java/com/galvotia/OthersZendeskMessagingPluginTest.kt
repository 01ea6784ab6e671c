/*
 * Checks the ZendeskMessaging channels in order. First, show answers an error whose code is
 * "notInitialised". Then initialize takes a Base64 channel key wrapping JSON with a settings_url.
 * After that, show succeeds and logs showMessaging with that URL under the tag "Zendesk".
 */
package com.galvotia

import android.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class OthersZendeskMessagingPluginTest {
    private val prefix = "dev.flutter.pigeon.galvotia.ZendeskMessaging"

    @Test
    fun initialiseThenShowMessaging() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dart = activity.flutterEngine!!.dartExecutor.dartMessenger

        // The first item of an error reply is its code.
        assertEquals("notInitialised", dart.callFromDart("$prefix.show", null)!![0])

        // NO_WRAP keeps the encoded key on one line. The logged URL shows that initialize decodes
        // the key and reads settings_url from it.
        val channelKey = Base64.encodeToString(
            """{"settings_url":"https://example.zendesk.com/mobile_sdk_api/settings/01ABC.json"}""".toByteArray(),
            Base64.NO_WRAP
        )
        assertEquals(listOf(null), dart.callFromDart("$prefix.initialize", listOf(channelKey)))
        assertEquals(listOf(null), dart.callFromDart("$prefix.show", null))
        assertEquals(
            listOf("showMessaging https://example.zendesk.com/mobile_sdk_api/settings/01ABC.json"),
            ShadowLog.getLogsForTag("Zendesk").map { it.msg }
        )
    }
}
