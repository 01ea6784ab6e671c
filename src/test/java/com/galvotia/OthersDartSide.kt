package com.galvotia

import android.os.Looper
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec
import java.nio.ByteBuffer
import org.robolectric.Shadows.shadowOf

/**
 * Plays the Dart side of the engine's pipe: sends one call on [channel] and runs the main looper
 * until the reply arrives. Returns the decoded reply, [result] or [code, message, details].
 */
fun BinaryMessenger.callFromDart(
    channel: String,
    args: List<Any?>?,
    codec: MessageCodec<Any?> = StandardMessageCodec.INSTANCE
): List<Any?>? {
    var replied = false
    var answer: ByteBuffer? = null
    send(channel, codec.encodeMessage(args)) { replied = true; answer = it }
    val deadline = System.currentTimeMillis() + 10_000
    while (!replied && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        if (!replied) Thread.sleep(10)
    }
    check(replied) { "no reply on $channel" }
    @Suppress("UNCHECKED_CAST")
    return codec.decodeMessage(answer) as List<Any?>?
}
