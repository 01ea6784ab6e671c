/*
 * Bundles the sanity-check switch and locale that ThreeDsInteractor.initialize receives.
 */
package io.primer.android.threeds.domain.models

import java.util.Locale

data class ThreeDsInitParams(
    val is3DSSanityCheckEnabled: Boolean,
    val locale: Locale
)
