// Stand-in for the Primer Android SDK (io.primer.android.components.domain.core.models.PrimerRawData): the payment
// data the app collects itself and hands to the raw data manager.
package io.primer.android.components.domain.core.models

interface PrimerRawData
