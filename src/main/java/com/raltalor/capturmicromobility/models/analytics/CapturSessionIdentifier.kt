/*
 * Describes one session and takes reference, location and asset type from CapturStorage as
 * defaults.
 */
package com.raltalor.capturmicromobility.models.analytics

import com.raltalor.capturmicromobility.storage.CapturStorage

/**
 * Defaults are read at construction, so later changes in CapturStorage leave existing sessions
 * unchanged.
 */
data class CapturSessionIdentifier(
    val sessionId: String,
    val reference: String? = CapturStorage.reference,
    val location: String? = CapturStorage.location,
    val assetType: String? = CapturStorage.assetType,
    // Unix time in seconds
    val timestamp: Double = System.currentTimeMillis() / 1000.0
)
