/*
 * Records one capture attempt: its id and number, a creation time in Unix seconds that keeps the
 * milliseconds as a fraction, and its mutable list of frames.
 */
package com.raltalor.capturmicromobility.models.analytics

import java.util.Date

data class CapturAttemptIdentifier(
    var attemptId: String,
    var attemptNo: Int,
    // Unix time in seconds
    var timestamp: Double = Date().time.toDouble() / 1000,
    var frames: MutableList<CapturFrameIdentifier> = mutableListOf()
)
