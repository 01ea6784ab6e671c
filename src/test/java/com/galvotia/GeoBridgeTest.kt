/*
 * Tests MainActivity's GeospatialARCoreApi bridge by sending Pigeon-encoded messages on its Dart
 * messenger and checking the decoded replies. Each test first sets up GeoTestDevice with or
 * without the AR service and with a location fix, then sends a call. A session reply only arrives
 * after runGeoActivity has played the GeoActivity that MainActivity started for a result and
 * handed that result back, so the order is: call, then runGeoActivity, then read the reply.
 */
package com.galvotia

import android.app.Activity
import android.os.Looper
import com.galvotia.vps.GeoActivity
import com.galvotia.vps.GeoTestDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import java.time.Duration
import unnamed.Coordinate
import unnamed.GeospatialARCoreApi

/** The GeospatialARCoreApi calls as Dart makes them, through MainActivity's registered bridge. */
@RunWith(RobolectricTestRunner::class)
class GeoBridgeTest {
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // Built through setup(), so the Flutter engine with the bridge's handlers is ready before
        // any test sends a call.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** Sends one call from the Dart side; the returned function gives the decoded reply, if any. */
    private fun call(method: String, args: List<Any?>?): () -> List<*>? {
        var reply: List<*>? = null
        val codec = GeospatialARCoreApi.codec
        activity.flutterEngine!!.dartExecutor.dartMessenger.send(
            "dev.flutter.pigeon.galvotia.GeospatialARCoreApi.$method", codec.encodeMessage(args)
        ) { bytes -> reply = codec.decodeMessage(bytes) as List<*> }
        shadowOf(Looper.getMainLooper()).idle()
        // Returns a reader rather than the value, because a session's reply only comes after
        // runGeoActivity runs the looper again.
        return { reply }
    }

    /** Runs the GeoActivity that MainActivity opened for its result, and hands the result back. */
    private fun runGeoActivity(seconds: Long) {
        val started: ShadowActivity.IntentForResult = shadowOf(activity).nextStartedActivityForResult
        assertEquals(GeoActivity::class.java.name, started.intent.component!!.className)
        val geo = Robolectric.buildActivity(GeoActivity::class.java, started.intent).setup().get()
        // Advances the looper clock by seconds so GeoActivity's timed work runs; in the timeout
        // test 4 s passes the 3 s limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        // Robolectric does not deliver results itself: this passes GeoActivity's result code and
        // intent to MainActivity, and the idle below runs the reply that follows.
        shadowOf(activity).receiveResult(started.intent, shadowOf(geo).resultCode, shadowOf(geo).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun isARSupportedAnswersWhetherTheARServiceIsInstalled() {
        GeoTestDevice.setUp(arServiceInstalled = false)
        assertEquals(listOf(false), call("isARSupported", null)())
        GeoTestDevice.installARService()
        assertEquals(listOf(true), call("isARSupported", null)())
    }

    @Test
    fun sessionAnswersTheCoordinateWithTheKeyDartGave() {
        GeoTestDevice.setUp(arServiceInstalled = true)
        GeoTestDevice.fix(37.5, 127.0, 40.0, accuracy = 4f)
        // With the fix at accuracy 4 within the 5 asked for, the reply is that fix as a Coordinate
        // with accuracy 4.0.
        val reply = call("startGeospatialARCoreSession", listOf("dart-key", 5L, 30L, false, mapOf<String, String>()))
        runGeoActivity(1)
        assertEquals(listOf(Coordinate(37.5, 127.0, 40.0, 4.0)), reply())
    }

    @Test
    fun timeoutReachesDartAsAnErrorWithTheScreensMessage() {
        GeoTestDevice.setUp(arServiceInstalled = true)
        GeoTestDevice.fix(37.5, 127.0, 40.0, accuracy = 50f)
        // Accuracy 50 never comes within 5, so after 3 s the reply is a three-entry error whose
        // second entry carries the screen's message.
        val reply = call("startGeospatialARCoreSession", listOf("dart-key", 5L, 3L, false, mapOf<String, String>()))
        runGeoActivity(4)
        val error = reply()!!
        assertEquals(3, error.size)
        assertTrue(error[1].toString(), error[1].toString().contains("No position within 5 m after 3 s"))
    }
}
