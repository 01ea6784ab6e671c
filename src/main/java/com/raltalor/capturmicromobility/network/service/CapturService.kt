/*
 * Declares the Retrofit endpoints the SDK calls: configuration by core request and by coordinates,
 * the model for a location and asset type, log options, and posts of decision media, attempt
 * analytics and event batches. Each method suspends and returns a Retrofit Response, so callers
 * check the status code and body themselves rather than catching HTTP errors.
 */
package com.raltalor.capturmicromobility.network.service

import com.raltalor.capturmicromobility.models.api.request.ByCoordinatesBodyRequest
import com.raltalor.capturmicromobility.models.api.request.CapturClientConfigurationCoreRequest
import com.raltalor.capturmicromobility.models.api.request.CapturEventsRequest
import com.raltalor.capturmicromobility.models.api.response.CapturClientConfigurationCoordinatesResponse
import com.raltalor.capturmicromobility.models.api.response.CapturClientConfigurationCoreResponse
import com.raltalor.capturmicromobility.models.api.response.CapturClientModelResponse
import com.raltalor.capturmicromobility.models.api.response.CapturLogOptionsResponse
import com.raltalor.capturmicromobility.models.api.response.UploadResponse
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface CapturService {
    /**
     * Paths start with a slash, so Retrofit resolves them against the host root and drops any path
     * segment in the base URL.
     */
    @Headers("Accept: application/json")
    @POST("/sdk/v2/config/core")
    suspend fun getConfigurationCore(@Body requestBody: CapturClientConfigurationCoreRequest): Response<CapturClientConfigurationCoreResponse>

    @POST("/sdk/v2/config/by-coordinates")
    suspend fun getByCoordinates(@Body request: ByCoordinatesBodyRequest): Response<CapturClientConfigurationCoordinatesResponse>

    @GET("/sdk/v2/config/model")
    @Headers("Accept: application/json")
    suspend fun getModel(
        @Query("locationName") locationName: String,
        @Query("assetType") assetType: String,
        @Query("devicePlatform") devicePlatform: String
    ): Response<CapturClientModelResponse>

    /**
     * The caller builds the multipart parts.
     */
    @Headers("Accept: application/json")
    @POST("/sdk/v2/media/decision-upload")
    suspend fun uploadFormData(@Body body: MultipartBody): Response<UploadResponse>

    @POST("/sdk/v2/analytics/attempt")
    suspend fun sendPostRequestWithoutProcessing(@Body requestBody: Map<String, @JvmSuppressWildcards Any>): Response<UploadResponse>

    @POST("/sdk/v2/analytics/events")
    suspend fun uploadEvents(@Body request: CapturEventsRequest): Response<UploadResponse>

    @GET("/sdk/v2/analytics/log-options")
    @Headers("Accept: application/json")
    suspend fun getLogOptions(): Response<CapturLogOptionsResponse>
}
