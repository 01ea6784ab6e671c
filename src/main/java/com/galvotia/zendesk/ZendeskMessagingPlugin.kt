/*
 * Registers two handlers when attached. Initialize stores the Zendesk instance that show needs, so
 * show answers notInitialised until an initialize call succeeds. The initialize reply is sent from
 * the SDK's callbacks, not when the handler returns. Both channels are kept so that detaching can
 * remove their handlers.
 */
package com.galvotia.zendesk

import android.content.Context
import android.util.Log
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.StandardMessageCodec
import zendesk.android.Zendesk

/**
 * Lets Dart initialise Zendesk messaging with a channel key and then show it. Each method has its
 * own channel, dev.flutter.pigeon.galvotia.ZendeskMessaging.<method>, and is answered in the Pigeon
 * form: [result] on success, [code, message, details] on failure.
 */
class ZendeskMessagingPlugin : FlutterPlugin {
    private var channels: List<BasicMessageChannel<Any?>> = emptyList()

    /** Null until an initialize call succeeds. */
    private var zendesk: Zendesk? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        val context: Context = binding.applicationContext
        val initialize = BasicMessageChannel<Any?>(
            binding.binaryMessenger, "$CHANNEL_PREFIX.initialize", StandardMessageCodec.INSTANCE
        )
        initialize.setMessageHandler { message, reply ->
            val channelKey = (message as List<*>)[0] as String
            Zendesk.initialize(
                context,
                channelKey,
                { zendesk = it; reply.reply(listOf(null)) },
                { error ->
                    Log.d("ZendeskMessagingPlugin", "initialize failed: $error")
                    // A failure leaves zendesk unchanged, so an earlier successful instance stays
                    // usable.
                    reply.reply(wrapError(error))
                }
            )
        }
        val show = BasicMessageChannel<Any?>(
            binding.binaryMessenger, "$CHANNEL_PREFIX.show", StandardMessageCodec.INSTANCE
        )
        show.setMessageHandler { _, reply ->
            val zendesk = zendesk
            if (zendesk == null) {
                reply.reply(listOf("notInitialised", "Zendesk messaging is not initialised", null))
            } else {
                zendesk.messaging.showMessaging(context)
                // The reply is sent right after the showMessaging call.
                reply.reply(listOf(null))
            }
        }
        channels = listOf(initialize, show)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // The zendesk field keeps its value after detaching.
        channels.forEach { it.setMessageHandler(null) }
        channels = emptyList()
    }

    /**
     * Unlike RefreshTokenKeychain.wrapError, the simple class name goes in the code slot and
     * toString goes in the message slot.
     */
    private fun wrapError(exception: Throwable): List<Any?> = listOf(
        exception.javaClass.simpleName,
        exception.toString(),
        "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
    )

    private companion object {
        const val CHANNEL_PREFIX = "dev.flutter.pigeon.galvotia.ZendeskMessaging"
    }
}
