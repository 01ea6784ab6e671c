package com.galvotia

import com.xendit.AuthenticationCallback
import com.xendit.Models.Authentication
import com.xendit.Models.XenditError
import unnamed.CreateAuthenticationResponse

/**
 * Answers createAuthentication. A Xendit error is returned as a successful result carrying an
 * error payload, as the bridge does for exceptions.
 */
class CreateAuthenticationCallback(
    private val callback: (Result<CreateAuthenticationResponse>) -> Unit
) : AuthenticationCallback() {
    override fun onSuccess(authentication: Authentication?) {
        callback(Result.success(CreateAuthenticationResponse(authentication = convertAuthentication(authentication))))
    }

    override fun onError(error: XenditError?) {
        callback(Result.success(CreateAuthenticationResponse(error = convertXenditError(error))))
    }
}
