/*
 * Serializable pair of a nullable integer amount and a nullable currency string.
 */
package io.primer.android.threeds.data.models

import kotlinx.serialization.Serializable

@Serializable
data class ThreeDsAmount(
    val amount: Int?,
    val currency: String?,
)
