/*
 * Serializable session data whose two optional fields default to null.
 */
package io.primer.android.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class SessionData(
    val recurringDescription: String? = null,
    val billingAddress: BillingAddress? = null
)
