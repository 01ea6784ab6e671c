package com.raltalor.capturmicromobility.exceptions

/**
 * The SDK's own checked failure, e.g. a delay out of bounds or a model that cannot be loaded.
 */
class CapturException(message: String) : Exception(message)
