/*
 * Records one frame within an attempt: its model predictions, the decision and reason, the action
 * taken, and an optional Base64 string.
 */
package com.raltalor.capturmicromobility.models.analytics

import com.raltalor.capturmicromobility.pblic.models.CapturPrediction
import java.util.Date
import java.util.UUID

/**
 * Unless given, each instance gets a fresh random UUID as frameId and the creation time.
 */
data class CapturFrameIdentifier(
    var frameId: String = UUID.randomUUID().toString(),
    var frameNo: Int,
    var reason: String,
    var decision: String,
    var frameAction: FrameAction,
    var predictions: List<CapturPrediction>,
    // Unix time in seconds
    var timestamp: Double = Date().time.toDouble() / 1000,
    var base64String: String? = null
) {
    enum class FrameAction {
        DECIDE, GUIDE, NONE
    }
}
