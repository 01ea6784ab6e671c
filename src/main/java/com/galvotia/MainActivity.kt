/*
 * Hosts the Flutter app on Android and registers the native handlers it calls: Captur model setup
 * and camera capture, ARCore geospatial location, Primer headless checkout, Leanplum, URL
 * launching, Xendit card tokens, a keychain token read, FingerprintJS, ChannelIO and Zendesk.
 * configureFlutterEngine registers each handler on the engine's binary messenger and fills the
 * companion's callback objects, which stay null until then. The camera and geospatial flows start
 * separate activities and hand them the messenger through BinaryMessengerManager under a shared
 * key. The camera flow depends on reference: launchCamera sets it, retake and the permission
 * result need it, and endRide clears it. The geospatial flow keeps one pending Dart callback,
 * which the activity-result launcher completes and then clears.
 */
package com.galvotia

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.raltalor.capturmicromobility.pblic.error.CapturError
import com.raltalor.capturmicromobility.pblic.models.CapturAssetType
import com.galvotia.BeamMessage.BridgeBeamUrlLauncher
import com.galvotia.FingerprintJSMessage.FingerprintJS
import com.galvotia.LeanplumMessage.BridgeLeanplumMsgCallbacks
import com.galvotia.LeanplumMessage.BridgeLeanplumNativeMethod
import com.galvotia.LeanplumMessage.BridgeLeanplumUserAttributes
import com.galvotia.PrimerMessage.BridgeCard
import com.galvotia.PrimerMessage.BridgeHeadlessUniversalCheckout
import com.galvotia.PrimerMessage.BridgePaymentHandleMethod
import com.galvotia.PrimerMessage.BridgePrimerHeadlessUniversalCheckoutCallbacks
import com.galvotia.PrimerMessage.BridgePrimerSettings
import com.galvotia.RefreshTokenKeychain.BridgeRNRefreshTokenReader
import com.galvotia.captur.AppLocalizationsSingleton
import com.galvotia.captur.CameraActivity
import com.galvotia.captur.setShowParkingWarningTopYellowBanner
import com.galvotia.vps.GeoActivity
import com.galvotia.vps.GeoAppLocalizationsSingleton
import com.galvotia.zendesk.ZendeskMessagingPlugin
import com.google.ar.core.ArCoreApk
import com.leanplum.Leanplum
import com.leanplum.LeanplumActivityHelper
import com.leanplum.annotations.Parser
import com.oblador.keychain.KeychainModule
import com.xendit.Models.Card
import com.xendit.Xendit
import com.zoyi.channel.plugin.android.ChannelIO
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BinaryMessenger
import io.primer.android.Primer
import io.primer.android.PrimerCheckoutListener
import io.primer.android.PrimerSessionIntent
import io.primer.android.components.PrimerHeadlessUniversalCheckoutInterface
import io.primer.android.components.domain.core.models.card.PrimerCardData
import io.primer.android.components.domain.core.models.phoneNumber.PrimerPhoneNumberData
import io.primer.android.components.manager.nativeUi.PrimerHeadlessUniversalCheckoutNativeUiManager
import io.primer.android.components.manager.raw.PrimerHeadlessUniversalCheckoutRawDataManager
import io.primer.android.data.settings.PrimerPaymentHandling
import io.primer.android.data.settings.PrimerSettings
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.BridgeXendit
import unnamed.ChannelIOApi
import unnamed.ChannelIOApiCallbacks
import unnamed.Coordinate
import unnamed.CreateAuthenticationRequest
import unnamed.CreateAuthenticationResponse
import unnamed.CreateMultipleUseTokenRequest
import unnamed.CreateMultipleUseTokenResponse
import unnamed.ErrorResponse
import unnamed.GeospatialARCoreApi
import unnamed.GetConfigResponse
import unnamed.InitialiseModelResponse
import unnamed.LaunchCaptur
import unnamed.PrepareModelResponse
import unnamed.XenditErrorResponse

