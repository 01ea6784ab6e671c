// Stand-in for the Primer Android SDK (io.primer.android.PrimerSessionIntent): what a shown payment method is for.
package io.primer.android

enum class PrimerSessionIntent {
    CHECKOUT
}
