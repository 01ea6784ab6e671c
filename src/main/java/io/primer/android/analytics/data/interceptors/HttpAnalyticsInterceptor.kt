/*
 * Intercepts each OkHttp call and publishes two NetworkCallProperties events for it: a
 * REQUEST_START before proceeding and a REQUEST_END after the response or IOException, both tagged
 * with one request id. execute exposes the events as a read-only shared flow, so collectors only
 * see calls made while they are subscribed.
 */
package io.primer.android.analytics.data.interceptors

import io.primer.android.analytics.data.models.NetworkCallProperties
import io.primer.android.analytics.data.models.NetworkCallType
import io.primer.android.data.base.datasource.BaseFlowDataSource
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import okhttp3.Interceptor
import okhttp3.Response

internal class HttpAnalyticsInterceptor :
    BaseFlowDataSource<NetworkCallProperties, Unit>,
    Interceptor {
    /**
     * The buffer keeps every event for a collector slower than the calls, so back-to-back start and
     * end events are not conflated.
     */
    private val sharedFlow = MutableSharedFlow<NetworkCallProperties>(extraBufferCapacity = Int.MAX_VALUE)

    override fun execute(input: Unit): Flow<NetworkCallProperties> = sharedFlow.asSharedFlow()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // A fresh random id per call lets a collector pair that call's start and end events.
        val requestId = UUID.randomUUID().toString()

        // tryEmit never suspends, which suits the blocking intercept, and with the unlimited
        // buffer a slow collector does not make it fail.
        sharedFlow.tryEmit(
            NetworkCallProperties(
                NetworkCallType.REQUEST_START,
                requestId,
                request.url.toString(),
                request.method,
            ),
        )
        try {
            val response = chain.proceed(request)
            // peekBody copies the error body without consuming it, so the caller can still read
            // the response.
            sharedFlow.tryEmit(
                NetworkCallProperties(
                    NetworkCallType.REQUEST_END,
                    requestId,
                    request.url.toString(),
                    request.method,
                    response.code,
                    // the body is only kept for unsuccessful responses
                    if (response.isSuccessful) null else response.peekBody(Long.MAX_VALUE).string(),
                ),
            )
            return response
        } catch (e: IOException) {
            // A transport failure has no status code, so the stack trace is sent in the body field
            // instead.
            sharedFlow.tryEmit(
                NetworkCallProperties(
                    NetworkCallType.REQUEST_END,
                    requestId,
                    request.url.toString(),
                    request.method,
                    null,
                    e.stackTraceToString(),
                ),
            )
            // Rethrown so the caller sees the same failure it would get without the interceptor.
            throw e
        }
    }
}
