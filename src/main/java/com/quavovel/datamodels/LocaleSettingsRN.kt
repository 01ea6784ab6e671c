/*
 * Serializable locale settings with optional language and locale codes, each defaulting to null
 * when absent.
 */
package com.quavovel.datamodels

import kotlinx.serialization.Serializable

@Serializable
data class LocaleSettingsRN(val languageCode:String? = null, val localeCode:String? = null)