class MainActivity: FlutterFragmentActivity(), LaunchCaptur, GeospatialARCoreApi {
    /**
     * Built on first access, which happens when configureFlutterEngine passes it to
     * BridgeHeadlessUniversalCheckoutImpl, so the same instance serves every later checkout call
     * from Dart.
     */
    private val headlessUniversalCheckout by lazy {

        createHeadlessUniversalCheckout()
    }
    /**
     * All Captur calls below go through this proxy. It is a var, so another CapturProxy can be put
     * in its place before the Dart side calls in.
     */
    var captur: CapturProxy = CapturProxyImpl()

    companion object {
        // The companion fields are shared by every instance of this activity. The callback objects
        // are null until configureFlutterEngine creates them, so code that reads them must allow
        // for null.
        var mChannelIOApi: ChannelIOApiCallbacks? = null
        const val TAG = "MainActivity"
        private const val CAMERA_REQUEST_CODE = 1001
        var mFlutterApi: BridgePrimerHeadlessUniversalCheckoutCallbacks? = null
        // A single listener for the whole process. startWithClientToken swaps its successCallback
        // on each start, so only the latest Dart result is attached to it.
        var primerHeadlessUniversalCheckoutListener =
                PrimerHeadlessUniversalCheckoutListenerImpl()

        var mLeanplumApi: BridgeLeanplumMsgCallbacks? = null
    }
    override fun initialiseSDK(
        apiKey: String,
        localizations: MutableMap<String, String>,
        showParkingWarningTopYellowBanner: Boolean
    ): Boolean {
        // captur.init runs first. If it throws, the localizations and banner flag are left unset
        // and Dart gets false instead of the exception.
        return try {
            captur.init(context = this, apiKey = apiKey)
            // Initialize the AppLocalizationsSingleton instance
            AppLocalizationsSingleton.initInstance(localizations)
            setShowParkingWarningTopYellowBanner(showParkingWarningTopYellowBanner)
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun setTimeoutInSecond(timeout: Long) {
        // Converts the Long that arrives from Dart into the Int that the proxy takes.
        captur.setTimeout(timeout.toInt())
    }

    override fun prepareModel(
        locationName: String?,
        assetType: String,
        latitude: Double?,
        longitude: Double?,
        callback: (Result<PrepareModelResponse>) -> Unit
    ) {
        // Only the exact, case-sensitive string "eScooter" selects E_SCOOTER. Any other value,
        // such as "eBike" or "escooter", falls back to E_BIKE.
        val assetType =
            if (assetType == "eScooter") CapturAssetType.E_SCOOTER else CapturAssetType.E_BIKE
        // A new flag is made for each call and handed to the callback wrapper, so a flag from an
        // earlier call never carries over to this one.
        val callbackSuccessFired = AtomicBoolean(false)
        val prepareModelCallback: CapturPrepareModelCallback =
            PrepareModelCallback(callbackSuccessFired, callback)
        captur.prepareModel(
            locationName,
            assetType,
            latitude,
            longitude,
            prepareModelCallback
        )
    }

    override fun initialiseModel(): InitialiseModelResponse {
        // Synchronous: the Captur status is mapped straight into the Pigeon response, with no
        // callback.
        val result = captur.initialiseModel()

        return if (result.status) {
            InitialiseModelResponse(
                status = true,
                null
            )
        } else {
            // A failed result with no error object gives a null error type, so the when falls to
            // "unknownError" with an empty message.
            val error = result.error?.errorType

            // Example: MODEL_INITIALIZATION_FAILED with message "x" becomes ErrorResponse(type =
            // "modelInitialisationFailure", message = "x").
            val errorType = when (error) {
                CapturError.ErrorType.MODEL_DOES_NOT_EXIST_ON_DEVICE -> {
                    "modelDoesNotExistOnDevice"
                }
                CapturError.ErrorType.MODEL_INITIALIZATION_FAILED -> {
                    "modelInitialisationFailure"
                }
                else -> {
                    "unknownError"
                }
            }
            val message = result.error?.errorMessage ?: ""

            InitialiseModelResponse(
                status = false,
                error = ErrorResponse(
                    type = errorType,
                    message = message
                )
            )
        }
    }

    override fun getConfigs(
        locationName: String?,
        assetType: String,
        latitude: Double?,
        longitude: Double?,
        callback: (Result<GetConfigResponse>) -> Unit
    ) {
        // Uses the same "eScooter"-or-else-E_BIKE mapping as prepareModel, so both calls resolve a
        // given string to the same asset type.
        val assetType =
            if (assetType == "eScooter") CapturAssetType.E_SCOOTER else CapturAssetType.E_BIKE
        val getConfigCallback: CapturGetConfigCallback = GetConfigsCallback(callback)
        captur.getConfig(
            locationName,
            assetType,
            latitude,
            longitude,
            getConfigCallback
        )
    }

    /**
     * Set by launchCamera and cleared by endRide. While it is null, retake does nothing and a late
     * permission grant starts no camera.
     */
    private var reference: String? = null

    override fun launchCamera(reference: String) {
        this.reference = reference
        // The reference is saved before the permission check because the grant may arrive later,
        // in onRequestPermissionsResult, which reads it then.
        checkCameraAuthorization()
    }

    private fun checkCameraAuthorization() {
        // When the permission is already granted, the camera starts at once. Otherwise the request
        // is made and the answer arrives asynchronously in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            // Permission already granted, call the activity immediately
            Log.d(MainActivity.TAG, "Android = Authorised")
            callActivity()
        } else {
            // Request camera permission
            requestCameraAccess()
        }
    }

    private fun requestCameraAccess() {
        Log.d(MainActivity.TAG, "Android = Request access")
        // The request code ties the answer to this request; onRequestPermissionsResult acts only
        // on this code.
        ActivityCompat.requestPermissions(
            this,
            arrayOf(android.Manifest.permission.CAMERA),
            CAMERA_REQUEST_CODE
        )
    }

    // Handle the user's response to the permission request
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == CAMERA_REQUEST_CODE) {
            // Only one permission is requested, so only the first grant is checked. An empty
            // array, which a request interrupted before an answer produces, counts as denied.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted
                reference?.let { callActivity() }
            } else {
                // A denial only logs; nothing is sent back to Dart.
                Log.d(MainActivity.TAG, "Camera access has been denied")
            }
        }
    }

    private fun callActivity() {
        // A BinaryMessenger cannot be put into an Intent, so it is stored in
        // BinaryMessengerManager and only its key goes in the extras. CameraActivity is expected
        // to look it up by that key. The stored value is null if no engine is attached.
        BinaryMessengerManager.put("unique_identifier", getBinaryMessenger())
        startActivity(
            Intent(this, CameraActivity::class.java)
                .putExtra("reference", reference)
                .putExtra("messenger", "unique_identifier")
        )
    }

    fun getBinaryMessenger(): BinaryMessenger? {
        // Null when no Flutter engine is attached to this activity.
        return flutterEngine?.dartExecutor?.binaryMessenger
    }

    override fun retake() {
        // Reopens the camera with the saved reference. If endRide has cleared it, the call does
        // nothing.
        reference?.let {
            Log.d(MainActivity.TAG, "Android = Retake")
            checkCameraAuthorization()
        }
    }

    override fun endRide() {
        this.reference = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so edge-to-edge drawing and the ChannelIO setup are in place
        // before the base class does its own creation work.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // The splash screen API exists only from Android 12 (S), so older versions skip the exit
        // listener.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            // Set the splash screen exit animation.
            splashScreen.setOnExitAnimationListener { splashScreenView ->
                // Remove the splash screen view after the exit animation.
                splashScreenView.remove()
            }
        }
        ChannelIO.initialize(application)
        super.onCreate(savedInstanceState)
    }

    override fun isARSupported(callback: (Result<Boolean>) -> Unit) {
        // The check is asynchronous, and the callback fires when ARCore reports. Only
        // SUPPORTED_INSTALLED counts as supported. SUPPORTED_NOT_INSTALLED, SUPPORTED_APK_TOO_OLD
        // and unknown states all report false, and the result is never a failure.
        ArCoreApk.getInstance().checkAvailabilityAsync(this) { availability ->
            val isSupported = availability == ArCoreApk.Availability.SUPPORTED_INSTALLED
            callback(Result.success(isSupported))
        } }

    override fun startGeospatialARCoreSession(apiKey: String, horizontalAccuracyLowerLimitInMeters:Long,cameraTimeoutInSeconds:Long, showAdditionalDebugInfo:Boolean,
                                              localizations: Map<String, String>,
                                              callback: (Result<Coordinate>) -> Unit) {
        try {
            // The process's own ApplicationInfo, whose meta-data ARCore reads; the copy that
            // PackageManager returns would not reach the session. It has no bundle when the
            // manifest holds no meta-data.
            val ai: ApplicationInfo = applicationInfo
            val bundle = ai.metaData ?: Bundle().also { ai.metaData = it }
            // Overwrites any key already in the manifest's meta-data, so the session uses the key
            // that Dart passed on this call.
            bundle.putString("com.google.android.ar.API_KEY", apiKey)
            // Initialize the GeoAppLocalizationsSingleton instance
            GeoAppLocalizationsSingleton.initInstance(localizations)
            // Stored before the launch so the launcher's result handler can find it. A second call
            // before GeoActivity returns replaces the callback, and the first caller then gets no
            // answer.
            resultCallback = callback
            callVPSCameraActivity(horizontalAccuracyLowerLimitInMeters,cameraTimeoutInSeconds,showAdditionalDebugInfo)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

    }
    private var resultCallback: ((Result<Coordinate>) -> Unit)? = null
    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity is started, which the Activity Result API requires.
     */
    private var resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        resultCallback?.let { callback ->
            if (result.resultCode == RESULT_OK) {
                // A missing extra or null data reads as 0.0, so a success result without altitude
                // reports an altitude of 0.0.
                val latitude = result.data?.getDoubleExtra("latitude", 0.0) ?: 0.0
                val longitude = result.data?.getDoubleExtra("longitude", 0.0) ?: 0.0
                val altitude = result.data?.getDoubleExtra("altitude", 0.0) ?: 0.0
                val horizontalAccuracy = result.data?.getDoubleExtra("horizontalAccuracy", 0.0) ?: 0.0
                val result = Coordinate(latitude, longitude, altitude, horizontalAccuracy)
                callback.invoke(Result.success(result))
            } else if (result.resultCode == Activity.RESULT_CANCELED) {
                // Handle the error if needed
                val errorMessage = result.data?.getStringExtra("ERROR_MESSAGE")
                // A back press usually returns RESULT_CANCELED with null data, which gives
                // "Unknown error occurred."
                val throwable = Throwable(errorMessage ?: "Unknown error occurred.")
                callback.invoke(Result.failure(throwable))
            } else {
                // Result codes other than OK and CANCELED, such as custom ones set by GeoActivity,
                // all end up here.
                callback.invoke(Result.failure(Throwable("GeoActivity cancelled or failed")))
            }
            // Clear the reference after invoking the callback
            resultCallback = null
        }
    }
        /**
         * Uses the same messenger key as callActivity. The "reference" extra also carries that
         * key, not a camera reference.
         */
        private fun callVPSCameraActivity(horizontalAccuracyLowerLimitInMeters:Long,cameraTimeoutInSeconds:Long, showAdditionalDebugInfo:Boolean) {
            BinaryMessengerManager.put("unique_identifier", getBinaryMessenger())
            // Starts GeoActivity through the launcher so that its result comes back to the handler
            // above, which completes resultCallback.
            resultLauncher.launch(
                Intent(this, GeoActivity::class.java)
                    .putExtra("messenger", "unique_identifier")
                    .putExtra("horizontalAccuracyLowerLimitInMeters", horizontalAccuracyLowerLimitInMeters)
                    .putExtra("cameraTimeoutInSeconds", cameraTimeoutInSeconds)
                    .putExtra("showAdditionalDebugInfo", showAdditionalDebugInfo)
                    .putExtra("reference", "unique_identifier")
            )
        }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        val binaryMessenger = flutterEngine.dartExecutor.binaryMessenger
        // Each setUp or setup call binds a handler to the engine's messenger so Dart calls on that
        // API reach it. The handlers are re-bound whenever a new engine is configured.
        LaunchCaptur.setUp(binaryMessenger, this)
        GeospatialARCoreApi.setUp(binaryMessenger, this)
        // Reading headlessUniversalCheckout here triggers its lazy creation.
        BridgeHeadlessUniversalCheckout.setup(
            binaryMessenger,
            BridgeHeadlessUniversalCheckoutImpl(
                this@MainActivity,
                headlessUniversalCheckout,
                primerCheckoutListener
            )
        )
        // The Dart-facing callback objects are created only here, so the companion fields stay
        // null until the engine is configured.
        mFlutterApi = BridgePrimerHeadlessUniversalCheckoutCallbacks(binaryMessenger)

        BridgeLeanplumNativeMethod.setup(
            binaryMessenger,
            BridgeLeanplumNativeMethodImpl(
                this@MainActivity,
                application
            )
        )
        mLeanplumApi = BridgeLeanplumMsgCallbacks(binaryMessenger)

        BridgeBeamUrlLauncher.setup(
            binaryMessenger,
            BridgeBeamUrlLauncherImpl(context = this)
        )

        BridgeXendit.setUp(binaryMessenger, BridgeXenditImpl(context = this))

        // The keychain reader and FingerprintJS get the application context rather than the
        // activity.
        BridgeRNRefreshTokenReader.setup(binaryMessenger, BridgeRefreshTokenKeychainImpl(applicationContext));

        FingerprintJS.setup(binaryMessenger, FingerprintJSMessageImpl(applicationContext));

        ChannelIOApi.setUp(binaryMessenger, ChannelIoImpl(this));

        mChannelIOApi = ChannelIOApiCallbacks(binaryMessenger)

        flutterEngine.plugins.add(ZendeskMessagingPlugin())
        // Runs last, after every channel is registered. It gives Primer the checkout listener with
        // no settings; startWithClientToken configures it again with settings.
        configureCheckout()
    }

    /**
     * One listener per activity instance. It is shared by configureCheckout and the bridge, so
     * both configure Primer with the same object.
     */
    private val primerCheckoutListener = PrimerCheckoutListenerImpl()
    private fun configureCheckout() {
        Log.d("MainActivity", "configureCheckout")
        Primer.instance.configure(listener = primerCheckoutListener)
    }

    private class BridgeHeadlessUniversalCheckoutImpl(
        private val context: Context,
        private val headlessUniversalCheckout: PrimerHeadlessUniversalCheckoutInterface,
        private val primerCheckoutListener: PrimerCheckoutListener
    ) : BridgeHeadlessUniversalCheckout {
        override fun startWithClientToken(
            clientToken: String,
            config: BridgePrimerSettings,
            result: PrimerMessage.Result<List<String>?>
        ) {
            // The reply to Dart is not sent in this method. The Dart result is wrapped in
            // StartWithClientTokenCallback and stored on the shared listener before start, so the
            // wrapper is in place before any listener event fires.
            primerHeadlessUniversalCheckoutListener.successCallback =
                StartWithClientTokenCallback(result)
            Log.d("MainActivity", " startWithClientToken config = $config")
            // Only AUTO maps to AUTO; any other value becomes MANUAL. The same mapping builds a
            // second, identical settings object for start below.
            val primerConfig = PrimerSettings(
                paymentHandling = if (config.paymentHandling == BridgePaymentHandleMethod.AUTO) PrimerPaymentHandling.AUTO else PrimerPaymentHandling.MANUAL
            )
            Primer.instance.configure(
                primerConfig,
                primerCheckoutListener
            )
            headlessUniversalCheckout.start(
                context = context,
                clientToken = clientToken,
                settings = PrimerSettings(
                    paymentHandling = if (config.paymentHandling == BridgePaymentHandleMethod.AUTO) PrimerPaymentHandling.AUTO else PrimerPaymentHandling.MANUAL
                ),
                checkoutListener = primerHeadlessUniversalCheckoutListener
            )
        }

        /**
         * Sends exactly one reply: on an exception it replies with the error and returns, and
         * success is sent only when showing the method did not throw.
         */
        override fun showPaymentMethod(paymentMethod: String, result: PrimerMessage.Result<Void>) {
            Log.d("MainActivity", "showPaymentMethod paymentMethod = $paymentMethod")
            try {
                val headlessUniversalCheckoutNativeUiManager =
                    PrimerHeadlessUniversalCheckoutNativeUiManager.newInstance(paymentMethod)
                headlessUniversalCheckoutNativeUiManager.showPaymentMethod(
                    context,
                    PrimerSessionIntent.CHECKOUT
                )
            } catch (exception: Exception) {
                Log.d("MainActivity", "showPaymentMethod exception = $paymentMethod")
                result.error(exception)
                return
            }
            result.success(null)
        }

        override fun submitOVO(phoneNumber: String, result: PrimerMessage.Result<Long>) {
            Log.d("MainActivity", "submitOVO phoneNumber = $phoneNumber")
            try {
                val headlessUniversalCheckoutRawDataManager =
                    PrimerHeadlessUniversalCheckoutRawDataManager.newInstance("XENDIT_OVO")
                val phoneNumberData = PrimerPhoneNumberData(phoneNumber)
                Log.d("MainActivity", "submitOVO success phoneNumberData = $phoneNumberData")
                headlessUniversalCheckoutRawDataManager.setRawData(phoneNumberData)
                headlessUniversalCheckoutRawDataManager.submit()
                // Replies 1 as soon as submit returns without throwing.
                result.success(1)
            } catch (exception: Exception) {
                Log.d("MainActivity", "submitOVO error e = $exception")
                result.error(exception)
            }
        }

        override fun submitCardWith(card: BridgeCard, result: PrimerMessage.Result<Long>) {
            try {
                val headlessUniversalCheckoutRawDataManager =
                    PrimerHeadlessUniversalCheckoutRawDataManager.newInstance(
                        "PAYMENT_CARD"
                    )
                // Any null card field makes !! throw a NullPointerException, which the catch turns
                // into result.error. The expiry date joins month and year as given, so month "03"
                // and year "2027" give "03/2027", with no padding added.
                val paymentCardData = PrimerCardData(
                    cardNumber = card.cardNumber!!,
                    expiryDate = "${card.expiryMonth!!}/${card.expiryYear!!}",
                    cvv = card.cvv!!,
                    cardholderName = card.cardholderName!!
                )
                headlessUniversalCheckoutRawDataManager.setRawData(paymentCardData)
                headlessUniversalCheckoutRawDataManager.submit()
                result.success(1)
            } catch (e: Exception) {
                result.error(e)
            }
        }

    }

    private class BridgeLeanplumNativeMethodImpl(
        private val context: Context,
        private val application: Application
    ) :
        BridgeLeanplumNativeMethod {
        /**
         * The calls run in a fixed order: the context is set first, lifecycle callbacks are
         * enabled, and the app id and key are set before start, which uses them. A start event is
         * tracked at the end.
         */
        override fun init(appId: String, appKey: String) {
            Log.d("MainActivity", "BridgeLeanplumNativeMethodImpl init, appId $appId")
            Leanplum.setApplicationContext(context)
            Parser.parseVariables(this)
            LeanplumActivityHelper.enableLifecycleCallbacks(application)
            Leanplum.setAppIdForProductionMode(appId, appKey)
            Leanplum.start(context)
            Leanplum.track("LEANPLUM_START_ANDROID");
        }
        override fun setUserAttributes(attributes: BridgeLeanplumUserAttributes) {
            Log.d("MainActivity", "BridgeLeanplumNativeMethodImpl setUserAttributes, userId ${attributes.userId}, email ${attributes.email}, props ${attributes.props}")
            // A null user id is sent as an empty string, both to setUserId and in the tracked
            // event.
            val userId = attributes.userId?: ""

            Leanplum.setUserId(userId)
            Leanplum.track("LEANPLUM_SET_USER_ID", mutableMapOf("userId" to userId));

            val email = attributes.email?: ""
            val emailAttr = mutableMapOf("email" to email);

            // Props go in first and the email second, so an "email" entry in props is overwritten.
            // For example, props {"email": "a"} with a null email leaves the email attribute as
            // "".
            Leanplum.setUserAttributes(mutableMapOf<String, Any>().apply {
                    attributes.props?.let { putAll(it.mapValues { entry -> entry.value as Any }) }
                    putAll(emailAttr)
            }
            )
            Leanplum.track("LEANPLUM_SET_EMAIL", mutableMapOf("email" to email));
        }

        override fun track(eventName: String, params: Map<String, Any>?) {
            Log.d("MainActivity", "BridgeLeanplumNativeMethodImpl track, event $eventName ")
            // Passes the event name and params through unchanged; params may be null.
            Leanplum.track(eventName, params)
        }
    }


    private class BridgeBeamUrlLauncherImpl(private val context: Context) : BridgeBeamUrlLauncher {
        override fun launchUrl(url: String) {
            Log.d("MainActivity", "BridgeBeamUrlLauncherImpl lanuchUrl, url $url")
            // Parses the string with the intent: scheme rules, so the URL can describe a full
            // Intent.
            val intent: Intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            // Adding BROWSABLE and clearing component and selector means only activities that
            // declare themselves browsable and match the intent's action and data can receive it,
            // not a component named in the URL.
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.component = null
            intent.selector = null
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // When no activity matches and the parsed intent names a package, the store's
                // details page for that package is opened. Without a package, nothing happens.
                val pkg: String? = intent.getPackage()
                if (pkg != null) {
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg")))
                }}
        }
    }

    private class BridgeXenditImpl(private val context: Context) : BridgeXendit {
        override fun createMultipleUseToken(
            request: CreateMultipleUseTokenRequest,
            callback: (Result<CreateMultipleUseTokenResponse>) -> Unit
        ) {
            Log.d("MainActivity", "BridgeXenditImpl createMultipleUseToken")
            try {
                // A new Xendit client is built on every call, using the public key from that
                // request.
                val xendit = Xendit(context, request.publicKey)
                val data = Card(
                    request.card.cardNumber, request.card.cardExpMonth,
                    request.card.cardExpYear, request.card.cardCvn
                )
                xendit.createMultipleUseToken(
                    data,
                    null,
                    null,
                    null,
                    CreateMultipleUseTokenCallback(callback)
                )
            } catch (e: Exception) {
                Log.d("MainActivity", "createMultipleUseToken error e = $e")
                val xError =
                    XenditErrorResponse(errorCode = "createMultipleUseToken exception code", errorMessage = e.message)
                val response = CreateMultipleUseTokenResponse(
                    error = xError
                )
                // Exceptions are reported as a successful result with the error field set, so Dart
                // must check that field rather than the Result's failure state.
                callback(Result.success(response))
            }
        }

        override fun createAuthentication(
            request: CreateAuthenticationRequest,
            callback: (Result<CreateAuthenticationResponse>) -> Unit
        ) {
            Log.d("MainActivity", "BridgeXenditImpl createAuthentication")
            try {
                val xendit = Xendit(context, request.publicKey)
                // Like createMultipleUseToken, this reports a thrown exception as a success
                // response that carries an error, and the normal outcome arrives through
                // CreateAuthenticationCallback.
                xendit.createAuthentication(
                    request.tokenId,
                    request.amount.toString(),
                    request.currency,
                    request.cardCvn,
                    CreateAuthenticationCallback(callback)
                )
            } catch (e: Exception) {
                Log.d("MainActivity", "createAuthentication error e = $e")
                val xError =
                    XenditErrorResponse(errorCode = "createAuthentication exception code", errorMessage = e.message)
                val response = CreateAuthenticationResponse(
                    error = xError
                )
                callback(Result.success(response))
            }
        }
    }

    private class BridgeRefreshTokenKeychainImpl(private val context: Context) : BridgeRNRefreshTokenReader {
        override fun getRefreshToken(result: RefreshTokenKeychain.Result<String>) {
            // A new KeychainModule is built for each request, and the reply is sent synchronously
            // with whatever getGenericPassword returns.
            result.success(
                KeychainModule(context)
                    .getGenericPassword(""))
        }
    }
}
