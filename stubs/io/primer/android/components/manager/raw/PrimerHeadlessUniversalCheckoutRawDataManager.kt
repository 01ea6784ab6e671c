// Stand-in for the Primer Android SDK (io.primer.android.components.manager.raw
// .PrimerHeadlessUniversalCheckoutRawDataManager): takes the app's own payment data for one payment method, checks it
// and submits it to the headless checkout stand-in. Malformed data is refused with an IllegalArgumentException.
package io.primer.android.components.manager.raw

import io.primer.android.components.PrimerHeadlessUniversalCheckout
import io.primer.android.components.domain.core.models.PrimerRawData
import io.primer.android.components.domain.core.models.card.PrimerCardData
import io.primer.android.components.domain.core.models.phoneNumber.PrimerPhoneNumberData
import java.time.YearMonth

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
        when (rawData) {
            is PrimerCardData -> checkCard(rawData)
            is PrimerPhoneNumberData ->
                require(PHONE_NUMBER.matches(rawData.phoneNumber)) { "Invalid phone number" }
        }
        this.rawData = rawData
    }

    fun submit() {
        checkNotNull(rawData) { "No raw data set for $paymentMethodType" }
        PrimerHeadlessUniversalCheckout.current.pay(paymentMethodType)
    }

    private fun checkCard(card: PrimerCardData) {
        require(CARD_NUMBER.matches(card.cardNumber) && luhnValid(card.cardNumber)) { "Invalid card number" }
        val expiry = EXPIRY_DATE.matchEntire(card.expiryDate)
        require(expiry != null) { "Invalid expiry date" }
        val (month, year) = expiry.destructured
        val fullYear = if (year.length == 2) 2000 + year.toInt() else year.toInt()
        require(!YearMonth.of(fullYear, month.toInt()).isBefore(YearMonth.now())) { "Card expired" }
        require(CVV.matches(card.cvv)) { "Invalid CVV" }
        require(card.cardholderName.isNotBlank()) { "Invalid cardholder name" }
    }

    private fun luhnValid(number: String): Boolean =
        number.reversed().mapIndexed { i, c ->
            val d = c - '0'
            if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
        }.sum() % 10 == 0

    companion object {
        private val CARD_NUMBER = Regex("\\d{12,19}")
        private val EXPIRY_DATE = Regex("(0?[1-9]|1[0-2])/(\\d{2}|\\d{4})")
        private val CVV = Regex("\\d{3,4}")
        private val PHONE_NUMBER = Regex("\\+?\\d{8,15}")

        /** Throws for a payment method the checkout session does not offer; it offers only raw data methods. */
        fun newInstance(paymentMethodType: String): PrimerHeadlessUniversalCheckoutRawDataManager {
            PrimerHeadlessUniversalCheckout.current.checkPaymentMethod(paymentMethodType)
            return PrimerHeadlessUniversalCheckoutRawDataManager(paymentMethodType)
        }
    }
}
