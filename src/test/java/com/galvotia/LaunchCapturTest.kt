package com.galvotia

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.TorchState
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.galvotia.captur.CameraActivity
import com.galvotia.captur.CameraViewModel
import com.raltalor.capturmicromobility.pblic.Captur
import com.raltalor.capturmicromobility.predictors.ImagePredictor
import io.flutter.plugin.common.BinaryMessenger
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.captur.CapturStandInServer
import unnamed.ErrorResponse
import unnamed.GetConfigResponse
import unnamed.InitialiseModelResponse
import unnamed.LaunchCaptur
import unnamed.LaunchCapturCallbacks
import unnamed.PrepareModelResponse

/**
 * The LaunchCaptur bridge, called as Dart calls it, against the Captur stand-in server and the
 * stand-in camera, which films a plain green image (the stand-in model's "goodParking").
 */
@RunWith(RobolectricTestRunner::class)
class LaunchCapturTest {
    private lateinit var server: CapturStandInServer
    private lateinit var activity: MainActivity
    private lateinit var dart: BinaryMessenger
    /**
     * Each callback the app sent Dart, in arrival order: the method name and its decoded argument
     * list.
     */
    private val toDart = mutableListOf<Pair<String, List<*>>>()
    /**
     * Camera screens built by openedScreen, kept so tearDown can pause, stop and destroy them.
     */
    private val screens = mutableListOf<ActivityController<CameraActivity>>()

