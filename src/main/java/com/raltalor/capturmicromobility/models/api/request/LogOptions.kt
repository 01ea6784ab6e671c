package com.raltalor.capturmicromobility.models.api.request

/**
 * The categories of analytics events. The lower-case names are the strings the server uses to say which
 * categories are recorded.
 */
enum class LogOptions {
    flow,
    apiCall,
    apiError,
    error,
    modelInit,
    modelError
}
