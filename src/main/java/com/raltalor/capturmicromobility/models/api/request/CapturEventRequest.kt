package com.raltalor.capturmicromobility.models.api.request

/**
 * One recorded analytics event. eventGroupId groups the events of one prepareModel run.
 */
data class CapturEventRequest(
    val message: String,
    val type: CapturEventType,
    val option: LogOptions,
    val data: Map<String, String>,
    val eventGroupId: String?,
    val deviceId: String?,
    // Unix time in seconds
    val timestamp: Double = System.currentTimeMillis() / 1000.0
)

/**
 * Body of the analytics events upload.
 */
data class CapturEventsRequest(
    val events: List<CapturEventRequest>
)
