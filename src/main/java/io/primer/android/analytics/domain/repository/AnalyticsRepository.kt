/*
 * Contract for analytics events as flows: initialize, add one event's params with a Boolean
 * result, and send.
 */
package io.primer.android.analytics.domain.repository

import io.primer.android.analytics.domain.models.BaseAnalyticsParams
import kotlinx.coroutines.flow.Flow

internal interface AnalyticsRepository {

    fun initialize(): Flow<Unit>

    fun addEvent(params: BaseAnalyticsParams): Flow<Boolean>

    fun send(): Flow<Unit>
}
