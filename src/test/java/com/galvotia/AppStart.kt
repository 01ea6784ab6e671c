package com.galvotia

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.galvotia.vps.GeoTestDevice
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.captur.CapturStandInServer

/**
 * The app's start: runs MainActivity under Robolectric and plays the Dart side of its engine.
 *
 *     mvn -B -q test -Dtest=AppStart -Dcalls=examples/app-calls.jsonl
 *
 * The calls file has one JSON object a line (blank lines and lines starting with # are skipped):
 * - {"channel": "dev.flutter.pigeon.galvotia.<Api>.<method>", "args": [...]} sends args (omitted:
 *   null, as Dart sends for a method without arguments) on the channel, as Dart's standard codec
 *   writes it, waits for the reply and prints it. Whole numbers that fit 32 bits go as int32, others
 *   as int64, numbers with a point as float64. A custom value goes as {"tag": 129, "fields": [...]}
 *   (a data class: its tag byte and its field list); replies show them the same way.
 * - {"wait": 5} plays the app for 5 seconds more, printing what it sends to Dart.
 * Every message the app sends to the Dart side on the Flutter API channels is printed and answered
 * as Dart answers a void method. The activities the app starts are started, and the stand-in camera
 * films examples/parking-frame.png unless -Dcaptur.camera.frames names other images.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        // Stand-in servers the app needs, on this machine: the Captur API, which knows one station
        // and its models.
        val captur = CapturStandInServer().start()
            .registerLocation(STATION, 37.5547, 126.9707, 500.0)
            .registerModel(STATION, "eBike", CapturStandInServer.DEFAULT_MODEL)
            .registerModel(STATION, "eScooter", CapturStandInServer.DEFAULT_MODEL)
        System.setProperty("captur.baseUrl", captur.baseUrl)

        // The stand-in camera films these images (comma-separated paths; -Dcaptur.camera.frames=...).
        if (System.getProperty("captur.camera.frames") == null) {
            System.setProperty("captur.camera.frames", "examples/parking-frame.png")
        }

        // The HTTP log the app writes (to the device log on a phone) stays off the screen.
        okHttpLog.level = Level.OFF

        // The device: a back camera and the AR service, the user allows the camera and the location,
        // and the location fix is at the station.
        GeoTestDevice.setUp(arServiceInstalled = true)
        GeoTestDevice.fix(37.5547, 126.9707, 38.0, accuracy = 4f)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val calls = File(System.getProperty("calls") ?: "examples/app-calls.jsonl")
        val activities = ActivitiesStart(activity)
        try {
            DartSideStart(activity.flutterEngine!!) { activities.step() }.play(calls)
        } finally {
            captur.stop()
        }
    }

    private companion object {
        const val STATION = "Seoul Station"
        val okHttpLog: Logger = Logger.getLogger("okhttp3.OkHttpClient")
    }
}

/**
 * Does what Android does and Robolectric leaves out: starts the activities the app asked for and
 * hands the results of those that finished back to the activity that asked.
 */
class ActivitiesStart(private val main: Activity) {
    /** The started activities, each with its intent and whether it was started for a result. */
    private val running = mutableListOf<Triple<ActivityController<out Activity>, Intent, Boolean>>()

    fun step() {
        val shadow = shadowOf(main)
        val started = generateSequence { shadow.nextStartedActivity }.toList().reversed()
        val forResult = generateSequence { shadow.nextStartedActivityForResult }
            .filter { it.requestCode >= 0 }.map { it.intent }.toList()
        for (intent in started) {
            val name = intent.component?.className
            println("(Android starts ${name ?: intent.toUri(0)})")
            if (name != null) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(name) as Class<out Activity>
                val controller = Robolectric.buildActivity(type, intent).setup()
                running += Triple(controller, intent, forResult.any { it.filterEquals(intent) })
            }
        }
        running.removeAll { (controller, intent, wantsResult) ->
            val activity = controller.get()
            if (activity.isFinishing) {
                val result = shadowOf(activity)
                println("(${activity.javaClass.simpleName} finished with result ${result.resultCode})")
                if (wantsResult) shadow.receiveResult(intent, result.resultCode, result.resultIntent)
                controller.pause().stop().destroy()
            }
            activity.isFinishing
        }
    }
}

/** The Dart side of an engine: sends calls through its Dart messenger and prints the answers. */
class DartSideStart(engine: FlutterEngine, private val onStep: () -> Unit = {}) {
    private val messenger = engine.dartExecutor.dartMessenger

