package com.raltalor.capturmicromobility.network.module

import com.raltalor.capturmicromobility.pblic.error.CapturError

/**
 * The outcome of Captur.initialiseModel: status is true on success, and error is null then.
 */
data class CapturInitialiseModelResult(
    val status: Boolean,
    val error: CapturError?
)
