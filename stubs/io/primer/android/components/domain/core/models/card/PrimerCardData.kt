// Stand-in for the Primer Android SDK (io.primer.android.components.domain.core.models.card.PrimerCardData): card
// raw data; expiryDate is "MM/YY" or "MM/YYYY".
package io.primer.android.components.domain.core.models.card

import io.primer.android.components.domain.core.models.PrimerRawData

data class PrimerCardData(
    val cardNumber: String,
    val expiryDate: String,
    val cvv: String,
    val cardholderName: String
) : PrimerRawData