    init {
        for (channel in FLUTTER_API_CHANNELS) {
            messenger.setMessageHandler(channel) { message, reply ->
                println("app -> Dart  $channel ${show(decode(message))}")
                reply.reply(Codec.encodeMessage(emptyList<Any?>()))
            }
        }
    }

    fun play(calls: File) {
        for (line in calls.readLines().map { it.trim() }) {
            if (line.isEmpty() || line.startsWith("#")) continue
            val call = JSONObject(line)
            if (call.has("wait")) {
                println("(waiting ${call.getLong("wait")} s)")
                playFor(call.getLong("wait"))
            } else {
                send(call.getString("channel"), fromJson(call.opt("args")))
            }
        }
    }

    /** Sends one call and prints its reply; a call left unanswered for a minute is reported. */
    fun send(channel: String, args: Any?) {
        println("Dart -> app  $channel ${show(args)}")
        val answered = CountDownLatch(1)
        var reply: String? = null
        messenger.send(channel, Codec.encodeMessage(args)) { bytes ->
            reply = if (bytes == null) "(empty reply: no handler on the channel, or the handler failed)" else show(decode(bytes))
            answered.countDown()
        }
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(REPLY_TIMEOUT_SECONDS)
        while (answered.count > 0 && System.nanoTime() < deadline) {
            playStep()
        }
        println(if (answered.count == 0L) "  reply      $reply" else "  no reply within $REPLY_TIMEOUT_SECONDS s")
        playFor(0)
    }

    /** Runs the main looper for about the given time (and at least once), with its clock in step. */
    private fun playFor(seconds: Long) {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds)
        do playStep() while (System.nanoTime() < end)
    }

    private fun playStep() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MILLIS))
        onStep()
        Thread.sleep(STEP_MILLIS)
    }

    private fun decode(bytes: ByteBuffer?): Any? =
        try {
            Codec.decodeMessage(bytes)
        } catch (e: RuntimeException) {
            "(undecodable: $e)"
        }

    companion object {
        private const val REPLY_TIMEOUT_SECONDS = 60L
        private const val STEP_MILLIS = 10L

        /** The channels of the Flutter APIs (platform to Dart) that the Dart side listens to. */
        val FLUTTER_API_CHANNELS = listOf(
            "dev.flutter.pigeon.galvotia.LaunchCapturCallbacks.onDecision",
            "dev.flutter.pigeon.galvotia.LaunchCapturCallbacks.onTapToGoodParking",
            "dev.flutter.pigeon.galvotia.BridgePrimerHeadlessUniversalCheckoutCallbacks.onCheckoutComplete",
            "dev.flutter.pigeon.galvotia.BridgePrimerHeadlessUniversalCheckoutCallbacks.onError",
            "dev.flutter.pigeon.galvotia.BridgePrimerHeadlessUniversalCheckoutCallbacks.onTokenizeSuccess",
        )

        fun fromJson(value: Any?): Any? = when {
            value == null || value == JSONObject.NULL -> null
            value is JSONArray -> (0 until value.length()).map { fromJson(value.get(it)) }
            value is JSONObject && value.has("tag") && value.has("fields") && value.length() == 2 ->
                Custom(value.getInt("tag"), fromJson(value.get("fields")))
            value is JSONObject -> value.keys().asSequence().associateWith { fromJson(value.get(it)) }
            else -> value
        }

        fun show(value: Any?): String = when (value) {
            null -> "null"
            is String -> JSONObject.quote(value)
            is Custom -> "{\"tag\":${value.tag},\"fields\":${show(value.fields)}}"
            is List<*> -> value.joinToString(",", "[", "]") { show(it) }
            is Map<*, *> -> value.entries.joinToString(",", "{", "}") {
                JSONObject.quote(it.key.toString()) + ":" + show(it.value)
            }
            else -> value.toString()
        }
    }

    /** A value of a custom type as Dart's codec writes it: the tag byte, then its field list. */
    class Custom(val tag: Int, val fields: Any?)

    /** Dart's standard codec with the custom types of every bridge, read and written as Custom. */
    object Codec : StandardMessageCodec() {
        override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
            if (value is Custom) {
                stream.write(value.tag)
                writeValue(stream, value.fields)
            } else {
                super.writeValue(stream, value)
            }
        }

        override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
            val tag = type.toInt() and 0xff
            return if (tag >= 128) Custom(tag, readValue(buffer)) else super.readValueOfType(type, buffer)
        }
    }
}
