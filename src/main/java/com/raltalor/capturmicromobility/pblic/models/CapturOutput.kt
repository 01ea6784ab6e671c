/*
 * Carries a decision and its reason, plus optional guidance and decision text, realtime
 * predictions and an image, all declared var so each can be reassigned after construction.
 */
package com.raltalor.capturmicromobility.pblic.models

import android.graphics.Bitmap

data class CapturOutput(

    var decision: CapturDecision,
    var reason: String,

    // ---- Guidance ----
    var guidanceTitle: String? = null,
    var guidanceDetail: String? = null,

    // ---- Decision ----
    var decisionTitle: String? = null,
    var decisionDetail: String? = null,

    // ---- Prediction ----
    var realtimePrediction: List<CapturPrediction>? = null,

    var image: Bitmap? = null
)
