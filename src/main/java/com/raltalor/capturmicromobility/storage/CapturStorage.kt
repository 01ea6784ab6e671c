package com.raltalor.capturmicromobility.storage

import android.content.Context
import android.content.SharedPreferences
import com.raltalor.capturmicromobility.models.api.response.CapturClientConfigurationCoreResponse
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The SDK's persistent values, kept in the app's shared preferences. init must run before any other member.
 */
object CapturStorage {
    private const val PREFERENCES_NAME = "captur_storage"
    private const val API_KEY = "apiKey"
    private const val LOCATION = "location"
    private const val ASSET_TYPE = "assetType"
    private const val REFERENCE = "reference"
    private const val EVENT_GROUP_ID = "eventGroupId"
    private const val LATITUDE = "latitude"
    private const val LONGITUDE = "longitude"
    private const val CONFIGURATION_CORE = "configurationCore"
    private const val DEVICE_ID = "deviceId"
    private const val ETAG = "etag:"
    private const val INITIALISATION_STATUS = "initialisationStatus:"
    private const val SLUG_HISTORY = "slugHistory:"

    private lateinit var preferences: SharedPreferences

    /**
     * One entry of the models downloaded for a location and asset type, oldest first.
     */
    data class SlugHistoryItem(val locationName: String, val assetType: String, val slug: String)

    fun init(context: Context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        // A loaded classifier lives only in memory, so a status stored by an earlier run no longer holds.
        preferences.edit().apply {
            preferences.all.keys.filter { it.startsWith(INITIALISATION_STATUS) }.forEach { remove(it) }
        }.apply()
    }

    fun storeApiKey(apiKey: String) = putString(API_KEY, apiKey)

    fun getApiKey(): String? = preferences.getString(API_KEY, null)

    fun storeLocation(name: String) = putString(LOCATION, name)

    fun getLocation(): String? = preferences.getString(LOCATION, null)

    fun deleteLocation() = preferences.edit().remove(LOCATION).apply()

    /**
     * The stored location, read as a property.
     */
    val location: String?
        @JvmName("getLocationProperty") get() = getLocation()

    fun storeAssetType(assetType: String) = putString(ASSET_TYPE, assetType)

    val assetType: String?
        get() = preferences.getString(ASSET_TYPE, null)

    /**
     * The reference of the current ride, set by the host app before the camera runs.
     */
    var reference: String?
        get() = preferences.getString(REFERENCE, null)
        set(value) = preferences.edit().putString(REFERENCE, value).apply()

    fun storeEventGroupId(id: String) = putString(EVENT_GROUP_ID, id)

    fun getEventGroupId(): String? = preferences.getString(EVENT_GROUP_ID, null)

    fun storeLatitude(latitude: String) = putString(LATITUDE, latitude)

    fun storeLongitude(longitude: String) = putString(LONGITUDE, longitude)

    fun storeCapturClientConfigurationCore(response: CapturClientConfigurationCoreResponse) =
        putString(CONFIGURATION_CORE, Json.encodeToString(response))

    /**
     * Null when nothing was stored or the stored text no longer decodes.
     */
    fun getCapturClientConfigurationCoreResponse(): CapturClientConfigurationCoreResponse? {
        val json = preferences.getString(CONFIGURATION_CORE, null) ?: return null
        return try {
            Json.decodeFromString<CapturClientConfigurationCoreResponse>(json)
        } catch (e: Exception) {
            null
        }
    }

    fun storeEtag(modelSlug: String, etag: String) = putString(ETAG + modelSlug, etag)

    fun getEtag(modelSlug: String): String? = preferences.getString(ETAG + modelSlug, null)

    fun storeModelInitialisationStatus(modelSlug: String, status: Boolean) =
        preferences.edit().putBoolean(INITIALISATION_STATUS + modelSlug, status).apply()

    fun getModelInitialisationStatus(modelSlug: String): Boolean =
        preferences.getBoolean(INITIALISATION_STATUS + modelSlug, false)

    /**
     * Clears the etag and initialisation status stored for the slug.
     */
    fun deleteModelStorageMetadata(modelSlug: String) =
        preferences.edit().remove(ETAG + modelSlug).remove(INITIALISATION_STATUS + modelSlug).apply()

    fun querySlugHistory(locationName: String, assetType: String): List<SlugHistoryItem> =
        readSlugs(locationName, assetType).map { SlugHistoryItem(locationName, assetType, it) }

    /**
     * Appends the slug unless it is already in the history.
     */
    fun addSlugToHistory(locationName: String, assetType: String, slug: String) {
        val slugs = readSlugs(locationName, assetType)
        if (slug !in slugs) {
            putString(slugHistoryKey(locationName, assetType), Json.encodeToString(slugs + slug))
        }
    }

    fun storeDeviceId(deviceId: String) = putString(DEVICE_ID, deviceId)

    fun getDeviceId(): String? = preferences.getString(DEVICE_ID, null)

    private fun readSlugs(locationName: String, assetType: String): List<String> {
        val json = preferences.getString(slugHistoryKey(locationName, assetType), null) ?: return emptyList()
        return Json.decodeFromString<List<String>>(json)
    }

    private fun slugHistoryKey(locationName: String, assetType: String) = Json.encodeToString(listOf(SLUG_HISTORY, locationName, assetType))

    private fun putString(key: String, value: String) = preferences.edit().putString(key, value).apply()
}
