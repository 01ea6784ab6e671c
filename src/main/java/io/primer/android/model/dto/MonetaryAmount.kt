/*
 * Serializable amount that can only be built through create, which returns null instead of
 * throwing when the currency or value is invalid.
 */
package io.primer.android.model.dto

import java.util.Currency
import kotlinx.serialization.Serializable

@Serializable
internal class MonetaryAmount private constructor(
    val value: Int,
    val currency: String
) {

    companion object {

        /**
         * Both arguments must be present and value must be above zero, so create("USD", 0) returns
         * null.
         */
        fun create(currency: String? = null, value: Int? = null) = if (currency != null && value != null && value > 0) {
            try {
                MonetaryAmount(value, Currency.getInstance(currency).currencyCode)
            } catch (e: IllegalArgumentException) {
                null
            }
        } else null
    }
}
