/*
 * Copies Xendit SDK models field by field into the app's own model classes. convertXenditError
 * calls convertAuthentication, and that function and convertAuthenticatedToken both call
 * convertCardInfo. Because every read uses safe calls, a null input still yields a fully built
 * object whose fields are null. The JvmName makes Java callers see these top-level functions on a
 * class named MainActivityKt.
 */
@file:JvmName("MainActivityKt")

package com.galvotia

import com.xendit.Models.XenditError
import unnamed.AuthenticatedToken
import unnamed.Authentication
import unnamed.CardInfo
import unnamed.XenditErrorResponse

/**
 * A null cardInfo gives a CardInfo with all six fields null rather than a null result.
 */
fun convertCardInfo(cardInfo: com.xendit.Models.CardInfo?): CardInfo {
    return CardInfo(
        bank = cardInfo?.bank,
        country = cardInfo?.country,
        type = cardInfo?.type,
        brand = cardInfo?.brand,
        cardArtUrl = cardInfo?.cardArtUrl,
        fingerprint = cardInfo?.fingerprint
    )
}

fun convertAuthenticatedToken(authenticated: com.xendit.Models.AuthenticatedToken?): AuthenticatedToken {
    return AuthenticatedToken(
        id = authenticated?.id,
        status = authenticated?.status,
        authenticationId = authenticated?.authenticationId,
        payerAuthenticationUrl = authenticated?.payerAuthenticationUrl,
        actions = authenticated?.payerAuthenticationUrl,
        cardInfo = convertCardInfo(authenticated?.cardInfo),
        jwt = authenticated?.jwt,
        threedsVersion = authenticated?.threedsVersion,
        environment = authenticated?.environment,
        failureReason = authenticated?.failureReason
    )
}

/**
 * The nested cardInfo is converted too, so the result never holds a null CardInfo.
 */
fun convertAuthentication(authentication: com.xendit.Models.Authentication?): Authentication {
    return Authentication(
        id = authentication?.id,
        creditCardTokenId = authentication?.creditCardTokenId,
        payerAuthenticationUrl = authentication?.payerAuthenticationUrl,
        status = authentication?.status,
        maskedCardNumber = authentication?.maskedCardNumber,
        cardInfo = convertCardInfo(authentication?.cardInfo),
        requestPayload = authentication?.requestPayload,
        authenticationTransactionId = authentication?.authenticationTransactionId,
        threedsVersion = authentication?.threedsVersion,
        failureReason = authentication?.failureReason
    )
}

/**
 * A missing code or message is replaced by fixed default strings. For example, a null error yields
 * "default errorCode", "default errorMessage" and an Authentication whose fields are all null.
 */
fun convertXenditError(xenditError: XenditError?): XenditErrorResponse {
    return XenditErrorResponse(
        errorCode = xenditError?.errorCode ?: "default errorCode",
        errorMessage = xenditError?.errorMessage ?: "default errorMessage",
        authentication = convertAuthentication(xenditError?.authentication)
    )
}
