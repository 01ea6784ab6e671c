package com.galvotia

import com.xendit.Models.AuthenticatedToken
import com.xendit.Models.XenditError
import com.xendit.TokenCallback
import unnamed.CreateMultipleUseTokenResponse

/**
 * Answers createMultipleUseToken. A Xendit error is returned as a successful result carrying an
 * error payload, as the bridge does for exceptions.
 */
class CreateMultipleUseTokenCallback(
    private val callback: (Result<CreateMultipleUseTokenResponse>) -> Unit
) : TokenCallback() {
    override fun onSuccess(token: AuthenticatedToken?) {
        callback(Result.success(CreateMultipleUseTokenResponse(token = convertAuthenticatedToken(token))))
    }

    override fun onError(error: XenditError?) {
        callback(Result.success(CreateMultipleUseTokenResponse(error = convertXenditError(error))))
    }
}
