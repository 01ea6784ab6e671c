/*
 * Robolectric tests of the Captur SDK's model lifecycle, run against a local CapturStandInServer.
 * startCapturAtStation starts the server for each test, and tearDown stops it and clears the base
 * URL property. Most tests go through prepare, which calls prepareModel and blocks on its
 * callback. They then check the stored location, etag and slug history, and the .tflite file named
 * after the stored model slug. getConfig and initialiseModel are tried before and after a
 * successful prepare. One test serves a truncated chunked body from a raw socket to see that a cut
 * download leaves no loadable model.
 */
package com.raltalor.capturmicromobility

import android.content.Context
import com.raltalor.capturmicromobility.exceptions.CapturException
import com.raltalor.capturmicromobility.model_management.CapturModelManagement
import com.raltalor.capturmicromobility.pblic.Captur
import com.raltalor.capturmicromobility.pblic.error.CapturError.ErrorType
import com.raltalor.capturmicromobility.pblic.models.CapturAssetType
import com.raltalor.capturmicromobility.storage.CapturStorage
import java.io.File
import java.net.ServerSocket
import kotlin.concurrent.thread
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.captur.CapturStandInServer

@RunWith(RobolectricTestRunner::class)
class CapturSdkTest {
    private lateinit var server: CapturStandInServer
    private lateinit var context: Context

    @Before
    fun setUp() {
        // Besides starting the server, this resets the predictor singleton, points the SDK at the
        // server through captur.baseUrl and calls Captur.init on this test's application.
        server = startCapturAtStation()
        context = RuntimeEnvironment.getApplication()
    }

    @After
    fun tearDown() {
        server.stop()
        // System properties are process-wide, so the URL of this stopped server is removed before
        // another test runs.
        System.clearProperty("captur.baseUrl")
    }

    /**
     * Returns the (success, error) pair the callback delivered. A null name with coordinates makes
     * the SDK resolve the location from lat and lng, as the first test does.
     */
    private fun prepare(name: String?, assetType: CapturAssetType = CapturAssetType.E_BIKE, lat: Double? = null, lng: Double? = null) =
        awaitCallback { Captur.prepareModel(name, assetType, lat, lng, it) }

    /**
     * These coordinates lie about 0.0003 degrees north and east of the point registered for
     * STATION (37.5547, 126.9707).
     */
    private fun getConfig() = awaitCallback { Captur.getConfig(null, CapturAssetType.E_BIKE, 37.5550, 126.9710, it) }

    /**
     * The file name comes from the slug in the stored client configuration, so this only works
     * after a successful prepare; before that the !! throws.
     */
    private fun modelFile() = File(context.filesDir, "${CapturStorage.getCapturClientConfigurationCoreResponse()!!.data.modelSlug}.tflite")

    @Test
    fun prepareModelByCoordinatesDownloadsInitialisesAndThenGetConfigSucceeds() {
        // With no name given, the coordinates resolve to STATION, which prepare then stores as the
        // location.
        assertEquals(true to null, prepare(null, lat = 37.5550, lng = 126.9710))
        assertEquals(STATION, CapturStorage.getLocation())
        assertEquals(CapturStandInServer.DEFAULT_MODEL, modelFile().readText())
        assertEquals(true to null, getConfig())
        assertTrue(Captur.initialiseModel().status)
    }

    @Test
    fun prepareModelDownloadsOnlyWhenTheEtagChanges() {
        assertEquals(true to null, prepare(STATION))
        // With the same etag the local file is loaded as it is, not downloaded again.
        val edited = "goodParking #000000\n"
        modelFile().writeText(edited)
        assertEquals(true to null, prepare(STATION))
        assertEquals(edited, modelFile().readText())

        val newModel = "goodParking #00FF00\nbadParking #FF0000\n"
        // Registering new content for the same station and asset makes the next prepare download
        // again, replacing the edited file.
        server.registerModel(STATION, CapturAssetType.E_BIKE.value, newModel)
        assertEquals(true to null, prepare(STATION))
        assertEquals(newModel, modelFile().readText())
    }

    @Test
    fun getConfigNeedsAnInitialisedModelAndAKnownLocation() {
        CapturStorage.storeLocation(STATION)
        // No model has been prepared yet, so a stored location alone does not let getConfig
        // succeed.
        assertEquals(ErrorType.MODEL_INITIALIZATION_FAILED, getConfig().second!!.errorType)

        assertEquals(true to null, prepare(STATION))
        val (success, error) = awaitCallback { Captur.getConfig(null, CapturAssetType.E_BIKE, 0.0, 0.0, it) }
        // The stored name is known to the server, so coordinates outside it still resolve.
        assertTrue(success)
        assertNull(error)
        server.stop()
        // With the server stopped, the config request fails and is reported as SERVER_ERROR.
        assertEquals(ErrorType.SERVER_ERROR, getConfig().second!!.errorType)
        // A failed prepareModel leaves the location it clears at its start cleared, so getConfig
        // asks for prepareModel first.
        assertFalse(prepare(STATION).first)
        assertEquals(ErrorType.LOCATION_NAME_EMPTY, getConfig().second!!.errorType)
    }

