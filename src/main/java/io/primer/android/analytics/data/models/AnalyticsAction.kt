/*
 * Serializable set of user interaction kinds an analytics event can record.
 */
package io.primer.android.analytics.data.models

import kotlinx.serialization.Serializable

@Serializable
internal enum class AnalyticsAction {
    CLICK,
    HOVER,
    VIEW,
    FOCUS,
    BLUR,
}
