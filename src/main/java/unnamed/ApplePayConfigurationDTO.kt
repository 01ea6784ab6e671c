/*
 * Holds an Apple Pay payment configuration and converts it to and from a flat positional list of
 * 14 entries. toList writes fields in declaration order, turning the two contacts into nested
 * lists and the two enums into raw ints, while other fields pass through unchanged. fromList reads
 * the same slots back and reverses those conversions, so both methods must keep the same index
 * order.
 */
package unnamed

data class ApplePayConfigurationDTO(
  val merchantId: String,
  val merchantName: String,
  val allowOnboarding: Boolean? = null,
  val summaryItems: List<ApplePaySummaryItemDTO?>? = null,
  val requiredBillingContactFields: List<String?>? = null,
  val billingContact: ApplePayContactDTO? = null,
  val requiredShippingContactFields: List<String?>? = null,
  val shippingContact: ApplePayContactDTO? = null,
  val applePayShippingType: ApplePayShippingType? = null,
  val allowShippingContactEditing: Boolean? = null,
  val shippingMethods: List<ApplePayShippingMethodDTO?>? = null,
  val applicationData: String? = null,
  val supportedCountries: List<String>? = null,
  val merchantCapability: ApplePayMerchantCapability? = null
)
{
  /**
   * Each field is identified only by its position, from merchantId at index 0 to
   * merchantCapability at 13. A null optional field stays as a null entry, so later positions
   * never shift.
   */
  fun toList(): List<Any?> {
    return listOf<Any?>(
      merchantId,
      merchantName,
      allowOnboarding,
      summaryItems,
      requiredBillingContactFields,
      billingContact?.toList(),
      requiredShippingContactFields,
      shippingContact?.toList(),
      applePayShippingType?.raw,
      allowShippingContactEditing,
      shippingMethods,
      applicationData,
      supportedCountries,
      merchantCapability?.raw
    )
  }
  companion object {
    /**
     * A list shorter than 14 entries throws an index error. A non-null value of the wrong type
     * throws a cast error. Generic list casts are unchecked, so element types are not verified
     * here.
     */
    fun fromList(list: List<Any?>): ApplePayConfigurationDTO {
      // Both are cast to non-null String, so a null at index 0 or 1 throws.
      val merchantId = list[0] as String
      val merchantName = list[1] as String
      val allowOnboarding = list[2] as Boolean?
      val summaryItems = list[3] as List<ApplePaySummaryItemDTO?>?
      val requiredBillingContactFields = list[4] as List<String?>?
      val billingContact = (list[5] as List<Any?>?)?.let { ApplePayContactDTO.fromList(it) }
      val requiredShippingContactFields = list[6] as List<String?>?
      val shippingContact = (list[7] as List<Any?>?)?.let { ApplePayContactDTO.fromList(it) }
      // The Int written from raw in toList is mapped back through ofRaw.
      val applePayShippingType = (list[8] as Int?)?.let { ApplePayShippingType.ofRaw(it) }
      val allowShippingContactEditing = list[9] as Boolean?
      val shippingMethods = list[10] as List<ApplePayShippingMethodDTO?>?
      val applicationData = list[11] as String?
      val supportedCountries = list[12] as List<String>?
      val merchantCapability = (list[13] as Int?)?.let { ApplePayMerchantCapability.ofRaw(it) }
      return ApplePayConfigurationDTO(merchantId, merchantName, allowOnboarding, summaryItems, requiredBillingContactFields, billingContact, requiredShippingContactFields, shippingContact, applePayShippingType, allowShippingContactEditing, shippingMethods, applicationData, supportedCountries, merchantCapability)
    }
  }
}
