// Stand-in for the Primer Android SDK (io.primer.android.components.manager.raw
// .PrimerHeadlessUniversalCheckoutRawDataManager): takes the app's own payment data for one payment method and
// submits it to the headless checkout stand-in. Data of another type is refused with an IllegalArgumentException.
package io.primer.android.components.manager.raw

import io.primer.android.components.PrimerHeadlessUniversalCheckout
import io.primer.android.components.domain.core.models.PrimerRawData
import io.primer.android.components.domain.core.models.card.PrimerCardData
import io.primer.android.components.domain.core.models.phoneNumber.PrimerPhoneNumberData

/** The payment methods that take raw data, with the raw data type each one takes. */
internal val RAW_DATA_TYPES = mapOf(
    "PAYMENT_CARD" to PrimerCardData::class.java,
    "XENDIT_OVO" to PrimerPhoneNumberData::class.java
)

class PrimerHeadlessUniversalCheckoutRawDataManager private constructor(private val paymentMethodType: String) {
    private var rawData: PrimerRawData? = null

    fun setRawData(rawData: PrimerRawData) {
        require(RAW_DATA_TYPES[paymentMethodType]!!.isInstance(rawData)) {
            "$paymentMethodType does not take ${rawData.javaClass.simpleName}"
        }
        this.rawData = rawData
    }

    fun submit() {
        checkNotNull(rawData) { "No raw data set for $paymentMethodType" }
        PrimerHeadlessUniversalCheckout.current.pay(paymentMethodType)
    }

    companion object {
        /** Throws for a payment method the checkout session does not offer; it offers only raw data methods. */
        fun newInstance(paymentMethodType: String): PrimerHeadlessUniversalCheckoutRawDataManager {
            PrimerHeadlessUniversalCheckout.current.checkPaymentMethod(paymentMethodType)
            return PrimerHeadlessUniversalCheckoutRawDataManager(paymentMethodType)
        }
    }
}
