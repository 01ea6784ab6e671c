package com.galvotia.captur

/**
 * The camera screen's strings, as Dart sent them to initialiseSDK. Before initInstance runs,
 * getInstance returns an empty instance, so every lookup falls back to the screen's literal.
 */
class AppLocalizationsSingleton private constructor(private val localizations: Map<String, String>) {

    fun getLocalization(key: String): String? = localizations[key]

    companion object {
        @Volatile
        private var instance = AppLocalizationsSingleton(emptyMap())

        /**
         * A copy is kept, so later changes to the caller's map do not reach the screen.
         */
        fun initInstance(localizations: Map<String, String>) {
            instance = AppLocalizationsSingleton(localizations.toMap())
        }

        fun getInstance(): AppLocalizationsSingleton = instance
    }
}
