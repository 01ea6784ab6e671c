/*
 * Deserializes the create-session reply with kotlinx.serialization and converts its url and token
 * into the domain session.
 */
package io.primer.android.data.payments.apaya.models

import io.primer.android.domain.payments.apaya.models.ApayaSession
import kotlinx.serialization.Serializable

@Serializable
internal data class CreateSessionResponse(
    val url: String,
    val token: String
)

/**
 * Arguments are positional, so url and token must stay in the order ApayaSession's constructor
 * expects.
 */
internal fun CreateSessionResponse.toApayaSession() = ApayaSession(url, token)
