package com.raltalor.capturmicromobility.verifier

import android.content.Context
import androidx.camera.core.ImageProxy
import com.raltalor.capturmicromobility.pblic.models.CapturDecision
import com.raltalor.capturmicromobility.pblic.models.CapturOutput
import com.raltalor.capturmicromobility.predictors.ImagePredictor

/**
 * Turns the model's predictions for a frame into a decision: the label with the highest confidence, read as a
 * decision string, is the decision and its reason; the guidance tells the rider what to do about it.
 */
class ImageVerifierImp(context: Context) {

    private val predictor = ImagePredictor.getInstance(context)

    /**
     * Runs synchronously. Throws CapturException while no model is initialised.
     */
    fun verify(image: ImageProxy, completion: (CapturOutput) -> Unit) {
        predictor.makePredictions(image) { predictions ->
            val best = predictions?.maxByOrNull { it.confidence }
            val reason = best?.classification ?: ""
            val decision = CapturDecision.getDecisionForDecisionString(reason)
            completion(
                CapturOutput(
                    decision,
                    reason,
                    guidanceTitle = titleFor(decision),
                    guidanceDetail = guidanceFor(decision),
                    realtimePrediction = predictions
                )
            )
        }
    }

    fun titleFor(decision: CapturDecision): String = when (decision) {
        CapturDecision.GOOD_PARKING -> "Good parking"
        CapturDecision.IMPROVABLE_PARKING -> "Parking can be improved"
        CapturDecision.BAD_PARKING -> "Bad parking"
        CapturDecision.INSUFFICIENT_INFORMATION -> "Not enough information"
        CapturDecision.NO_DECISION_MAP_DETECTED -> "No vehicle detected"
    }

    private fun guidanceFor(decision: CapturDecision): String = when (decision) {
        CapturDecision.GOOD_PARKING -> "Hold still, the photo is being taken."
        CapturDecision.IMPROVABLE_PARKING -> "Park the vehicle upright and closer to the parking area."
        CapturDecision.BAD_PARKING -> "Move the vehicle out of the way to a permitted parking area."
        CapturDecision.INSUFFICIENT_INFORMATION -> "Step back so the whole vehicle and its surroundings are in the frame."
        CapturDecision.NO_DECISION_MAP_DETECTED -> "Place the vehicle within the frame, photo will be taken automatically."
    }
}
