/*
 * Serializable analytics properties carrying a crash stack trace as a list of strings.
 */
package io.primer.android.analytics.data.models

import kotlinx.serialization.Serializable

@Serializable
internal data class CrashProperties(
    val stacktrace: List<String>
) : BaseAnalyticsProperties()
