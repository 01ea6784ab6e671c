package com.galvotia.vps

/**
 * The texts of the geospatial screen, as Dart sent them with startGeospatialARCoreSession. Empty
 * until then, so every lookup falls back to the caller's literal.
 */
class GeoAppLocalizationsSingleton private constructor(private val localizations: Map<String, String>) {

    fun getLocalization(key: String): String? = localizations[key]

    companion object {
        private var instance = GeoAppLocalizationsSingleton(emptyMap())

        fun initInstance(localizations: Map<String, String>) {
            instance = GeoAppLocalizationsSingleton(localizations)
        }

        fun getInstance(): GeoAppLocalizationsSingleton = instance
    }
}
