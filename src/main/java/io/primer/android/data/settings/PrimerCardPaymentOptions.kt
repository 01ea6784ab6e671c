/*
 * Holds one mutable card option flag, is3DSOnVaultingEnabled, which defaults to true.
 */
package io.primer.android.data.settings

data class PrimerCardPaymentOptions(
    var is3DSOnVaultingEnabled: Boolean = true
)
