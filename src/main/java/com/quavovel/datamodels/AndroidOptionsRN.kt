/*
 * Holds one optional redirect scheme as kotlinx-serializable Android options.
 */
package com.quavovel.datamodels

import kotlinx.serialization.Serializable

/**
 * Omitted redirectScheme decodes as null through its default.
 */
@Serializable

data class AndroidOptionsRN(
    val redirectScheme: String? = null
)
