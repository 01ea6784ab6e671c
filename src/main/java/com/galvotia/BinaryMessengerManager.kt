package com.galvotia

import io.flutter.plugin.common.BinaryMessenger

/**
 * Keeps the engine's messenger under a key, because a BinaryMessenger cannot travel in an Intent:
 * MainActivity puts it here and passes the key as the "messenger" extra; the screen it starts gets
 * it back with that key. A later put under the same key replaces it.
 */
object BinaryMessengerManager {
    private val messengers = HashMap<String, BinaryMessenger?>()

    fun put(key: String, messenger: BinaryMessenger?) {
        messengers[key] = messenger
    }

    fun get(key: String?): BinaryMessenger? {
        return messengers[key]
    }
}
