/*
 * Serializable Android settings holding one optional redirect scheme, which defaults to null when
 * absent.
 */
package com.quavovel.datamodels

import kotlinx.serialization.Serializable

@Serializable
data class AndroidSettingsRN(val redirectScheme:String? = null)
