/*
 * Builds the data-layer create-session request from domain Apaya session parameters, copying
 * account, currency and phone directly and taking only the locale's language.
 */
package io.primer.android.data.payments.apaya.models

import io.primer.android.domain.payments.apaya.models.ApayaSessionParams

fun ApayaSessionParams.toCreateSessionRequest(): CreateSessionRequest = CreateSessionRequest(
    merchantAccountId = this.merchantAccountId,
    customerLocale = this.locale.language,
    countryCurrency = this.currencyCode,
    customerPhoneNumber = this.phoneNumber,
    sessionId = ""
)
