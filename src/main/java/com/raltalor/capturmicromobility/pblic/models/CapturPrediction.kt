package com.raltalor.capturmicromobility.pblic.models

/**
 * Data class representing a prediction result from the Captur model.
 *
 * @property classification The classification label or category assigned by the prediction model.
 * @property confidence The confidence score of the prediction.
 */
data class CapturPrediction(
    /**
     * The classification label or category assigned by the prediction model.
     */
    var classification: String,

    /**
     * The confidence score of the prediction.
     */
    var confidence: Float
)
