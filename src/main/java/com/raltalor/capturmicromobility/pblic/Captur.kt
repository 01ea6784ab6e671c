/*
 * Acts as the SDK's single entry point. init stores the context and API key, sets up storage and
 * analytics and creates the realtime usecase, so it must run before the other calls. prepareModel
 * asks the server for the core configuration and compares the returned model etag with the one
 * stored for that model slug. When they match it re-initialises the model already on the device;
 * otherwise it fetches a signed URL, downloads the model, initialises it and removes older models.
 * getConfig then needs the stored location and the initialisation status before it requests
 * configuration by coordinates, and every result reaches callers through callbacks run from
 * coroutines.
 */
package com.raltalor.capturmicromobility.pblic

import android.content.Context

import com.raltalor.capturmicromobility.analytics.CapturAnalytics
import com.raltalor.capturmicromobility.datadog.DatadogManager
import com.raltalor.capturmicromobility.exceptions.CapturException
import com.raltalor.capturmicromobility.model_management.CapturModelManagement
import com.raltalor.capturmicromobility.models.api.request.ByCoordinatesBodyRequest
import com.raltalor.capturmicromobility.models.api.request.CapturClientConfigurationCoreRequest
import com.raltalor.capturmicromobility.models.api.request.CapturEventType
import com.raltalor.capturmicromobility.models.api.request.LocationRequest
import com.raltalor.capturmicromobility.models.api.request.LogOptions
import com.raltalor.capturmicromobility.network.module.CapturInitialiseModelResult
import com.raltalor.capturmicromobility.network.module.CapturNetwork
import com.raltalor.capturmicromobility.pblic.error.CapturError
import com.raltalor.capturmicromobility.pblic.models.CapturAssetType
import com.raltalor.capturmicromobility.predictors.ImagePredictor
import com.raltalor.capturmicromobility.storage.CapturStorage
import com.raltalor.capturmicromobility.usecase.RealtimeUsecase
import com.raltalor.capturmicromobility.usecase.UsecaseProtocol
import com.raltalor.capturmicromobility.utils.AppContextProvider
import com.raltalor.capturmicromobility.verifier.ImageVerifierImp

import java.util.Date
import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The `Captur` public interface to the Captur Platform SDK provides convenience methods for developers to initiate (via an API key), prepare/download/deploy a machine-learning model from the platform, fetch configuration responses and instantiate a usecase implementation.
 *
 * @property appContext Reference to the context of the Android application.
 */
object Captur {
    /**
     * Set by init and read by the download and initialisation steps; while it is null, the steps
     * wrapped in appContext?.let are skipped.
     */
    internal var appContext: Context? = null

    // Falls back to the stored API key when none is held in memory.
    private var apiKey: String? = null
        get() {
            // The stored key is read once and cached in the field, so later reads do not go back
            // to storage.
            if (field == null) {
                field = CapturStorage.getApiKey()
            }

            return field
        }
    /**
     * Upper bound that setDelay checks a new delay against; setDelay uses the value held at the
     * moment it is called.
     */
    var timeOut = 7
    /**
     * When set through setDelay it stays between 1 and timeOut - 1; with the default timeOut of 7,
     * the values 1 through 6 are accepted.
     */
    var delayTime = 1

    /**
     * Set timeout
     */
    fun setTimeout(value: Int) {
        // No range check is made here; only setDelay enforces the relation between delay and
        // timeout.
        timeOut = value
    }

    /**
     * Set Delay
     */
    @Throws(CapturException::class)
    fun setDelay(value: Int) {
        // Example with timeOut 7: a value of 0 throws here, 7 throws on the next branch, and 3 is
        // stored.
        if (value <= 0) {
            throw CapturException("Delay value cannot be equal to 0 or less than 0. Default is 1")
        } else if (value >= timeOut) {
            throw CapturException("Delay value cannot be equal to or more than timeout value. Current timeout value is set to ${timeOut} second/s")
        } else {
            delayTime = value
        }
    }


