package com.raltalor.capturmicromobility.models.api.request

/**
 * The kind of an analytics event.
 */
enum class CapturEventType {
    LOG,
    ERROR
}
