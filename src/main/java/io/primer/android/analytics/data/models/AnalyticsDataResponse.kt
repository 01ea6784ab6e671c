/*
 * Serializable model carrying one result string, read from or written to a "result" key.
 */
package io.primer.android.analytics.data.models

import kotlinx.serialization.Serializable

@Serializable
internal data class AnalyticsDataResponse(val result: String)
