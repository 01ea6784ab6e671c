package com.galvotia

import com.raltalor.capturmicromobility.pblic.error.CapturError
import unnamed.ErrorResponse

/**
 * The error Dart gets for a failed prepareModel or getConfig, with its type named as
 * initialiseModel names them. A failure with no error object is "unknownError" with an empty
 * message.
 */
internal fun CapturError?.toErrorResponse(): ErrorResponse {
    val errorType = when (this?.errorType) {
        CapturError.ErrorType.LOCATION_NAME_EMPTY -> {
            "locationNameEmpty"
        }
        CapturError.ErrorType.MODEL_INITIALIZATION_FAILED -> {
            "modelInitialisationFailure"
        }
        CapturError.ErrorType.MODEL_UNAVAILABLE -> {
            "modelUnavailable"
        }
        CapturError.ErrorType.SERVER_ERROR -> {
            "serverError"
        }
        else -> {
            "unknownError"
        }
    }
    return ErrorResponse(type = errorType, message = this?.errorMessage ?: "")
}
