/*
 * Polls ARCore's Earth every FRAME_INTERVAL_MS on the main looper until one of three outcomes
 * closes the screen through answer: an accurate enough pose, an Earth state other than ENABLED, or
 * the timeout posted next to the first poll. The poll and the timeout share one handler, so
 * clearing it cancels both together. The session is created and resumed in onCreate and closed
 * only in onDestroy.
 */
package com.galvotia.vps

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import android.app.Activity
import com.google.ar.core.Config
import com.google.ar.core.Earth
import com.google.ar.core.GeospatialPose
import com.google.ar.core.Session
import com.google.ar.core.TrackingState
import java.util.concurrent.TimeUnit

/**
 * The geospatial screen. It runs an ARCore session in geospatial mode and answers RESULT_OK with
 * the camera's position once its horizontal accuracy is within the limit, or RESULT_CANCELED with
 * an ERROR_MESSAGE when the timeout passes first or the session cannot start.
 */
class GeoActivity : Activity() {
    /**
     * The main looper runs checkPose and the timeout on the UI thread, where statusView is updated
     * and finish is called.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var session: Session? = null
    private lateinit var statusView: TextView
    /**
     * When the extra is missing this stays 0, so only a pose reporting an accuracy of 0 m or less
     * is accepted.
     */
    private var horizontalAccuracyLowerLimitInMeters = 0L
    private var showAdditionalDebugInfo = false

    // Runs once per frame until the pose is accurate enough or the screen answers otherwise.
    private val checkPose = object : Runnable {
        override fun run() {
            // Returning here posts nothing, so the loop stops.
            val session = session ?: return
            session.update()
            // With no Earth yet, nothing is reposted, so polling stops and only the timeout can
            // answer.
            val earth = session.earth ?: return
            if (earth.earthState != Earth.EarthState.ENABLED) {
                answerError("Geospatial localisation failed: ${earth.earthState}")
                return
            }
            if (earth.trackingState == TrackingState.TRACKING) {
                val pose = earth.cameraGeospatialPose
                showState(pose)
                // With a limit of 5, an accuracy of 4.2 answers RESULT_OK, while 7.8 goes on
                // polling.
                if (pose.horizontalAccuracy <= horizontalAccuracyLowerLimitInMeters) {
                    // Stored as doubles, which is what MainActivity reads back.
                    answer(
                        RESULT_OK,
                        Intent()
                            .putExtra("latitude", pose.latitude)
                            .putExtra("longitude", pose.longitude)
                            .putExtra("altitude", pose.altitude)
                            .putExtra("horizontalAccuracy", pose.horizontalAccuracy)
                    )
                    return
                }
            }
            // Reached when not tracking or not yet accurate enough.
            handler.postDelayed(this, FRAME_INTERVAL_MS)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        horizontalAccuracyLowerLimitInMeters = intent.getLongExtra("horizontalAccuracyLowerLimitInMeters", 0L)
        val cameraTimeoutInSeconds = intent.getLongExtra("cameraTimeoutInSeconds", 0L)
        showAdditionalDebugInfo = intent.getBooleanExtra("showAdditionalDebugInfo", false)
        statusView = TextView(this)
        setContentView(statusView)
        showState(null)
        try {
            session = Session(this).also { session ->
                session.configure(Config(session).setGeospatialMode(Config.GeospatialMode.ENABLED))
                // An exception from creating, configuring or resuming the session lands in the
                // catch below.
                session.resume()
            }
        } catch (e: Exception) {
            answerError("The geospatial session could not start: ${e.message}")
            // Returning skips posting the timeout and the first poll, since the screen is already
            // finishing.
            return
        }
        // This is posted before checkPose, so with the default timeout of 0 s it runs first and
        // answers with an error before any frame is checked.
        handler.postDelayed({
            answerError("No position within $horizontalAccuracyLowerLimitInMeters m after $cameraTimeoutInSeconds s")
        }, TimeUnit.SECONDS.toMillis(cameraTimeoutInSeconds))
        handler.post(checkPose)
    }

    private fun showState(pose: GeospatialPose?) {
        // A missing key falls back to the literal.
        val localizing = GeoAppLocalizationsSingleton.getInstance().getLocalization("native_vps_localizing")
            ?: "Finding your position…"
        statusView.text = if (showAdditionalDebugInfo && pose != null) {
            "$localizing\nLatitude: ${pose.latitude}\nLongitude: ${pose.longitude}\n" +
                "Altitude: ${pose.altitude} m\nHorizontal accuracy: ${pose.horizontalAccuracy} m"
        } else {
            localizing
        }
    }

    private fun answerError(message: String) {
        answer(RESULT_CANCELED, Intent().putExtra("ERROR_MESSAGE", message))
    }

    // The first answer wins: the pending frame and timeout are dropped before the screen closes.
    private fun answer(resultCode: Int, data: Intent) {
        // Removes both the pending poll and the timeout.
        handler.removeCallbacksAndMessages(null)
        setResult(resultCode, data)
        finish()
    }

    override fun onDestroy() {
        // This also covers a screen closed without an answer; with no setResult call, the caller
        // sees RESULT_CANCELED with no data.
        handler.removeCallbacksAndMessages(null)
        session?.close()
        // After this, a late checkPose stops at its first line.
        session = null
        super.onDestroy()
    }

    companion object {
        private const val FRAME_INTERVAL_MS = 100L
    }
}
