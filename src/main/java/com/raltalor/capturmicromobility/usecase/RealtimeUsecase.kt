package com.raltalor.capturmicromobility.usecase

import android.graphics.Bitmap
import android.os.SystemClock
import androidx.camera.core.ImageProxy
import com.raltalor.capturmicromobility.analytics.CapturAnalytics
import com.raltalor.capturmicromobility.ext.rotate
import com.raltalor.capturmicromobility.models.analytics.CapturAttemptIdentifier
import com.raltalor.capturmicromobility.models.analytics.CapturDeviceIdentifier
import com.raltalor.capturmicromobility.models.analytics.CapturFrameIdentifier
import com.raltalor.capturmicromobility.models.analytics.CapturSessionIdentifier
import com.raltalor.capturmicromobility.models.api.request.CapturEventType
import com.raltalor.capturmicromobility.models.api.request.CapturSummaryAnalyticsRequest
import com.raltalor.capturmicromobility.models.api.request.LogOptions
import com.raltalor.capturmicromobility.network.module.CapturNetwork
import com.raltalor.capturmicromobility.pblic.Captur
import com.raltalor.capturmicromobility.pblic.models.CapturDecision
import com.raltalor.capturmicromobility.pblic.models.CapturOutput
import com.raltalor.capturmicromobility.storage.CapturStorage
import com.raltalor.capturmicromobility.utils.Functions
import com.raltalor.capturmicromobility.verifier.ImageVerifierImp
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Decides a parking photo from live frames. Before Captur.delayTime seconds of an attempt have passed every frame
 * gives guidance only; after that the first frame with a parking decision (good, improvable or bad) is final, and
 * once Captur.timeOut seconds have passed the next frame is final whatever it shows. The final frame's photo and
 * the attempt's summary are uploaded. Frames given after the final decision get that decision again, until
 * startSession begins a new attempt.
 */
class RealtimeUsecase(private val verifier: ImageVerifierImp) : UsecaseProtocol {

    private var startTime = 0L
    private var session: CapturSessionIdentifier? = null
    private var attempt: CapturAttemptIdentifier? = null
    private var finalOutput: CapturOutput? = null

    /**
     * A new attempt for the same ride reference (a retake) stays in the same session with the next attempt number.
     */
    @Synchronized
    override fun startSession() {
        val previous = session
        val sameRide = previous != null && previous.reference == CapturStorage.reference
        if (!sameRide) {
            session = CapturSessionIdentifier(UUID.randomUUID().toString())
        }
        val attemptNo = if (sameRide) (attempt?.attemptNo ?: 0) + 1 else 1
        attempt = CapturAttemptIdentifier(UUID.randomUUID().toString(), attemptNo)
        startTime = SystemClock.elapsedRealtime()
        finalOutput = null
    }

    @Synchronized
    override fun processFrame(image: ImageProxy, completion: (CapturOutput, Boolean) -> Unit) {
        if (attempt == null) startSession()
        finalOutput?.let {
            completion(it, true)
            return
        }
        val elapsed = SystemClock.elapsedRealtime() - startTime

        var output = CapturOutput(CapturDecision.NO_DECISION_MAP_DETECTED, "")
        val predicted = try {
            verifier.verify(image) { output = it }
            true
        } catch (e: Exception) {
            // Without a prediction (no model initialised) the frame decides nothing until the timeout.
            output = CapturOutput(CapturDecision.NO_DECISION_MAP_DETECTED, e.localizedMessage ?: "")
            false
        }

        val conclusive = output.decision in listOf(CapturDecision.GOOD_PARKING, CapturDecision.IMPROVABLE_PARKING, CapturDecision.BAD_PARKING)
        val isFinal = elapsed >= Captur.timeOut * 1000L || (conclusive && elapsed >= Captur.delayTime * 1000L)

        var photo: Bitmap? = null
        if (isFinal) {
            photo = image.toBitmap().rotate(image.imageInfo.rotationDegrees)
            output.image = photo
            output.decisionTitle = verifier.titleFor(output.decision)
            output.decisionDetail = output.guidanceDetail
            finalOutput = output
        }

        val frames = attempt!!.frames
        frames.add(
            CapturFrameIdentifier(
                frameNo = frames.size + 1,
                reason = output.reason,
                decision = output.decision.decision,
                frameAction = when {
                    isFinal -> CapturFrameIdentifier.FrameAction.DECIDE
                    predicted -> CapturFrameIdentifier.FrameAction.GUIDE
                    else -> CapturFrameIdentifier.FrameAction.NONE
                },
                predictions = output.realtimePrediction ?: emptyList(),
                base64String = photo?.let { Functions.createThumbnailImage(it, THUMBNAIL_WIDTH, THUMBNAIL_WIDTH * it.height / it.width) }
            )
        )

        if (photo != null) {
            upload(output, photo)
        }
        completion(output, isFinal)
    }

    /**
     * Sends the attempt's summary and the decided photo. Returns at once; a failure is logged.
     */
    private fun upload(output: CapturOutput, photo: Bitmap) {
        val session = session!!
        val attempt = attempt!!
        // The map is made now, so frames added later do not change what is sent.
        val summary = Functions.convertToMap(CapturSummaryAnalyticsRequest(session, CapturDeviceIdentifier(), attempt))
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("sessionId", session.sessionId)
            .addFormDataPart("attemptId", attempt.attemptId)
            .addFormDataPart("reference", session.reference ?: "")
            .addFormDataPart("decision", output.decision.decision)
            .addFormDataPart("reason", output.reason)
            .addFormDataPart("image", "${attempt.attemptId}.jpg", Functions.convertBitmapToJPEG(photo).toRequestBody("image/jpeg".toMediaType()))
            .build()

        CoroutineScope(Dispatchers.IO).launch {
            CapturNetwork.sendAttemptSummary(summary) { _, error ->
                error?.let { CapturAnalytics.shared.logEvent("API analytics/attempt error", CapturEventType.ERROR, LogOptions.apiError, mapOf("method" to "processFrame", "message" to it.errorMessage)) }
            }
            CapturNetwork.uploadFormData(body) { _, error ->
                error?.let { CapturAnalytics.shared.logEvent("API decision-upload error", CapturEventType.ERROR, LogOptions.apiError, mapOf("method" to "processFrame", "message" to it.errorMessage)) }
            }
        }
    }

    private companion object {
        const val THUMBNAIL_WIDTH = 160
    }
}
