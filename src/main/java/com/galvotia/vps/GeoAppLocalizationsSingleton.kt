package com.galvotia.vps

/**
 * The geospatial screen's strings, as Dart sent them to startGeospatialARCoreSession. Before
 * initInstance runs, getInstance returns an empty instance, so every lookup falls back to the
 * screen's literal.
 */
class GeoAppLocalizationsSingleton private constructor(private val localizations: Map<String, String>) {

    fun getLocalization(key: String): String? = localizations[key]

    companion object {
        @Volatile
        private var instance = GeoAppLocalizationsSingleton(emptyMap())

        /**
         * A copy is kept, so later changes to the caller's map do not reach the screen.
         */
        fun initInstance(localizations: Map<String, String>) {
            instance = GeoAppLocalizationsSingleton(localizations.toMap())
        }

        fun getInstance(): GeoAppLocalizationsSingleton = instance
    }
}
