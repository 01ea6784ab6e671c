package io.primer.android.http

import io.primer.android.data.exception.HttpException
import io.primer.android.model.await
import io.primer.android.model.dto.APIError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject
import kotlin.coroutines.resume

/**
 * Wraps an OkHttpClient and a Json instance; each of get, post and delete returns a cold Flow that
 * builds one request and emits one decoded value of type R.
 */
internal class PrimerHttpClient(
    @JvmField val okHttpClient: OkHttpClient,
    @JvmField val json: Json
) {

    /**
     * The default headers map is empty, so the request carries only the headers the caller passes.
     */
    inline fun <reified R> get(
        url: String,
        headers: Map<String, String> = HashMap()
    ): Flow<R> {
        // Nothing is sent until the returned Flow is collected, and each new collection sends the
        // request again.
        return flow {
            val request = Request.Builder()
                .url(url)
                .headers(Headers.of(headers))
                .get()
                .build()

            emit(executeRequest(request))
        }
    }

    /**
     * The request value of type T is serialized with the shared json instance and sent as an
     * application/json body.
     */
    inline fun <reified T, reified R> post(
        url: String,
        request: T,
        headers: Map<String, String> = HashMap()
    ): Flow<R> {
        return flow {
            val request = Request.Builder()
                .url(url)
                .headers(Headers.of(headers))
                .post(
                    RequestBody.create(
                        MediaType.get("application/json"),
                        json.encodeToString(request)
                    )
                )
                .build()

            emit(executeRequest(request))
        }
    }

    /**
     * Sends a DELETE with no body.
     */
    inline fun <reified R> delete(
        url: String,
        headers: Map<String, String> = HashMap()
    ): Flow<R> {
        return flow {
            val request = Request.Builder()
                .url(url)
                .headers(Headers.of(headers))
                .delete()
                .build()

            emit(executeRequest(request))
        }
    }

    /**
     * Suspends until the call completes, then decodes a successful body into R; any other status
     * becomes an HttpException that carries the status code and an APIError built from the
     * response.
     */
    private suspend inline fun <reified R> executeRequest(request: Request): R {
        val response = okHttpClient.newCall(request).await()
        if (response.isSuccessful) {
            val body = response.body()
            // Parses the body as JSON (an empty object when there is none) and closes it
            val jsonBody = suspendCancellableCoroutine<JSONObject> { continuation ->
                val responseBodyJson = JSONObject(response.body()?.string() ?: "{}")
                body?.close()
                continuation.resume(responseBodyJson)
            }
            // The JSONObject is turned back into a string before decoding, so a missing body
            // decodes from "{}".
            return json.decodeFromString(jsonBody.toString())
        } else {
            throw HttpException(response.code(), APIError.create(response))
        }
    }
}
