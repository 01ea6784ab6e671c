package com.galvotia

import com.raltalor.capturmicromobility.pblic.error.CapturError
import unnamed.ErrorResponse

/**
 * The error Dart gets for a failed Captur call, with its type named as Dart names it. A failure
 * with no error object is "unknownError" with an empty message.
 */
internal fun CapturError?.toErrorResponse(): ErrorResponse {
    val type = when (this?.errorType) {
        CapturError.ErrorType.LOCATION_NAME_EMPTY -> "locationNameEmpty"
        CapturError.ErrorType.MODEL_NOT_INITIALIZED -> "modelNotInitialised"
        CapturError.ErrorType.SERIALIZATION_ERROR -> "serialisationError"
        CapturError.ErrorType.MODEL_VERIFICATION_FAILED -> "modelVerificationFailure"
        CapturError.ErrorType.MODEL_INITIALIZATION_FAILED -> "modelInitialisationFailure"
        CapturError.ErrorType.MODEL_UNAVAILABLE -> "modelUnavailable"
        CapturError.ErrorType.MODEL_DOWNLOAD_AND_STORAGE_FAILED -> "modelDownloadAndStorageFailure"
        CapturError.ErrorType.SERVER_ERROR -> "serverError"
        CapturError.ErrorType.VIDEO_DEVICE_NOT_FOUND -> "videoDeviceNotFound"
        CapturError.ErrorType.VIDEO_DEVICE_INPUT_ERROR -> "videoDeviceInputError"
        CapturError.ErrorType.VIDEO_DEVICE_OUTPUT_ERROR -> "videoDeviceOutputError"
        CapturError.ErrorType.VIDEO_DEVICE_LOCK_ERROR -> "videoDeviceLockError"
        CapturError.ErrorType.MODEL_DOES_NOT_EXIST_ON_DEVICE -> "modelDoesNotExistOnDevice"
        CapturError.ErrorType.UNKNOWN_ERROR, null -> "unknownError"
    }
    return ErrorResponse(type = type, message = this?.errorMessage ?: "")
}
