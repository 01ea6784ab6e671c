/*
 * Exception that pairs an ErrorType category with a message, which is also passed to Exception.
 */
package com.raltalor.capturmicromobility.model_management

class CapturModelManagementError(
    val errorType: ErrorType,
    val errorMessage: String
) : Exception(errorMessage) {
    
    enum class ErrorType {
        MODEL_DOWNLOAD_ERROR,
        MODEL_DELETION_ERROR,
        MODEL_STORAGE_ERROR
    }
}
