/*
 * Turns a string callback into a coroutine resume, pairing the value with the fixed tag "fa5u".
 */
package com.galvotia

import kotlin.coroutines.Continuation

internal class FingerprintUniqueCallback(private val continuation: Continuation<Pair<String, String>>) : (String) -> Unit {
    override fun invoke(value: String) {
        continuation.resumeWith(kotlin.Result.success(Pair("fa5u", value)))
    }
}
