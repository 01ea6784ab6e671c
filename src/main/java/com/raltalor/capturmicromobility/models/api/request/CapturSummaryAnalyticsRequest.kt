package com.raltalor.capturmicromobility.models.api.request

import com.raltalor.capturmicromobility.models.analytics.CapturAttemptIdentifier
import com.raltalor.capturmicromobility.models.analytics.CapturDeviceIdentifier
import com.raltalor.capturmicromobility.models.analytics.CapturSessionIdentifier

/**
 * The summary of one decided attempt, sent to analytics/attempt as a map (Functions.convertToMap).
 */
data class CapturSummaryAnalyticsRequest(
    val session: CapturSessionIdentifier,
    val device: CapturDeviceIdentifier,
    val attempt: CapturAttemptIdentifier
)
