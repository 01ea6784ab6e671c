// Stand-in for the Primer Android SDK (io.primer.android.components.domain.core.models.phoneNumber
// .PrimerPhoneNumberData): phone number raw data (OVO).
package io.primer.android.components.domain.core.models.phoneNumber

import io.primer.android.components.domain.core.models.PrimerRawData

data class PrimerPhoneNumberData(val phoneNumber: String) : PrimerRawData
