/*
 * Serializable record of a screen's height and width as whole-number values.
 */
package io.primer.android.analytics.data.models

import kotlinx.serialization.Serializable

@Serializable
internal data class ScreenData(
    val height: Int,
    val width: Int
)
