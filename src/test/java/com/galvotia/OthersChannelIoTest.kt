/*
 * Exercises the ChannelIOApi channels through MainActivity's Dart messenger, encoding with
 * ChannelIOApi.codec so that BootConfiguration and BootResult can round-trip. setUp shuts down any
 * session left by an earlier test and then clears the log, so each test starts unbooted with an
 * empty log. Results are read both from the call replies and from log lines under the tag
 * "ChannelIO".
 */
package com.galvotia

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import io.flutter.plugin.common.BinaryMessenger
import unnamed.BootConfiguration
import unnamed.BootResult
import unnamed.ChannelIOApi

@RunWith(RobolectricTestRunner::class)
class OthersChannelIoTest {
    private val prefix = "dev.flutter.pigeon.galvotia.ChannelIOApi"
    private val pluginKey = "3f2b8c1e-5a7d-4e09-9c61-0b4d2e8f7a15"
    private lateinit var dart: BinaryMessenger

    @Before
    fun setUp() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        dart = activity.flutterEngine!!.dartExecutor.dartMessenger
        // Shutdown runs before the log is cleared, so its own log line does not show up in the
        // tests.
        call("shutdown")
        ShadowLog.clear()
    }

    /**
     * The vararg arguments become the argument list that Dart would send.
     */
    private fun call(method: String, vararg args: Any?) =
        dart.callFromDart("$prefix.$method", args.toList(), ChannelIOApi.codec)

    private fun channelLog() = ShadowLog.getLogsForTag("ChannelIO").map { it.msg }

    @Test
    fun bootAnswersFromTheConfiguration() {
        val profile = mapOf<String?, String?>("name" to "Ana", "phone" to "+6281234", "plan" to "monthly")

        assertEquals(
            listOf(BootResult("SUCCESS", "member-7")),
            call("boot", BootConfiguration(pluginKey, "member-7", profile))
        )

        // An empty plugin key makes boot answer an error reply of three items, code, message and
        // details; the items are joined so the status text can be found in any of them.
        val failed = call("boot", BootConfiguration("", "member-7"))!!
        assertEquals(3, failed.size)
        assertTrue(failed.joinToString().contains("Boot failed with status: ACCESS_DENIED"))
    }

    @Test
    fun otherCallsActOnTheBootedSession() {
        call("boot", BootConfiguration(pluginKey, "member-7"))
        // Clearing after boot leaves only the log lines of the calls that follow, in call order.
        ShadowLog.clear()
        call("showChannelButton")
        call("openChat", "chat-1", "Hello")
        call("showMessenger")
        call("track", "ride_started")
        call("sleep")
        call("shutdown")
        assertEquals(
            listOf(
                "showChannelButton",
                "openChat chat-1 message Hello",
                "showMessenger",
                "track ride_started",
                "sleep",
                "shutdown"
            ),
            channelLog()
        )
    }
}
