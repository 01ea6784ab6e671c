package com.raltalor.capturmicromobility.pblic.error

/**
 * Class representing an error with a specific type and message.
 *
 * @property errorType The type of the error, as defined by [ErrorType].
 * @property errorMessage A descriptive message providing details about the error.
 */
class CapturError(
    /**
     * The type of the error, as defined in [ErrorType].
     */
    val errorType: ErrorType,

    /**
     * A descriptive message providing details about the error.
     */
    val errorMessage: String
) {

    /**
     * Enum class representing the types of errors that can occur in the system.
     */
    enum class ErrorType {

        /**
         * Error indicating that the location name is empty or not provided.
         */
        LOCATION_NAME_EMPTY,

        /**
         * Error indicating that the model has not been initialized.
         */
        MODEL_NOT_INITIALIZED,

        /**
         * Error indicating an issue with serializing data.
         */
        SERIALIZATION_ERROR,

        /**
         * Error indicating that model verification has failed.
         */
        MODEL_VERIFICATION_FAILED,

        /**
         * Error indicating that the model initialization process has failed.
         */
        MODEL_INITIALIZATION_FAILED,

        /**
         * Error indicating that no downloaded model exists on the device for the stored configuration.
         */
        MODEL_DOES_NOT_EXIST_ON_DEVICE,

        /**
         * Error indicating that the model is not available or cannot be accessed.
         */
        MODEL_UNAVAILABLE,

        /**
         * Error indicating that downloading or storing the model has failed.
         */
        MODEL_DOWNLOAD_AND_STORAGE_FAILED,

        /**
         * Error indicating that there was a server-side failure.
         */
        SERVER_ERROR,

        /**
         * Error indicating an unknown or unidentified error.
         */
        UNKNOWN_ERROR,

        /**
         * Error indicating that video device was not found
         */
        VIDEO_DEVICE_NOT_FOUND,

        /**
         * Error indicating that there was an error related to the input of video device.
         */
        VIDEO_DEVICE_INPUT_ERROR,

        /**
         * Error indicating that there was an error related to the output of video device.
         */
        VIDEO_DEVICE_OUTPUT_ERROR,

        /**
         * Error indicating that the video device could not be locked for configuration.
         */
        VIDEO_DEVICE_LOCK_ERROR
    }
}
