package com.galvotia

import android.util.Base64
import org.robolectric.RuntimeEnvironment
import com.galvotia.zendesk.ZendeskMessagingPlugin
import io.flutter.embedding.engine.FlutterEngine
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class OthersZendeskMessagingPluginTest {
    private val prefix = "dev.flutter.pigeon.galvotia.ZendeskMessaging"

    @Test
    fun initialiseThenShowMessaging() {
        // Added to the engine's plugins, as MainActivity.configureFlutterEngine does.
        val engine = FlutterEngine(RuntimeEnvironment.getApplication())
        engine.plugins.add(ZendeskMessagingPlugin())
        val dart = engine.dartExecutor.dartMessenger

        assertEquals("notInitialised", dart.callFromDart("$prefix.show", null)!![0])

        val badKey = dart.callFromDart("$prefix.initialize", listOf("not a channel key"))!!
        assertEquals(3, badKey.size)
        assertEquals("notInitialised", dart.callFromDart("$prefix.show", null)!![0])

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
