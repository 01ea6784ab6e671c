/*
 * Extension puts the receiver string, unchanged, into the clientToken field of
 * ValidationTokenRequestData.
 */
@file:JvmName("ValidationTokenRequestDataKt")

package io.primer.android.data.token.validation.model

internal fun String.toValidationTokenData() =
    ValidationTokenRequestData(
        clientToken = this
    )
