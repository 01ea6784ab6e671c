package com.raltalor.capturmicromobility.models.api.response

/**
 * Reply of analytics/log-options: the names of the LogOptions whose events are recorded.
 */
data class CapturLogOptionsResponse(
    val data: LogOptionsData? = null
) {
    data class LogOptionsData(
        val logOptions: List<String> = emptyList()
    )
}