    @Test
    fun initialiseModelNeedsTheModelOnTheDevice() {
        assertEquals(ErrorType.MODEL_DOES_NOT_EXIST_ON_DEVICE, Captur.initialiseModel().error!!.errorType)

        assertEquals(true to null, prepare(STATION))
        val result = Captur.initialiseModel()
        assertTrue(result.status)
        assertNull(result.error)

        // This file exists but cannot be loaded, which gives a different error from a missing
        // file.
        modelFile().writeText("not a model")
        assertEquals(ErrorType.MODEL_INITIALIZATION_FAILED, Captur.initialiseModel().error!!.errorType)

        modelFile().delete()
        assertEquals(ErrorType.MODEL_DOES_NOT_EXIST_ON_DEVICE, Captur.initialiseModel().error!!.errorType)
        // The missing file also cleared the stored etag, so the next prepareModel downloads again.
        assertNull(CapturStorage.getEtag(CapturStorage.getCapturClientConfigurationCoreResponse()!!.data.modelSlug))
    }

    @Test
    fun eventsOfAPrepareModelRunAreUploadedUnderItsEventGroupByTheNextRun() {
        assertEquals(true to null, prepare(STATION))
        val group = CapturStorage.getEventGroupId()
        assertEquals(true to null, prepare(STATION))
        // Events of earlier tests, still held by the shared analytics, may be uploaded too.
        val messages = waitFor {
            server.uploads.filter { it.path == "/sdk/v2/analytics/events" }
                .flatMap { upload -> JSONObject(upload.json!!).getJSONArray("events").let { array -> (0 until array.length()).map { array.getJSONObject(it) } } }
                .filter { it.optString("eventGroupId") == group }.map { it.getString("message") }
                .takeIf { it.isNotEmpty() }
        }
        assertEquals("Start prepareModel", messages.first())
        assertTrue("Model initialise success" in messages)
    }

    @Test
    fun downloadCutOffMidwayLeavesNoModelBehind() {
        // A complete model is put at the slug's path first, so the null check below shows the cut
        // download did not leave it usable.
        File(context.filesDir, "cut.tflite").writeText(CapturStandInServer.DEFAULT_MODEL)
        // Sends the start of a chunked model and closes the connection before its end.
        val socket = ServerSocket(0)
        thread {
            socket.accept().use {
                // The request is read before replying, so the client has finished sending when the
                // response starts.
                it.getInputStream().read(ByteArray(4096))
                // The chunk header 40 announces 0x40 = 64 bytes, but only the 20 bytes of
                // "goodParking #00FF00\n" follow before the socket closes, so the body ends short.
                it.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n40\r\ngoodParking #00FF00\n".toByteArray())
            }
        }
        val result = awaitCallback { done ->
            CapturModelManagement.shared.downloadAndStoreModel(context, "http://localhost:${socket.localPort}/cut", "cut") { done(it.isSuccess, null) }
        }
        socket.close()
        assertFalse(result.first)
        assertNull(CapturModelManagement.shared.getCompiledModel(context, "cut"))
    }

    @Test
    fun setDelayAcceptsOnlyValuesBelowTheTimeout() {
        // With a timeout of 7, delays of 1 to 6 are accepted and 0 or 7 throw.
        Captur.setTimeout(7)
        assertThrows(CapturException::class.java) { Captur.setDelay(0) }
        assertThrows(CapturException::class.java) { Captur.setDelay(7) }
        Captur.setDelay(6)
        assertEquals(6, Captur.delayTime)
        // Captur is shared by all tests, so the delay goes back to 1 before the next test.
        Captur.setDelay(1)
    }

    @Test
    fun deletePreviousModelsKeepsTheCurrentSlug() {
        val asset = CapturAssetType.E_BIKE.value
        val old = File(context.filesDir, "old.tflite").apply { writeText("old") }
        val current = File(context.filesDir, "current.tflite").apply { writeText("current") }
        // Giving old an etag lets the test show that the deletion removes the etag along with the
        // file.
        CapturStorage.storeEtag("old", "e1")
        CapturModelManagement.shared.deletePreviousModels(context, STATION, asset, "old")
        // Moving to current deletes the old model file and its etag.
        CapturModelManagement.shared.deletePreviousModels(context, STATION, asset, "current")
        // A new download of the current slug (etag change) runs this again with the slug already in the history.
        CapturModelManagement.shared.deletePreviousModels(context, STATION, asset, "current")

        assertFalse(old.exists())
        assertNull(CapturStorage.getEtag("old"))
        assertTrue(current.exists())
        // The history keeps one entry per slug in first-use order, even though current was passed
        // twice.
        assertEquals(listOf("old", "current"), CapturStorage.querySlugHistory(STATION, asset).map { it.slug })
    }
}
