package com.raltalor.capturmicromobility.network.module

import com.raltalor.capturmicromobility.network.service.CapturService
import com.raltalor.capturmicromobility.storage.CapturStorage
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.io.IOException

/**
 * Module responsible for creating network services used by the Captur SDK.
 *
 * This module initializes Retrofit with Moshi converter and OkHttp interceptors
 * for logging and adding authentication headers.
 */
object CapturNetworkModule {
    /**
     * There is no path here; the service paths start with "/", so Retrofit resolves them from the
     * host root.
     */
    private const val BASE_URL: String = "https://api-tasks.sdk.example"

    /**
     * The JVM system property "captur.baseUrl", when set, replaces BASE_URL (e.g. a server on this machine).
     */
    private const val BASE_URL_PROPERTY: String = "captur.baseUrl"

    /**
     * Creates an instance of the CapturService used for network operations.
     *
     * @param key The API key used for authentication.
     * @param locationRequired Whether a request fails without a stored location. config/core and analytics
     * are sent before prepareModel has stored one, so they send the location header only when there is one.
     * @return A CapturService instance configured with Moshi and authentication interceptor.
     */
    fun createCapturService(key: String, locationRequired: Boolean = true): CapturService {
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()

        return Retrofit.Builder()
            .baseUrl(System.getProperty(BASE_URL_PROPERTY) ?: BASE_URL)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(createOkHttpClient(key, locationRequired))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
            .create(CapturService::class.java)
    }

    /**
     * Creates an OkHttpClient with a logging interceptor and a custom authentication interceptor.
     *
     * @param key The API key used for authentication.
     * @return An OkHttpClient instance with configured interceptors.
     */
    private fun createOkHttpClient(key: String, locationRequired: Boolean): OkHttpClient {
        // Interceptors run in the order they are added, so the auth headers are set before the
        // logging interceptor sees the request.
        val okHttpClientBuilder = OkHttpClient.Builder()
            .addInterceptor(createAuthInterceptor(key, locationRequired))

        val loggingInterceptor = HttpLoggingInterceptor()
        // BODY logs the headers and the full request and response bodies, including multipart
        // uploads.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        // Keep the API key out of the logs
        loggingInterceptor.redactHeader("captur-api-key")

        return okHttpClientBuilder.addInterceptor(loggingInterceptor).build()
    }

    /**
     * Creates an interceptor to add required headers to each request for authentication.
     *
     * @param key The API key used for authentication.
     * @return An Interceptor instance that adds the API key and location name to the request headers.
     */
    private fun createAuthInterceptor(key: String, locationRequired: Boolean): Interceptor {
        return object : Interceptor {
            /**
             * The location is read on every request, not when the client is built, so a location
             * stored after setup applies to later calls.
             */
            override fun intercept(chain: Interceptor.Chain): Response {
                val originalRequest = chain.request()

                // Get location from CapturStorage, throwing an exception if it is required and missing
                val locationName: String? = CapturStorage.getLocation()
                // A null or empty location fails a request that requires it before it is sent. An
                // IOException reaches the caller as a failed call instead of crashing OkHttp's thread.
                if (locationName.isNullOrEmpty() && locationRequired) {
                    throw IOException("Location name is missing in CapturStorage")
                }

                // Add the required headers
                val builder = originalRequest.newBuilder()
                    .header("captur-api-key", key)
                if (!locationName.isNullOrEmpty()) {
                    builder.header("location-name", locationName)
                }
                return chain.proceed(builder.build())
            }
        }
    }
}
