/*
 * Keeps analytics event requests as one JSON list in the analytics-events file: get reads and
 * decodes the whole file, and update overwrites it with the newly encoded list.
 */
package io.primer.android.analytics.infrastructure.datasource

import io.primer.android.analytics.data.models.BaseAnalyticsEventRequest
import io.primer.android.analytics.infrastructure.files.AnalyticsFileProvider
import io.primer.android.data.base.datasource.BaseFlowCacheDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class FileAnalyticsDataSource(
    private val fileProvider: AnalyticsFileProvider,
    private val json: Json
) : BaseFlowCacheDataSource<List<BaseAnalyticsEventRequest>, List<BaseAnalyticsEventRequest>> {
    override fun get(): Flow<List<BaseAnalyticsEventRequest>> = flow {
        val file = fileProvider.getFile("analytics-events")
        // Lines are joined with joinToString's default ", " separator before the text is decoded.
        val events = file.reader().use { reader ->
            reader.buffered()
                .lineSequence()
                .joinToString()
        }
        // An empty or blank file emits nothing, so collectors get no list rather than an empty
        // one.
        if (events.isNotBlank()) {
            emit(json.decodeFromString(events))
        }
    }

    override fun update(input: List<BaseAnalyticsEventRequest>) {
        // Locks on this instance so that concurrent updates do not interleave their writes to the
        // file.
        synchronized(this) {
            fileProvider.getFile("analytics-events").outputStream().use {
                it.write(json.encodeToString(input).toByteArray())
                it.flush()
            }
        }
    }
}