    @Before
    fun setUp() {
        // STATION has a location and an eBike model, PARK only a location, and any other name is
        // unknown: prepareModel answers true, modelUnavailable and serverError for these three.
        server = CapturStandInServer().start()
            .registerLocation(STATION, 37.5547, 126.9707, 500.0)
            .registerModel(STATION, "eBike", CapturStandInServer.DEFAULT_MODEL)
            .registerLocation(PARK, 37.5512, 126.9882, 300.0)
        System.setProperty("captur.baseUrl", server.baseUrl)
        val frame = File.createTempFile("frame", ".png").apply { deleteOnExit() }
        val image = BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 64) for (y in 0 until 48) image.setRGB(x, y, 0x2E7D32)
        ImageIO.write(image, "png", frame)
        System.setProperty("captur.camera.frames", frame.path)
        // The SDK's singletons outlive a test; each test starts from a new application.
        ImagePredictor.INSTANCE = null
        // Captur's timeout is read back through the static Captur.timeOut, so it is reset here
        // rather than carried over from a test that set it to 3.
        Captur.setTimeout(7)

        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        dart = activity.flutterEngine!!.dartExecutor.dartMessenger
        // Answers each callback with an empty list, as Dart answers a void method, so the app's
        // send completes.
        for (method in listOf("onDecision", "onTapToGoodParking")) {
            dart.setMessageHandler("dev.flutter.pigeon.galvotia.LaunchCapturCallbacks.$method") { message, reply ->
                toDart.add(method to LaunchCapturCallbacks.codec.decodeMessage(message) as List<*>)
                reply.reply(LaunchCapturCallbacks.codec.encodeMessage(emptyList<Any?>()))
            }
        }
    }

    @After
    fun tearDown() {
        // Screens go first so their posted work lands on the looper that the idle below drains.
        screens.forEach { it.pause().stop().destroy() }
        // Compose's main dispatcher outlives the test; work it has posted must run before the
        // looper's queue is dropped, or it never dispatches again in this process.
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
        System.clearProperty("captur.baseUrl")
        System.clearProperty("captur.camera.frames")
    }

    /** Runs the main looper, and its clock, until [until] holds (at most 30 s), at least one step. */
    private fun play(until: () -> Boolean = { true }) {
        // Wall-clock limit: each step moves the looper clock 100 ms but sleeps only 10 ms, letting
        // work on other threads such as the server's progress.
        val deadline = System.currentTimeMillis() + 30_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        } while (!until() && System.currentTimeMillis() < deadline)
    }

    /** Sends one call as Dart does and returns the value of its reply. */
    private fun call(method: String, vararg args: Any?): Any? =
        dart.callFromDart("dev.flutter.pigeon.galvotia.LaunchCaptur.$method", args.toList(), LaunchCaptur.codec)!!.single()

    /**
     * initialiseSDK takes the key, the localizations and the banner flag, and must answer true.
     */
    private fun initialise(banner: Boolean = true, localizations: Map<String, String> = emptyMap()) =
        assertEquals(true, call("initialiseSDK", "test-key", localizations, banner))

    /**
     * prepareModel for the eBike model at the given location, with its two remaining arguments
     * null.
     */
    private fun prepare(locationName: String) = call("prepareModel", locationName, "eBike", null, null)

    /** The camera screen MainActivity opened last, started; null when it opened none. */
    private fun openedScreen(): CameraActivity? {
        // Taking the intent off the shadow's list means a later call does not see the same screen
        // again.
        val intent = shadowOf(activity).nextStartedActivity ?: return null
        val screen = Robolectric.buildActivity(CameraActivity::class.java, intent).setup()
        screens.add(screen)
        play()
        return screen.get()
    }

    /** The permissions MainActivity asked the user for, through the screen it started for that. */
    private fun askedPermissions(): List<String> {
        val request = shadowOf(activity).nextStartedActivity
        // A permission request shows up as a started activity with this action; the names asked
        // for are in its extra.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.action)
        return request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!.toList()
    }

    /**
     * With the camera already granted, launchCamera opens the screen directly, with no permission
     * request in between.
     */
    private fun grantCamera() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)

    /**
     * Depth-first search of the view tree for the first ComposeView.
     */
    private fun findCompose(view: View): ComposeView? = when (view) {
        is ComposeView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findCompose(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Pre-order flattening: a node comes before its children, so lists run top first in tree
     * order.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun nodes(screen: CameraActivity): List<SemanticsNode> =
        nodes((findCompose(screen.window.decorView)!!.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode)

    private fun texts(nodes: List<SemanticsNode>) =
        nodes.flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** The tappable parts of the screen, top first, each with the texts it holds. */
    private fun tappable(screen: CameraActivity) =
        nodes(screen).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }.map { it to texts(nodes(it)) }

    private fun SemanticsNode.tap() {
        // Invokes the click action directly, then plays so its effects on the screen and the
        // bridge settle.
        config[SemanticsActions.OnClick].action!!.invoke()
        play()
    }

    @Test
    fun initialiseSDKGivesTheCameraScreenItsTextsAndTheBannerOrTheFaqIcon() {
        System.clearProperty("captur.camera.frames")
        grantCamera()
        // Localizations replace only the keys they name; the banner text and guidance stay in
        // English.
        initialise(banner = true, localizations = mapOf("native_captur_title" to "주차 사진", "native_captur_view_here" to "여기를 보세요"))
        call("launchCamera", "ride-1")
        val withBanner = openedScreen()!!
        assertEquals(listOf("주차 사진", "How to avoid 1,000,000 KRW fine?", "여기를 보세요", GUIDANCE), texts(nodes(withBanner)))
        // The banner and the flash button.
        assertEquals(listOf(listOf("How to avoid 1,000,000 KRW fine?", "여기를 보세요"), listOf()), tappable(withBanner).map { it.second })

        // Initialising again with no localizations brings the default title back, so "Parking
        // photo" appears below.
        initialise(banner = false)
        call("launchCamera", "ride-1")
        val withFaqIcon = openedScreen()!!
        assertEquals(listOf("Parking photo", GUIDANCE), texts(nodes(withFaqIcon)))
        // The FAQ icon and the flash button.
        assertEquals(listOf(listOf<String>(), listOf()), tappable(withFaqIcon).map { it.second })
    }

    @Test
    fun theFlashButtonSwitchesTheTorchAndTheGoodParkingTapReachesDart() {
        System.clearProperty("captur.camera.frames")
        grantCamera()
        initialise(banner = false)
        call("launchCamera", "ride-3")
        val screen = openedScreen()!!
        // Needs exactly two tappable nodes, in top-first order: the FAQ icon, then the flash
        // button.
        val (faqIcon, flash) = tappable(screen).map { it.first }
        // Scoped to the screen, so this returns the screen's own CameraViewModel and its bound
        // camera.
        val camera = ViewModelProvider(screen)[CameraViewModel::class.java].cameraManager.camera!!
        flash.tap()
        assertEquals(TorchState.ON, camera.cameraInfo.torchState.value)
        flash.tap()
        assertEquals(TorchState.OFF, camera.cameraInfo.torchState.value)

        faqIcon.tap()
        // The tap sends the ride reference to Dart and closes the screen.
        assertEquals(listOf("onTapToGoodParking" to listOf("ride-3")), toDart)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun setTimeoutInSecondSetsTheDecisionTimeout() {
        initialise()
        call("setTimeoutInSecond", 3)
        assertEquals(3, Captur.timeOut)
    }

    @Test
    fun prepareModelAnswersItsStatusOrTheErrorTypedForDart() {
        initialise()
        assertEquals(PrepareModelResponse(status = true), prepare(STATION))
        val unavailable = prepare(PARK) as PrepareModelResponse
        assertEquals(false to "modelUnavailable", unavailable.status to unavailable.error!!.type)
        val unknown = prepare("Nowhere") as PrepareModelResponse
        assertEquals(false to "serverError", unknown.status to unknown.error!!.type)
    }

    @Test
    fun initialiseModelLoadsThePreparedModel() {
        initialise()
        val missing = call("initialiseModel") as InitialiseModelResponse
        // Before prepareModel nothing is on the device, so initialiseModel answers with this
        // error.
        assertEquals(false to "modelDoesNotExistOnDevice", missing.status to missing.error!!.type)
        prepare(STATION)
        assertEquals(InitialiseModelResponse(status = true), call("initialiseModel"))
    }

    @Test
    fun getConfigsNeedsAPreparedLocation() {
        initialise()
        assertEquals(
            GetConfigResponse(false, ErrorResponse("locationNameEmpty", "Critical parameters missing. Make sure to call prepare model first")),
            call("getConfigs", null, "eBike", 37.5547, 126.9707)
        )
        prepare(STATION)
        assertEquals(GetConfigResponse(status = true), call("getConfigs", null, "eBike", 37.5547, 126.9707))
    }

    @Test
    fun launchCameraAsksForTheCameraAndEndsWithTheDecisionUploadedAndSentToDart() {
        initialise()
        prepare(STATION)
        call("launchCamera", "ride-1")
        assertEquals(listOf(Manifest.permission.CAMERA), askedPermissions())
        // Answers the permission request as the system would, granting the camera.
        activity.onRequestPermissionsResult(1001, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        val screen = openedScreen()!!

        // The Dart callback and the server upload are checked together, so play waits until both
        // have happened, at most 30 s.
        play { toDart.isNotEmpty() && server.uploads.any { it.path == DECISION_UPLOAD } }
        val (method, args) = toDart.single()
        // The all-green frame leads to "goodParking"; the third argument, the reason, is checked
        // against the upload below.
        assertEquals("onDecision" to listOf("ride-1", "goodParking"), method to args.take(2))
        val upload = server.uploads.single { it.path == DECISION_UPLOAD }
        // The upload's reference, decision and reason fields must match what Dart received.
        assertEquals(listOf("ride-1", "goodParking", args[2]), listOf("reference", "decision", "reason").map { upload.fields[it] })
        assertTrue(upload.fileSizes.getValue("image") > 0)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aDeniedCameraOpensNothing() {
        initialise()
        call("launchCamera", "ride-4")
        assertEquals(listOf(Manifest.permission.CAMERA), askedPermissions())
        activity.onRequestPermissionsResult(1001, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        // With the camera denied, no camera screen is started.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun retakeReopensTheCameraForTheRideUntilEndRide() {
        System.clearProperty("captur.camera.frames")
        grantCamera()
        initialise()
        call("launchCamera", "ride-2")
        // Drops the first camera screen's intent so the next one read comes from retake.
        shadowOf(activity).nextStartedActivity
        call("retake")
        // retake reopens the camera with the last launched ride's reference, and after endRide it
        // opens nothing.
        assertEquals("ride-2", shadowOf(activity).nextStartedActivity.getStringExtra("reference"))
        call("endRide")
        call("retake")
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    private companion object {
        const val STATION = "Seoul Station"
        const val PARK = "Namsan Park"
        const val GUIDANCE = "Place the vehicle within the frame, photo will be taken automatically."
        const val DECISION_UPLOAD = "/sdk/v2/media/decision-upload"
    }
}
