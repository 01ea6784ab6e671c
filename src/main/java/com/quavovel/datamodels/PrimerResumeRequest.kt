/*
 * Serializable holder for an optional error and an optional token, both null by default.
 */
package com.quavovel.datamodels

import kotlinx.serialization.Serializable

@Serializable
data class PrimerResumeRequest(val error:String?=null, val token:String?=null )