    /**
     * Initialise the Captur library with the provided API key.
     *
     * @param context The Android application context.
     * @param apiKey The API key for accessing the desired Captur Platform model.
     */
    fun init(context: Context, apiKey: String) {
        // CapturStorage.init runs before storeApiKey so the key is written to storage that has
        // been set up, and analytics reads the device id only after everything else exists.
        AppContextProvider.init(context)
        appContext = context
        DatadogManager.initialize(context)
        CapturStorage.init(context)
        CapturStorage.storeApiKey(apiKey)
        // Each init call replaces any earlier usecase; usecase is lateinit, so reading it before
        // init throws.
        usecase = RealtimeUsecase(ImageVerifierImp(context))
        // Caching the key in memory means the apiKey getter does not fall back to storage after
        // init.
        Captur.apiKey = apiKey

        CapturAnalytics.shared.setDeviceId()
    }

    /**
     * @property usecase The usecase object that implements the UsecaseProtocol interface.
     */
    lateinit var usecase: UsecaseProtocol

    /**
     * Prepare a machine learning model for a device.
     * @param locationName The name of the location for which the model is prepared.
     * @param assetType The type of asset associated with the model.
     * @param callback A completion handler to be called once the model preparation is done. It returns a boolean indicating success and an optional `CapturError` object in case of failure.
     */
    fun prepareModel(locationName: String?, assetType: CapturAssetType, latitude: Double?, longitude: Double?, callback: (Boolean, CapturError?) -> Unit) {
        // Uploading earlier analytics and refreshing log options are started before this run logs
        // its own events.
        CapturAnalytics.shared.uploadEventAnalytics()
        CapturAnalytics.shared.fetchLogOptions()

        // Clearing the stored location keeps getConfig from reusing a location from an earlier
        // preparation until this run stores the server's one.
        CapturStorage.deleteLocation()
        // A new random UUID is stored as the event group id on every call.
        CapturStorage.storeEventGroupId(UUID.randomUUID().toString())
        CapturAnalytics.shared.logEvent("Start prepareModel", CapturEventType.LOG, LogOptions.flow, mapOf("method" to "prepareModel", "locationName" to (locationName ?: ""), "assetType" to "${assetType}", "latitude" to "${latitude ?: 0.0}", "longitude" to "${longitude ?: 0.0}"))


        CapturStorage.storeAssetType(assetType.value)

        // Missing inputs become an empty name and 0.0 coordinates, e.g. latitude null and
        // longitude 51.5 give LocationRequest(0.0, 51.5).
        val name = locationName ?: ""
        val long = longitude ?: 0.0
        val lat = latitude ?: 0.0

        val capturRequest = CapturClientConfigurationCoreRequest(assetType.value, name, "android", LocationRequest(lat, long))
        CapturAnalytics.shared.logEvent("API config/core request", CapturEventType.LOG, LogOptions.apiCall, mapOf("method" to "prepareModel"))
        // The network flow runs on the IO dispatcher, so prepareModel returns at once and the
        // caller learns the outcome only through callback.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Filled inside the core-response callback and read later by the nested
                // model-request and download callbacks.
                var locationFromServer = ""
                var currentEtag = ""
                var currentModelSlug = ""
                var storedEtag = ""

                // A core-request error ends the flow with that error; otherwise the response is
                // stored before any field is read back from storage.
                CapturNetwork.getConfigurationCore(capturRequest) { responseCore, error ->
                    error?.let {
                        callback(false, it)
                        CapturAnalytics.shared.logEvent("API config/core error", CapturEventType.ERROR, LogOptions.apiError, mapOf("method" to "prepareModel", "message" to it.errorMessage))

                    } ?: run {
                        CapturAnalytics.shared.logEvent("API config/core response", CapturEventType.LOG, LogOptions.apiCall, mapOf("method" to "prepareModel"))
                        responseCore?.let {
                            CapturStorage.storeCapturClientConfigurationCore(it)

                            // The later steps read their values back from storage, so they use
                            // exactly what was stored.
                            locationFromServer = CapturStorage.getCapturClientConfigurationCoreResponse()?.data?.locationName.toString()

                            // Storing the server's location name is what lets getConfig get past
                            // its location check.
                            CapturStorage.storeLocation(locationFromServer)
                            currentEtag = CapturStorage.getCapturClientConfigurationCoreResponse()?.data?.modelEtag.toString()
                            currentModelSlug = CapturStorage.getCapturClientConfigurationCoreResponse()?.data?.modelSlug.toString()
                            // The etag last stored for this slug; initializeModel writes the
                            // current etag only after a successful initialisation.
                            storedEtag = CapturStorage.getEtag(currentModelSlug).toString()

                            CapturAnalytics.shared.logEvent("API config/core data", CapturEventType.LOG, LogOptions.apiCall, mapOf("method" to "prepareModel", "locationName" to locationFromServer, "modelSlug" to currentModelSlug))

                            // A non-empty server etag equal to the stored one means the model on
                            // the device is current, so it is only re-initialised; any other case,
                            // including a first run with no stored etag, downloads the model.
                            if (currentEtag.isNotEmpty() && storedEtag == currentEtag) {
                                CapturAnalytics.shared.logEvent("Existing model initialise", CapturEventType.LOG, LogOptions.modelInit, mapOf("method" to "prepareModel", "modelSlug" to currentModelSlug))
                                appContext?.let {
                                    initializeModel(it, currentModelSlug, currentEtag) { success, initError ->
                                        if (!success) {
                                            // A failed initialisation is reported as
                                            // MODEL_INITIALIZATION_FAILED with the inner message,
                                            // or an empty message when there is none.
                                            callback(false, CapturError(CapturError.ErrorType.MODEL_INITIALIZATION_FAILED, initError?.errorMessage ?: ""))
                                        } else {
                                            callback(true, initError)
                                        }
                                    }
                                }
                            } else {
                                CapturAnalytics.shared.logEvent("API config/model request", CapturEventType.LOG, LogOptions.apiCall, mapOf("method" to "prepareModel"))
                                // The model request uses the location name returned by the server
                                // rather than the caller's, so it matches the stored
                                // configuration.
                                CoroutineScope(Dispatchers.IO).launch {
                                    CapturNetwork.getModel(
                                        locationFromServer,
                                        assetType.value,
                                        "android"
                                    ) { responseModel, modelRequestError ->
                                        modelRequestError?.let {
                                            // The error reaches the caller before it is logged, so
                                            // the callback does not wait on analytics.
                                            callback(false, it)
                                            CapturAnalytics.shared.logEvent("API config/model error", CapturEventType.ERROR, LogOptions.error, mapOf("method" to "prepareModel", "message" to it.errorMessage))
                                        } ?: run {
                                            CapturAnalytics.shared.logEvent("API config/model response", CapturEventType.LOG, LogOptions.apiCall, mapOf("method" to "prepareModel"))
                                            responseModel?.let {
                                                val modelUrl = responseModel.data?.modelUrl
                                                // A response without a model URL is reported as
                                                // MODEL_UNAVAILABLE with the server's message.
                                                if (modelUrl == null) {
                                                    callback(false, CapturError(CapturError.ErrorType.MODEL_UNAVAILABLE, responseModel.message))
                                                    CapturAnalytics.shared.logEvent("Signed URL error", CapturEventType.ERROR, LogOptions.apiError, mapOf("method" to "prepareModel", "message" to responseModel.message))
                                                } else {
                                                    // The query part of the signed URL carries its signature and is kept out of analytics.
                                                    CapturAnalytics.shared.logEvent("API config/model data", CapturEventType.LOG, LogOptions.apiCall, mapOf("method" to "prepareModel", "modelUrl" to modelUrl.substringBefore('?')))
                                                    val startTime = Date()
                                                    CapturAnalytics.shared.logEvent("Model download started", CapturEventType.LOG, LogOptions.flow, mapOf("method" to "prepareModel", "time" to "${startTime}"))

                                                    appContext?.let { context ->
                                                        CapturModelManagement.shared.downloadAndStoreModel(
                                                            context,
                                                            modelUrl,
                                                            currentModelSlug
                                                        ) { result ->
                                                            val endTime = Date()
                                                            // Milliseconds are converted to seconds, e.g. a
                                                            // download taking 2500 ms logs an elapsed value of
                                                            // 2.5.
                                                            val elapsedTimeInSec = (endTime.time - startTime.time) / 1000.0
                                                            if (result.isSuccess) {
                                                                CapturAnalytics.shared.logEvent("Model download ended", CapturEventType.LOG, LogOptions.flow, mapOf("method" to "prepareModel", "time" to "${endTime}", "elapsed" to "${elapsedTimeInSec}"))
                                                                // Initialisation is attempted only after a
                                                                // successful download, and it stores the new etag so
                                                                // the next prepareModel with an unchanged etag skips
                                                                // the download.
                                                                initializeModel(
                                                                    context,
                                                                    currentModelSlug,
                                                                    currentEtag
                                                                ) { success, initError ->
                                                                    if (!success) {
                                                                        callback(false, CapturError(CapturError.ErrorType.MODEL_INITIALIZATION_FAILED, initError?.errorMessage ?: ""))
                                                                    } else {
                                                                        callback(true, initError)
                                                                        // Cleanup runs only after the callback has reported
                                                                        // success and is given the current slug, so a failed
                                                                        // download or initialisation leaves earlier models
                                                                        // untouched.
                                                                        appContext?.let { currentContext ->
                                                                            CapturModelManagement.shared.deletePreviousModels(
                                                                                currentContext,
                                                                                locationFromServer,
                                                                                assetType.value,
                                                                                currentModelSlug
                                                                            )
                                                                        }
                                                                    }
                                                                }
                                                            } else {
                                                                // Download failures also use
                                                                // MODEL_INITIALIZATION_FAILED, with the exception's
                                                                // text as the message.
                                                                callback(false, CapturError(CapturError.ErrorType.MODEL_INITIALIZATION_FAILED, result.exceptionOrNull().toString()))
                                                                CapturAnalytics.shared.logEvent("Model download error", CapturEventType.ERROR, LogOptions.modelError, mapOf("method" to "prepareModel", "message" to result.exceptionOrNull().toString(), "time" to "${endTime.time}", "elapsed" to "${elapsedTimeInSec}"))
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Exceptions thrown while this block runs become SERVER_ERROR, with "Unknown
                // error" when the exception has no message.
                val capturError = CapturError(CapturError.ErrorType.SERVER_ERROR, e.localizedMessage ?: "Unknown error")
                callback(false, capturError)
            }
        }
    }

    /**
     * Runs its work on the main dispatcher. If the stored status says a model is already
     * initialised, it de-initialises the slug before initialising it again. The etag is stored
     * only after initialiseModel returns without throwing, so an etag is recorded only for a model
     * that initialised, and the callback gets (true, null) on success or
     * MODEL_INITIALIZATION_FAILED on any exception.
     */
    internal fun initializeModel(
        context: Context,
        currentModelSlug: String,
        currentEtag: String,
        callback: (Boolean, CapturError?) -> Unit
    ) {
        // The predictor is obtained by getInstance for the given context and shared with
        // initialiseModel below.
        val model = ImagePredictor.getInstance(context)

        CoroutineScope(Dispatchers.Main).launch {
            try {
                // The status is looked up for the slug in the stored core response.
                if (getModelInitializationStatus()) {
                    model.deInitialiseModel(currentModelSlug)
                }
                model.initialiseModel(currentModelSlug)
                // Recording the etag is what lets a later prepareModel take the re-initialise path
                // instead of downloading.
                CapturStorage.storeEtag(currentModelSlug, currentEtag)
                CapturAnalytics.shared.logEvent("Model initialise success", CapturEventType.LOG, LogOptions.modelInit, mapOf("method" to "initialiseModel"))
                callback(true, null)
            } catch (e: Exception) {
                val capturError = CapturError(CapturError.ErrorType.MODEL_INITIALIZATION_FAILED, e.localizedMessage ?: "")
                callback(false, capturError)
                // The failure is logged after the callback, with the same message the caller
                // received.
                CapturAnalytics.shared.logEvent("Model initialise error", CapturEventType.ERROR, LogOptions.modelError, mapOf("method" to "initialiseModel", "message" to capturError.errorMessage))
            }
        }
    }

    /**
     * Needs a prior successful prepareModel. It checks the stored location and the model status,
     * saves the coordinates, and then asks for configuration by coordinates with the location name
     * that prepareModel stored.
     */
    fun getConfig(locationName: String?, assetType: CapturAssetType, latitude: Double?, longitude: Double?, callback: (Boolean, CapturError?) -> Unit) {
        val lat = latitude ?: 0.0
        val long = longitude ?: 0.0

        val storedLocation = CapturStorage.getLocation()

        // A null stored location, for example after prepareModel cleared it and failed before
        // storing the server's name, fails at once with LOCATION_NAME_EMPTY.
        if (storedLocation == null) {
            callback(false, CapturError(CapturError.ErrorType.LOCATION_NAME_EMPTY, "Critical parameters missing. Make sure to call prepare model first"))
            CapturAnalytics.shared.logEvent("Location name not stored", CapturEventType.ERROR, LogOptions.error, mapOf("method" to "getConfig"))
            return
        }

        // A model not initialised for the stored slug stops the call with
        // MODEL_INITIALIZATION_FAILED before anything is stored.
        if (!getModelInitializationStatus()) {
            callback(false, CapturError(CapturError.ErrorType.MODEL_INITIALIZATION_FAILED, "Model initialisation failure"))
            CapturAnalytics.shared.logEvent("Model initialise status error", CapturEventType.ERROR, LogOptions.error, mapOf("method" to "getConfig"))
            return
        }

        // Coordinates are stored as text, e.g. a null latitude is stored as "0.0".
        CapturStorage.storeAssetType(assetType.value)
        CapturStorage.storeLatitude(lat.toString())
        CapturStorage.storeLongitude(long.toString())

        val locationRequest = LocationRequest(latitude = lat, longitude = long)
        val byCoordinatesRequest = ByCoordinatesBodyRequest(locationRequest, assetType.value, storedLocation)
        CapturAnalytics.shared.logEvent("API config/by-coordinates request", CapturEventType.LOG, LogOptions.apiCall, mapOf("method" to "getConfig"))

        // The request is launched only when an API key is held in memory or storage, and callback
        // is passed on to fetchConfigurationByCoordinates on the IO dispatcher.
        if (apiKey != null)
            CoroutineScope(Dispatchers.IO).launch {
                fetchConfigurationByCoordinates(byCoordinatesRequest, callback)
            }
    }

    /**
     * Synchronous counterpart of initializeModel: it returns a result instead of calling back. It
     * needs a stored core response, a context and a compiled model for the stored slug, and each
     * missing one returns MODEL_DOES_NOT_EXIST_ON_DEVICE with the same message.
     */
    fun initialiseModel(): CapturInitialiseModelResult {
        val coreResponse = CapturStorage.getCapturClientConfigurationCoreResponse()
        if (coreResponse == null) {
            return CapturInitialiseModelResult(false, CapturError(CapturError.ErrorType.MODEL_DOES_NOT_EXIST_ON_DEVICE, "Either the model does not exist or prepare model was not called before attempting initialization"))
        }
        val currentModelSlug = coreResponse.data.modelSlug
        val currentEtag = coreResponse.data.modelEtag

        val context = appContext ?: return CapturInitialiseModelResult(false, CapturError(CapturError.ErrorType.MODEL_DOES_NOT_EXIST_ON_DEVICE, "Either the model does not exist or prepare model was not called before attempting initialization"))

        // The compiled model is looked up through CapturModelManagement, so a model never
        // downloaded for this slug stops the call here.
        if (CapturModelManagement.shared.getCompiledModel(context, currentModelSlug) == null) {
            return CapturInitialiseModelResult(false, CapturError(CapturError.ErrorType.MODEL_DOES_NOT_EXIST_ON_DEVICE, "Either the model does not exist or prepare model was not called before attempting initialization"))
        }


        val model = ImagePredictor.getInstance(context)

        // De-initialises first whatever the stored status, unlike initializeModel, which checks
        // the status before doing so.
        model.deInitialiseModel(currentModelSlug)
        try {
            model.initialiseModel(currentModelSlug)
            // The etag is stored only when initialisation did not throw, matching initializeModel.
            CapturStorage.storeEtag(currentModelSlug, currentEtag)
            println("[Captur - Main]: Store / override etag")
            CapturAnalytics.shared.logEvent("Model initialised and etag stored", CapturEventType.LOG, LogOptions.modelInit, mapOf("method" to "initialiseModel"))
            return CapturInitialiseModelResult(true, null)
        } catch (e: Exception) {
            // Only a CapturException contributes its message; any other exception gives an empty
            // message.
            val capturError = CapturError(CapturError.ErrorType.MODEL_INITIALIZATION_FAILED, (e as? CapturException)?.localizedMessage ?: "")
            CapturAnalytics.shared.logEvent("Model initialise error", CapturEventType.ERROR, LogOptions.modelError, mapOf("method" to "initialiseModel", "message" to capturError.errorMessage))
            return CapturInitialiseModelResult(false, capturError)
        }
    }


    /**
     * The status is tied to the model slug in the stored core response; with no stored response it
     * is false, so getConfig and getConfiguration stop early.
     */
    internal fun getModelInitializationStatus(): Boolean {
        val responseCore = CapturStorage.getCapturClientConfigurationCoreResponse()
        responseCore?.let {
            val currentModelSlug = it.data.modelSlug
            return CapturStorage.getModelInitialisationStatus(currentModelSlug)
        } ?: return false
    }

    /**
     * Older flow with the same etag check and download. It takes the caller's location name, sends
     * no coordinates, logs far less and does not remove previous models.
     */
    @Deprecated("This function is deprecated")
    fun prepareModel(locationName: String, assetType: CapturAssetType, callback: (Boolean, CapturError?) -> Unit) {
        CapturAnalytics.shared.logEvent("Deprecated prepareModel called", CapturEventType.ERROR, LogOptions.error, mapOf("method" to "prepareModel*"))
        // The caller's location is stored before any request, so getConfig can run even if the
        // server later reports an error.
        CapturStorage.storeLocation(locationName)
        CapturStorage.storeAssetType(assetType.value)

        // Null is passed for the location because this flow has no coordinates.
        val capturRequest = CapturClientConfigurationCoreRequest(assetType.value, locationName, "android", null)
        CoroutineScope(Dispatchers.IO).launch {
            var currentEtag = ""
            var currentModelSlug = ""
            var storedEtag = ""

            CapturNetwork.getConfigurationCore(capturRequest) { responseCore, error ->
                error?.let {
                    callback(false, it)
                } ?: run {
                    responseCore?.let {
                        CapturStorage.storeCapturClientConfigurationCore(it)

                        currentEtag = CapturStorage.getCapturClientConfigurationCoreResponse()?.data?.modelEtag.toString()
                        currentModelSlug = CapturStorage.getCapturClientConfigurationCoreResponse()?.data?.modelSlug.toString()
                        storedEtag = CapturStorage.getEtag(currentModelSlug).toString()

                        // Same cache rule as the newer prepareModel: a matching non-empty etag
                        // re-initialises, anything else downloads.
                        if (currentEtag.isNotEmpty() && storedEtag == currentEtag) {
                            appContext?.let {
                                // The caller's callback is passed straight through, so success
                                // reports (true, null) and failures carry initializeModel's own
                                // error.
                                initializeModel(it, currentModelSlug, currentEtag, callback)
                            }
                        } else {
                            CoroutineScope(Dispatchers.IO).launch {
                                // The model is requested with the caller's location name, not a
                                // name from the server.
                                CapturNetwork.getModel(
                                    locationName,
                                    assetType.value,
                                    "android"
                                ) { responseModel, modelRequestError ->
                                    modelRequestError?.let {
                                        callback(false, it)
                                    } ?: run {
                                        responseModel?.let {
                                            val modelUrl = responseModel.data?.modelUrl
                                            if (modelUrl == null) {
                                                callback(false, CapturError(CapturError.ErrorType.MODEL_UNAVAILABLE, responseModel.message))
                                            } else {
                                                appContext?.let { context ->
                                                    CapturModelManagement.shared.downloadAndStoreModel(
                                                        context,
                                                        modelUrl,
                                                        currentModelSlug
                                                    ) { result ->
                                                        if (result.isSuccess) {
                                                            // Initialisation follows only a successful download;
                                                            // a failed one reports MODEL_INITIALIZATION_FAILED
                                                            // with the exception text.
                                                            initializeModel(context, currentModelSlug, currentEtag, callback)
                                                        } else {
                                                            callback(false, CapturError(CapturError.ErrorType.MODEL_INITIALIZATION_FAILED, result.exceptionOrNull().toString()))
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Differs from getConfig in taking the location from the caller: an empty name fails at once,
     * and a non-empty one overwrites the stored location before the request.
     */
    @Deprecated("This function is deprecated")
    fun getConfiguration(locationName: String, assetType: CapturAssetType, latitude: Double?, longitude: Double?, callback: (Boolean, CapturError?) -> Unit) {

        CapturAnalytics.shared.logEvent("Deprecated getConfiguration called", CapturEventType.ERROR, LogOptions.error, mapOf("method" to "prepareModel*"))
        val lat = latitude ?: 0.0
        val long = longitude ?: 0.0

        // Checked before the model status, so an empty name is reported even when no model is
        // initialised.
        if (locationName.isEmpty()) {
            callback(false, CapturError(CapturError.ErrorType.LOCATION_NAME_EMPTY, "Location name cannot be empty."))
            return
        }

        // Uses the same status lookup as getConfig, so a model must have been initialised for the
        // stored slug.
        if (!getModelInitializationStatus()) {
            callback(false, CapturError(CapturError.ErrorType.MODEL_INITIALIZATION_FAILED, "Model initialisation failure"))
            return
        }

        // Storage is written only after both checks pass, so a rejected call leaves the earlier
        // values in place.
        CapturStorage.storeLocation(locationName)
        CapturStorage.storeAssetType(assetType.value)
        CapturStorage.storeLatitude(lat.toString())
        CapturStorage.storeLongitude(long.toString())

        val locationRequest = LocationRequest(latitude = lat, longitude = long)
        val byCoordinatesRequest = ByCoordinatesBodyRequest(locationRequest, assetType.value, locationName)

        // As in getConfig, the request starts only when an API key can be found, and callback is
        // handed to fetchConfigurationByCoordinates.
        if (apiKey != null)
            CoroutineScope(Dispatchers.IO).launch {
                fetchConfigurationByCoordinates(byCoordinatesRequest, callback)
            }
    }


}
