/*
 * Robolectric tests of Captur.usecase.processFrame on single-colour frames, with a timeout of 7
 * and a delay of 1 set before each test. processFrame answers through its callback before it
 * returns, and process reads that back as an (output, isFinal) pair. The Robolectric clock is
 * moved by hand to pass the delay or the timeout. The decision upload is picked from the server's
 * recorded uploads.
 */
package com.raltalor.capturmicromobility

import android.graphics.Color
import com.raltalor.capturmicromobility.pblic.Captur
import com.raltalor.capturmicromobility.pblic.models.CapturAssetType
import com.raltalor.capturmicromobility.pblic.models.CapturDecision
import com.raltalor.capturmicromobility.pblic.models.CapturOutput
import com.raltalor.capturmicromobility.storage.CapturStorage
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import standin.captur.CapturStandInServer

@RunWith(RobolectricTestRunner::class)
class CapturUsecaseTest {
    private lateinit var server: CapturStandInServer

    @Before
    fun setUp() {
        server = startCapturAtStation()
        Captur.setTimeout(7)
        Captur.setDelay(1)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("captur.baseUrl")
    }

    private fun process(color: Int): Pair<CapturOutput, Boolean> {
        var result: Pair<CapturOutput, Boolean>? = null
        Captur.usecase.processFrame(TestFrame(color)) { output, isFinal -> result = output to isFinal }
        // result is only set inside the callback, so this throws if processFrame returned without
        // calling back.
        return result!!
    }

    @Test
    fun framesGiveGuidanceUntilTheDelayThenADecisionWhichIsUploaded() {
        assertEquals(true to null, awaitCallback { Captur.prepareModel(STATION, CapturAssetType.E_BIKE, null, null, it) })
        // The stored reference travels with the decision upload and is checked there below.
        CapturStorage.reference = "ride-42"
        Captur.usecase.startSession()

        // Before the delay has passed, a red frame is read as badParking but only as guidance, not
        // as a final result.
        val (guidance, guidanceFinal) = process(Color.rgb(0xC6, 0x28, 0x28))
        assertFalse(guidanceFinal)
        assertEquals(CapturDecision.BAD_PARKING, guidance.decision)
        assertEquals("badParking", guidance.reason)
        assertNotNull(guidance.guidanceDetail)

        // Advancing 1000 ms passes the delay of 1 set in setUp, so the next frame gives the final
        // decision.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1000))
        val (decision, isFinal) = process(Color.rgb(0x30, 0x80, 0x30))
        assertTrue(isFinal)
        assertEquals(CapturDecision.GOOD_PARKING, decision.decision)
        // The 64x48 frame comes back with height 64 and width 48, consistent with the 90-degree
        // rotation TestFrame reports.
        assertEquals(64 to 48, decision.image!!.height to decision.image!!.width)
        // Later frames of the attempt repeat its decision.
        assertEquals(decision to true, process(Color.rgb(0xC6, 0x28, 0x28)))

        // A late upload of an earlier test may reach this server too.
        val upload = waitFor { server.uploads.firstOrNull { it.path == "/sdk/v2/media/decision-upload" && it.fields["decision"] == "goodParking" } }
        assertEquals("ride-42", upload.fields["reference"])
        assertEquals(1, upload.fileSizes.size)
    }

    @Test
    fun withoutAModelOnlyTheTimeoutEndsTheAttempt() {
        Captur.usecase.startSession()
        // Without prepareModel there is no model, so frames give NO_DECISION_MAP_DETECTED and no
        // final result.
        val (output, isFinal) = process(Color.GREEN)
        assertFalse(isFinal)
        assertEquals(CapturDecision.NO_DECISION_MAP_DETECTED, output.decision)

        // Advancing by the whole timeout of 7 makes the next frame final even without a decision.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(7))
        val (last, lastFinal) = process(Color.GREEN)
        assertTrue(lastFinal)
        assertEquals("Model not initialized", last.reason)
    }
}
