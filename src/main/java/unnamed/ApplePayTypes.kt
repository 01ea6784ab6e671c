package unnamed

/**
 * The types ApplePayConfigurationDTO refers to, with the fields of Apple Pay's payment request
 * (summary item, contact, shipping method, shipping type and merchant capability).
 */
data class ApplePaySummaryItemDTO (
  val label: String,
  val amount: Double
)

/** Generated class from Pigeon that represents data sent in messages. */
data class ApplePayContactDTO (
  val name: String? = null,
  val emailAddress: String? = null,
  val phoneNumber: String? = null
)
 {
  fun toList(): List<Any?> {
    return listOf<Any?>(
      name,
      emailAddress,
      phoneNumber,
    )
  }
  companion object {
    fun fromList(list: List<Any?>): ApplePayContactDTO {
      val name = list[0] as String?
      val emailAddress = list[1] as String?
      val phoneNumber = list[2] as String?
      return ApplePayContactDTO(name, emailAddress, phoneNumber)
    }
  }
}

data class ApplePayShippingMethodDTO (
  val label: String,
  val amount: Double,
  val identifier: String,
  val detail: String? = null
)

enum class ApplePayShippingType(val raw: Int) {
  SHIPPING(0),
  DELIVERY(1),
  STORE_PICKUP(2),
  SERVICE_PICKUP(3);

  companion object {
    fun ofRaw(raw: Int): ApplePayShippingType? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}

enum class ApplePayMerchantCapability(val raw: Int) {
  SUPPORTS3DS(0),
  SUPPORTS_CREDIT(1),
  SUPPORTS_DEBIT(2),
  SUPPORTS_EMV(3);

  companion object {
    fun ofRaw(raw: Int): ApplePayMerchantCapability? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}
