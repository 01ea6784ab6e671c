/*
 * Serializable analytics properties holding a function name and its parameters, with both keys and
 * values as strings.
 */
package io.primer.android.analytics.data.models

import kotlinx.serialization.Serializable

@Serializable
internal data class FunctionProperties(
    val name: String,
    val params: Map<String, String>
) : BaseAnalyticsProperties()
