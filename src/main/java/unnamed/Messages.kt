/*
 * Connects Dart and Android over platform channels: the interfaces LaunchCaptur,
 * GeospatialARCoreApi, BridgeXendit and ChannelIOApi take calls from Dart, and
 * LaunchCapturCallbacks sends calls the other way. Each data class turns into a positional list
 * with toList and is rebuilt from one with fromList. Each of the four private codecs puts a tag
 * byte, starting at 128, in front of those lists so StandardMessageCodec can carry them. Each
 * setUp registers one BasicMessageChannel handler per method, which casts the incoming argument
 * list, calls the implementation and replies with a one-element list on success or wrapError's
 * three-element list on failure. Every codec reuses tag 128 for a different class, so a channel
 * must be read and written with its own section's codec on both sides.
 */
package unnamed

import android.util.Log
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/**
 * A success reply is a list holding only the result, so the receiver tells it from an error by its
 * length: one element here, three from wrapError. A null result still gives the one-element list
 * [null], the same shape the Unit handlers build by hand.
 */
private fun wrapResult(result: Any?): List<Any?> {
  return listOf(result)
}

/**
 * Always three elements: code, message, details. For a throwable other than FlutterError, these
 * are its simple class name, its toString, and its cause plus stack trace.
 */
private fun wrapError(exception: Throwable): List<Any?> {
  // A FlutterError passes its three fields through unchanged, so an implementation that throws one
  // chooses the exact code and message Dart receives.
  if (exception is FlutterError) {
    return listOf(
      exception.code,
      exception.message,
      exception.details
    )
  } else {
    // For example, an IllegalStateException with message "x" gives code "IllegalStateException"
    // and message "java.lang.IllegalStateException: x", and the details slot is a single string
    // holding the cause and the stack trace.
    return listOf(
      exception.javaClass.simpleName,
      exception.toString(),
      "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
    )
  }
}

/** A null reply means no handler is registered on the Dart side for that channel. */
private fun createConnectionError(channelName: String): FlutterError {
  // Kotlin callers receive this through a failed Result. Its code is fixed at "channel-error" and
  // its details at an empty string, with the channel name only in the message.
  return FlutterError("channel-error",  "Unable to establish connection on channel: '$channelName'.", "")}

/**
 * Error class for passing custom error details to Flutter via a thrown PlatformException.
 * @property code The error code.
 * @property message The error message.
 * @property details The error details. Must be a datatype supported by the api codec.
 */
class FlutterError (
  val code: String,
  override val message: String? = null,
  val details: Any? = null
) : Throwable()

/** Generated class from Pigeon that represents data sent in messages. */
data class ErrorResponse (
  val type: String,
  val message: String
)
 {
  /**
   * The positions are the wire format: index 0 is type and index 1 is message, and fromList reads
   * them back by the same indices. If the fields are reordered on one side only, decoding breaks.
   */
  fun toList(): List<Any?> {
    return listOf<Any?>(
      type,
      message,
    )
  }
  companion object {
    /**
     * Both casts are to non-null String, so a null entry throws instead of building a partial
     * ErrorResponse, and a list shorter than two throws on indexing.
     */
    fun fromList(list: List<Any?>): ErrorResponse {
      val type = list[0] as String
      val message = list[1] as String
      return ErrorResponse(type, message)
    }
  }
}

/** Generated class from Pigeon that represents data sent in messages. */
data class InitialiseModelResponse (
  val status: Boolean,
  val error: ErrorResponse? = null
)
 {
  /**
   * Index 0 is the status flag and index 1 is null or ErrorResponse's two-element list. For
   * example, status false with ErrorResponse("x", "y") becomes [false, ["x", "y"]].
   */
  fun toList(): List<Any?> {
    // The error travels as its own list, nested in this one.
    return listOf<Any?>(
      status,
      error?.toList(),
    )
  }
  companion object {
    fun fromList(list: List<Any?>): InitialiseModelResponse {
      val status = list[0] as Boolean
      // A null at index 1 leaves error null, and a list there is rebuilt through
      // ErrorResponse.fromList, so [true, null] gives status true with no error.
      val error = (list[1] as List<Any?>?)?.let { ErrorResponse.fromList(it) }
      return InitialiseModelResponse(status, error)
    }
  }
}

/** Generated class from Pigeon that represents data sent in messages. */
data class PrepareModelResponse (
  val status: Boolean,
  val error: ErrorResponse? = null
)
 {
  /**
   * This uses the same two-slot layout as InitialiseModelResponse: the flag, then the nested error
   * list or null.
   */
  fun toList(): List<Any?> {
    return listOf<Any?>(
      status,
      error?.toList(),
    )
  }
  companion object {
    fun fromList(list: List<Any?>): PrepareModelResponse {
      val status = list[0] as Boolean
      val error = (list[1] as List<Any?>?)?.let { ErrorResponse.fromList(it) }
      return PrepareModelResponse(status, error)
    }
  }
}

/** Generated class from Pigeon that represents data sent in messages. */
data class GetConfigResponse (
  val status: Boolean,
  val error: ErrorResponse? = null
)
 {
  /**
   * GetConfigResponse shares that layout too. Only the codec tag (129, 130 or 131) tells the
   * receiver which of the three response classes a list stands for.
   */
  fun toList(): List<Any?> {
    return listOf<Any?>(
      status,
      error?.toList(),
    )
  }
  companion object {
    fun fromList(list: List<Any?>): GetConfigResponse {
      val status = list[0] as Boolean
      val error = (list[1] as List<Any?>?)?.let { ErrorResponse.fromList(it) }
      return GetConfigResponse(status, error)
    }
  }
}

/** Generated class from Pigeon that represents data sent in messages. */
data class Coordinate (
  val latitude: Double,
  val longitude: Double,
  val altitude: Double,
  val horizontalAccuracy: Double
)
 {
  /**
   * The list holds four doubles in this order. GeospatialARCoreApiCodec writes them after tag 128
   * when a session result goes back to Dart.
   */
  fun toList(): List<Any?> {
    return listOf<Any?>(
      latitude,
      longitude,
      altitude,
      horizontalAccuracy,
    )
  }
  companion object {
    fun fromList(list: List<Any?>): Coordinate {
      // Each cast is to non-null Double, so all four values must be present; a missing altitude or
      // accuracy throws here instead of taking a default.
      val latitude = list[0] as Double
      val longitude = list[1] as Double
      val altitude = list[2] as Double
      val horizontalAccuracy = list[3] as Double
      return Coordinate(latitude, longitude, altitude, horizontalAccuracy)
    }
  }
}

/** Generated class from Pigeon that represents data sent in messages. */
data class XenditCard (
  val cardNumber: String,
  val cardExpMonth: String,
  val cardExpYear: String,
  val cardCvn: String? = null
)
 {
  /**
   * Only cardCvn may be null. The number, month and year are strings kept exactly as given, with
   * no parsing or range check in this class.
   */
  fun toList(): List<Any?> {
    return listOf<Any?>(
      cardNumber,
      cardExpMonth,
      cardExpYear,
      cardCvn,
    )
  }
  companion object {
    fun fromList(list: List<Any?>): XenditCard {
      val cardNumber = list[0] as String
      val cardExpMonth = list[1] as String
      val cardExpYear = list[2] as String
      // A null at index 3 stays null, so a card can be sent without its CVN.
      val cardCvn = list[3] as String?
      return XenditCard(cardNumber, cardExpMonth, cardExpYear, cardCvn)
    }
  }
}

/** Generated class from Pigeon that represents data sent in messages. */
data class CreateMultipleUseTokenRequest (
  val publicKey: String,
  val card: XenditCard
)
 {
  /**
   * The card goes nested as its own four-element list, not as a tagged XenditCard, because
   * card.toList flattens it before the codec sees it.
   */
  fun toList(): List<Any?> {
    return listOf<Any?>(
      publicKey,
      card.toList(),
    )
  }
  companion object {
    fun fromList(list: List<Any?>): CreateMultipleUseTokenRequest {
      val publicKey = list[0] as String
      // Index 1 must therefore be a plain list. A value already decoded as a XenditCard through
      // tag 135 would fail this cast.
      val card = XenditCard.fromList(list[1] as List<Any?>)
      return CreateMultipleUseTokenRequest(publicKey, card)
    }
  }
}

/** Generated class from Pigeon that represents data sent in messages. */
data class CreateAuthenticationRequest (
  val publicKey: String,
  val tokenId: String,
  val amount: Long,
  val currency: String,
  val cardCvn: String? = null
)
 {
  /**
   * There are five slots with amount third. Amount is a Long, so values beyond the 32-bit range
   * keep their full size.
   */
  fun toList(): List<Any?> {
    return listOf<Any?>(
      publicKey,
      tokenId,
      amount,
      currency,
      cardCvn,
    )
  }
  companion object {
    fun fromList(list: List<Any?>): CreateAuthenticationRequest {
      val publicKey = list[0] as String
      val tokenId = list[1] as String
      // Dart sends a small int as a 32-bit value, which decodes as Int.
      val amount = list[2].let { if (it is Int) it.toLong() else it as Long }
      // Currency is required, while the CVN at index 4 is optional, as in XenditCard.
      val currency = list[3] as String
      val cardCvn = list[4] as String?
      return CreateAuthenticationRequest(publicKey, tokenId, amount, currency, cardCvn)
    }
  }
}

/** Generated class from Pigeon that represents data sent in messages. */
data class CardInfo (
  val bank: String? = null,
  val country: String? = null,
  val type: String? = null,
  val brand: String? = null,
  val cardArtUrl: String? = null,
  val fingerprint: String? = null
)
 {
  /**
   * All six entries may be null, so an empty card is still a six-element list of nulls, never a
   * shorter list.
   */
  fun toList(): List<Any?> {
    return listOf<Any?>(
      bank,
      country,
      type,
      brand,
      cardArtUrl,
      fingerprint,
    )
  }
  companion object {
    fun fromList(list: List<Any?>): CardInfo {
      // fromList needs all six indices to exist even when they hold null; a shorter list throws on
      // indexing.
      val bank = list[0] as String?
      val country = list[1] as String?
      val type = list[2] as String?
      val brand = list[3] as String?
      val cardArtUrl = list[4] as String?
      val fingerprint = list[5] as String?
      return CardInfo(bank, country, type, brand, cardArtUrl, fingerprint)
    }
  }
}

/** Generated class from Pigeon that represents data sent in messages. */
data class AuthenticatedToken (
  val id: String? = null,
  val status: String? = null,
  val authenticationId: String? = null,
  val payerAuthenticationUrl: String? = null,
  val actions: String? = null,
  val cardInfo: CardInfo? = null,
  val jwt: String? = null,
  val threedsVersion: String? = null,
  val environment: String? = null,
  val failureReason: String? = null
)
 {
  /**
   * The list has ten slots. cardInfo at index 5 is the only nested value and is written as
   * CardInfo's six-element list or as null.
   */
  fun toList(): List<Any?> {
    return listOf<Any?>(
      id,
      status,
      authenticationId,
      payerAuthenticationUrl,
      actions,
      cardInfo?.toList(),
      jwt,
      threedsVersion,
      environment,
      failureReason,
    )
  }
  companion object {
    fun fromList(list: List<Any?>): AuthenticatedToken {
      // Every field is nullable, so only a short list or an entry of the wrong type makes this
      // throw.
      val id = list[0] as String?
      val status = list[1] as String?
      val authenticationId = list[2] as String?
      val payerAuthenticationUrl = list[3] as String?
      val actions = list[4] as String?
      val cardInfo = (list[5] as List<Any?>?)?.let { CardInfo.fromList(it) }
      // A null cardInfo still takes its slot, so jwt stays at index 6 whether or not card details
      // are present.
      val jwt = list[6] as String?
      val threedsVersion = list[7] as String?
      val environment = list[8] as String?
      val failureReason = list[9] as String?
      return AuthenticatedToken(id, status, authenticationId, payerAuthenticationUrl, actions, cardInfo, jwt, threedsVersion, environment, failureReason)
    }
  }
}

/** Generated class from Pigeon that represents data sent in messages. */
data class Authentication (
  val id: String? = null,
  val creditCardTokenId: String? = null,
  val payerAuthenticationUrl: String? = null,
  val status: String? = null,
  val maskedCardNumber: String? = null,
  val cardInfo: CardInfo? = null,
  val requestPayload: String? = null,
  val authenticationTransactionId: String? = null,
  val threedsVersion: String? = null,
  val failureReason: String? = null
)
 {
  /**
   * This has the same ten-slot length as AuthenticatedToken, with cardInfo also at index 5, but
   * the other slots differ. In BridgeXenditCodec only tags 128 and 129 tell the two apart.
   */
  fun toList(): List<Any?> {
    return listOf<Any?>(
      id,
      creditCardTokenId,
      payerAuthenticationUrl,
      status,
      maskedCardNumber,
      cardInfo?.toList(),
      requestPayload,
      authenticationTransactionId,
      threedsVersion,
      failureReason,
    )
  }
  companion object {
    fun fromList(list: List<Any?>): Authentication {
      // Decoding mirrors toList index for index, with CardInfo rebuilt from the nested list at
      // index 5 when one is there.
      val id = list[0] as String?
      val creditCardTokenId = list[1] as String?
      val payerAuthenticationUrl = list[2] as String?
      val status = list[3] as String?
      val maskedCardNumber = list[4] as String?
      val cardInfo = (list[5] as List<Any?>?)?.let { CardInfo.fromList(it) }
      val requestPayload = list[6] as String?
      val authenticationTransactionId = list[7] as String?
      val threedsVersion = list[8] as String?
      val failureReason = list[9] as String?
      return Authentication(id, creditCardTokenId, payerAuthenticationUrl, status, maskedCardNumber, cardInfo, requestPayload, authenticationTransactionId, threedsVersion, failureReason)
    }
  }
}

/** Generated class from Pigeon that represents data sent in messages. */
data class XenditErrorResponse (
  val errorCode: String? = null,
  val errorMessage: String? = null,
  val authentication: Authentication? = null
)
 {
  /**
   * The third slot nests a whole ten-element Authentication list, so an error can carry an
   * authentication record next to its code and message.
   */
  fun toList(): List<Any?> {
    return listOf<Any?>(
      errorCode,
      errorMessage,
      authentication?.toList(),
    )
  }
  companion object {
    fun fromList(list: List<Any?>): XenditErrorResponse {
      val errorCode = list[0] as String?
      val errorMessage = list[1] as String?
      val authentication = (list[2] as List<Any?>?)?.let { Authentication.fromList(it) }
      return XenditErrorResponse(errorCode, errorMessage, authentication)
    }
  }
}

/** Generated class from Pigeon that represents data sent in messages. */
data class CreateMultipleUseTokenResponse (
  val token: AuthenticatedToken? = null,
  val error: XenditErrorResponse? = null
)
 {
  /**
   * token and error are both optional and nothing here requires exactly one of them, so a reader
   * must check both; [null, null] decodes to a response with neither.
   */
  fun toList(): List<Any?> {
    return listOf<Any?>(
      token?.toList(),
      error?.toList(),
    )
  }
  companion object {
    fun fromList(list: List<Any?>): CreateMultipleUseTokenResponse {
      // Each slot is rebuilt only if it holds a list. Card details sit two levels down: index 0
      // here, then index 5 inside the token list.
      val token = (list[0] as List<Any?>?)?.let { AuthenticatedToken.fromList(it) }
      val error = (list[1] as List<Any?>?)?.let { XenditErrorResponse.fromList(it) }
      return CreateMultipleUseTokenResponse(token, error)
    }
  }
}

/** Generated class from Pigeon that represents data sent in messages. */
data class CreateAuthenticationResponse (
  val authentication: Authentication? = null,
  val error: XenditErrorResponse? = null
)
 {
  /**
   * This uses the same pair layout as CreateMultipleUseTokenResponse, with an Authentication in
   * place of the token.
   */
  fun toList(): List<Any?> {
    return listOf<Any?>(
      authentication?.toList(),
      error?.toList(),
    )
  }
  companion object {
    fun fromList(list: List<Any?>): CreateAuthenticationResponse {
      val authentication = (list[0] as List<Any?>?)?.let { Authentication.fromList(it) }
      val error = (list[1] as List<Any?>?)?.let { XenditErrorResponse.fromList(it) }
      return CreateAuthenticationResponse(authentication, error)
    }
  }
}

/** Generated class from Pigeon that represents data sent in messages. */
data class BootConfiguration (
  val pluginKey: String,
  val memberId: String? = null,
  val profile: Map<String?, String?>? = null
)
 {
  /**
   * The profile map is written as the map itself, not flattened, so StandardMessageCodec encodes
   * its keys and values directly.
   */
  fun toList(): List<Any?> {
    return listOf<Any?>(
      pluginKey,
      memberId,
      profile,
    )
  }
  companion object {
    /**
     * The map cast below checks only that index 2 is a Map. The key and value types are not
     * checked until an entry is read.
     */
    @Suppress("UNCHECKED_CAST")
    fun fromList(list: List<Any?>): BootConfiguration {
      val pluginKey = list[0] as String
      val memberId = list[1] as String?
      val profile = list[2] as Map<String?, String?>?
      return BootConfiguration(pluginKey, memberId, profile)
    }
  }
}

/** Generated class from Pigeon that represents data sent in messages. */
data class BootResult (
  val status: String,
  val memberId: String
)
 {
  /**
   * Both fields are non-null strings, so fromList rejects a boot reply that lacks a status or a
   * member id.
   */
  fun toList(): List<Any?> {
    return listOf<Any?>(
      status,
      memberId,
    )
  }
  companion object {
    fun fromList(list: List<Any?>): BootResult {
      val status = list[0] as String
      val memberId = list[1] as String
      return BootResult(status, memberId)
    }
  }
}

/** Tags 128 to 131 carry the four Captur data classes, in name order. */
@Suppress("UNCHECKED_CAST")
private object LaunchCapturCodec : StandardMessageCodec() {
  /**
   * Reads the payload after a tag as a list and passes it to the matching fromList. Because of
   * as?, a payload that is not a list yields null instead of an exception.
   */
  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    return when (type) {
      128.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          ErrorResponse.fromList(it)
        }
      }
      129.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          GetConfigResponse.fromList(it)
        }
      }
      130.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          InitialiseModelResponse.fromList(it)
        }
      }
      131.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          PrepareModelResponse.fromList(it)
        }
      }
      else -> super.readValueOfType(type, buffer)
    }
  }
  /**
   * Writes one tag byte, then passes the class's toList result back through writeValue, so the
   * list and its entries use the standard encoding. Nested objects were already flattened by
   * toList and get no tag of their own.
   */
  override fun writeValue(stream: ByteArrayOutputStream, value: Any?)   {
    when (value) {
      is ErrorResponse -> {
        // An ErrorResponse therefore carries tag 128 only when it is itself the value being
        // written; inside an InitialiseModelResponse it travels as a plain list.
        stream.write(128)
        writeValue(stream, value.toList())
      }
      is GetConfigResponse -> {
        stream.write(129)
        writeValue(stream, value.toList())
      }
      is InitialiseModelResponse -> {
        stream.write(130)
        writeValue(stream, value.toList())
      }
      is PrepareModelResponse -> {
        stream.write(131)
        writeValue(stream, value.toList())
      }
      else -> super.writeValue(stream, value)
    }
  }
}

/** Generated interface from Pigeon that represents a handler of messages from Flutter. */
interface LaunchCaptur {
  /**
   * Methods that return a value or Unit reply before their handler returns. Methods that take a
   * callback reply only when the callback runs.
   */
  fun initialiseSDK(apiKey: String, localizations: MutableMap<String, String>, showParkingWarningTopYellowBanner: Boolean): Boolean
  fun setTimeoutInSecond(timeout: Long)
  fun prepareModel(locationName: String?, assetType: String, latitude: Double?, longitude: Double?, callback: (Result<PrepareModelResponse>) -> Unit)
  fun initialiseModel(): InitialiseModelResponse
  fun getConfigs(locationName: String?, assetType: String, latitude: Double?, longitude: Double?, callback: (Result<GetConfigResponse>) -> Unit)
  fun launchCamera(reference: String)
  fun retake()
  fun endRide()

  /**
   * setUp gives each method its own channel, named by a shared prefix plus the method name. The
   * lazy codec hands every channel the same LaunchCapturCodec object.
   */
  companion object {
    /** The codec used by LaunchCaptur. */
    val codec: MessageCodec<Any?> by lazy {
      LaunchCapturCodec
    }
    /** Sets up an instance of `LaunchCaptur` to handle messages through the `binaryMessenger`. */
    @Suppress("UNCHECKED_CAST")
    fun setUp(binaryMessenger: BinaryMessenger, api: LaunchCaptur?) {
      // Each run block owns one channel. With a null api the block clears that channel's handler
      // instead of registering one, so setUp(messenger, null) detaches every method; calling setUp
      // again replaces the handlers.
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.galvotia.LaunchCaptur.initialiseSDK", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // Arguments arrive as one list in declaration order: api key, localizations map,
            // banner flag.
            val apiKeyArg = args[0] as String
            // The unchecked cast checks only that index 1 is a map; its entries are taken as
            // strings without being inspected.
            val localizationsArg = args[1] as MutableMap<String, String>
            val showParkingWarningTopYellowBannerArg = args[2] as Boolean
            var wrapped: List<Any?>
            // Only what initialiseSDK itself throws becomes an error reply, since the argument
            // casts above run before this try.
            try {
              // The Boolean result is wrapped, so Dart receives [true] or [false] as a one-element
              // success reply.
              wrapped = listOf<Any?>(api.initialiseSDK(apiKeyArg, localizationsArg, showParkingWarningTopYellowBannerArg))
            } catch (exception: Throwable) {
              wrapped = wrapError(exception)
            }
            // The handler calls reply exactly once, whether initialiseSDK returned or threw.
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.galvotia.LaunchCaptur.setTimeoutInSecond", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // Dart sends a small int as a 32-bit value, which decodes as Int.
            val timeoutArg = args[0].let { if (it is Int) it.toLong() else it as Long }
            var wrapped: List<Any?>
            try {
              api.setTimeoutInSecond(timeoutArg)
              // A Unit method answers [null], so Dart still receives a one-element success.
              wrapped = listOf<Any?>(null)
            } catch (exception: Throwable) {
              wrapped = wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.galvotia.LaunchCaptur.prepareModel", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // locationName, latitude and longitude may each be null, but assetType at index 1 may
            // not.
            val locationNameArg = args[0] as String?
            val assetTypeArg = args[1] as String
            val latitudeArg = args[2] as Double?
            val longitudeArg = args[3] as Double?
            // The reply is sent when the implementation calls back, not when this handler returns.
            api.prepareModel(locationNameArg, assetTypeArg, latitudeArg, longitudeArg) { result: Result<PrepareModelResponse> ->
              val error = result.exceptionOrNull()
              // A failed Result becomes the three-element error list.
              if (error != null) {
                reply.reply(wrapError(error))
              } else {
                // On success getOrNull holds the PrepareModelResponse, which the codec writes
                // under tag 131. If the callback is never invoked, no reply is sent and the Dart
                // call stays pending.
                val data = result.getOrNull()
                reply.reply(wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.galvotia.LaunchCaptur.initialiseModel", codec)
        if (api != null) {
          // The message is ignored because initialiseModel takes no arguments.
          channel.setMessageHandler { _, reply ->
            var wrapped: List<Any?>
            try {
              // The InitialiseModelResponse goes out under tag 130, with its nested error as a
              // plain list.
              wrapped = listOf<Any?>(api.initialiseModel())
            } catch (exception: Throwable) {
              wrapped = wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.galvotia.LaunchCaptur.getConfigs", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // Arguments use the same layout as prepareModel and are read by the same indices.
            val locationNameArg = args[0] as String?
            val assetTypeArg = args[1] as String
            val latitudeArg = args[2] as Double?
            val longitudeArg = args[3] as Double?
            api.getConfigs(locationNameArg, assetTypeArg, latitudeArg, longitudeArg) { result: Result<GetConfigResponse> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(wrapError(error))
              } else {
                val data = result.getOrNull()
                // A successful GetConfigResponse is written under tag 129.
                reply.reply(wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.galvotia.LaunchCaptur.launchCamera", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // The reference string is passed straight on, and the reply [null] is sent as soon as
            // launchCamera returns.
            val referenceArg = args[0] as String
            var wrapped: List<Any?>
            try {
              api.launchCamera(referenceArg)
              wrapped = listOf<Any?>(null)
            } catch (exception: Throwable) {
              wrapped = wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.galvotia.LaunchCaptur.retake", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            var wrapped: List<Any?>
            try {
              // retake and endRide take no arguments and answer [null] when they return, or an
              // error list if they throw.
              api.retake()
              wrapped = listOf<Any?>(null)
            } catch (exception: Throwable) {
              wrapped = wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.galvotia.LaunchCaptur.endRide", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            var wrapped: List<Any?>
            try {
              api.endRide()
              wrapped = listOf<Any?>(null)
            } catch (exception: Throwable) {
              wrapped = wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
    }
  }
}

/**
 * Generated class from Pigeon that represents Flutter messages that can be called from Kotlin.
 * The camera screen sends its decision and the good-parking tap of a ride to Dart.
 */
@Suppress("UNCHECKED_CAST")
class LaunchCapturCallbacks(private val binaryMessenger: BinaryMessenger) {
  /**
   * Calls here go from Kotlin to Dart. They use a plain StandardMessageCodec, since every argument
   * they send is a string.
   */
  companion object {
    /** The codec used by LaunchCapturCallbacks. */
    val codec: MessageCodec<Any?> by lazy {
      StandardMessageCodec()
    }
  }
  /**
   * Sends [reference, decision, reason] to Dart and reports the outcome through callback once Dart
   * replies.
   */
  fun onDecision(referenceArg: String, decisionArg: String, reasonArg: String, callback: (Result<Unit>) -> Unit)
{
    val channelName = "dev.flutter.pigeon.galvotia.LaunchCapturCallbacks.onDecision"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(referenceArg, decisionArg, reasonArg)) {
      // The reply is read with the same convention the handlers above use: a list longer than one
      // element is an error.
      if (it is List<*>) {
        if (it.size > 1) {
          // For example, the reply ["denied", "no handler", null] becomes a failure with code
          // "denied", message "no handler" and null details.
          callback(Result.failure(FlutterError(it[0] as String, it[1] as String?, it[2])))
        } else {
          // A one-element reply such as [null] counts as success, since this call returns nothing.
          callback(Result.success(Unit))
        }
      } else {
        // Any reply that is not a list, including null, becomes the channel-error failure from
        // createConnectionError.
        callback(Result.failure(createConnectionError(channelName)))
      } 
    }
  }
  /**
   * Follows the same send-and-check steps as onDecision, with the reference as the only argument.
   */
  fun onTapToGoodParking(referenceArg: String, callback: (Result<Unit>) -> Unit)
{
    val channelName = "dev.flutter.pigeon.galvotia.LaunchCapturCallbacks.onTapToGoodParking"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(referenceArg)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(FlutterError(it[0] as String, it[1] as String?, it[2])))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(createConnectionError(channelName)))
      } 
    }
  }
}

/** Tag 128 carries Coordinate. */
@Suppress("UNCHECKED_CAST")
private object GeospatialARCoreApiCodec : StandardMessageCodec() {
  /**
   * Coordinate is the only custom class here; every other value, such as isARSupported's Boolean,
   * uses the standard encoding.
   */
  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    return when (type) {
      128.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          Coordinate.fromList(it)
        }
      }
      else -> super.readValueOfType(type, buffer)
    }
  }
  override fun writeValue(stream: ByteArrayOutputStream, value: Any?)   {
    when (value) {
      is Coordinate -> {
        stream.write(128)
        writeValue(stream, value.toList())
      }
      else -> super.writeValue(stream, value)
    }
  }
}

/** Generated interface from Pigeon that represents a handler of messages from Flutter. */
interface GeospatialARCoreApi {
  /**
   * Both methods reply asynchronously: Dart waits until the implementation invokes the callback.
   */
  fun isARSupported(callback: (Result<Boolean>) -> Unit)
  fun startGeospatialARCoreSession(apiKey: String, horizontalAccuracyLowerLimitInMeters: Long, cameraTimeoutInSeconds: Long, showAdditionalDebugInfo: Boolean, localizations: Map<String, String>, callback: (Result<Coordinate>) -> Unit)

  companion object {
    /** The codec used by GeospatialARCoreApi. */
    val codec: MessageCodec<Any?> by lazy {
      GeospatialARCoreApiCodec
    }
    /** Sets up an instance of `GeospatialARCoreApi` to handle messages through the `binaryMessenger`. */
    @Suppress("UNCHECKED_CAST")
    fun setUp(binaryMessenger: BinaryMessenger, api: GeospatialARCoreApi?) {
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.galvotia.GeospatialARCoreApi.isARSupported", codec)
        if (api != null) {
          // The message is ignored, since isARSupported needs no arguments.
          channel.setMessageHandler { _, reply ->
            api.isARSupported() { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(wrapError(error))
              } else {
                val data = result.getOrNull()
                // The Boolean answer is sent as [true] or [false].
                reply.reply(wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.galvotia.GeospatialARCoreApi.startGeospatialARCoreSession", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val apiKeyArg = args[0] as String
            // Both whole-number arguments accept Int or Long. For example, a limit of 5 decodes as
            // Int and widens to 5L, while 5000000000 arrives as Long and passes through.
            val horizontalAccuracyLowerLimitInMetersArg = args[1].let { if (it is Int) it.toLong() else it as Long }
            val cameraTimeoutInSecondsArg = args[2].let { if (it is Int) it.toLong() else it as Long }
            val showAdditionalDebugInfoArg = args[3] as Boolean
            // Like the other map casts, this one checks only that index 4 is a Map, not its entry
            // types.
            val localizationsArg = args[4] as Map<String, String>
            api.startGeospatialARCoreSession(apiKeyArg, horizontalAccuracyLowerLimitInMetersArg, cameraTimeoutInSecondsArg, showAdditionalDebugInfoArg, localizationsArg) { result: Result<Coordinate> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(wrapError(error))
              } else {
                val data = result.getOrNull()
                // A Coordinate result goes out as tag 128 followed by its four doubles.
                reply.reply(wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
    }
  }
}

/** Tags 128 to 136 carry the Xendit data classes, in name order. */
@Suppress("UNCHECKED_CAST")
private object BridgeXenditCodec : StandardMessageCodec() {
  /**
   * Every class has a tag here, but the request and response toList methods flatten their nested
   * members, so inside those messages cards, tokens and errors travel as plain lists.
   */
  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    return when (type) {
      128.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          AuthenticatedToken.fromList(it)
        }
      }
      129.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          Authentication.fromList(it)
        }
      }
      130.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          CardInfo.fromList(it)
        }
      }
      131.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          CreateAuthenticationRequest.fromList(it)
        }
      }
      132.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          CreateAuthenticationResponse.fromList(it)
        }
      }
      133.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          CreateMultipleUseTokenRequest.fromList(it)
        }
      }
      134.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          CreateMultipleUseTokenResponse.fromList(it)
        }
      }
      135.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          XenditCard.fromList(it)
        }
      }
      136.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          XenditErrorResponse.fromList(it)
        }
      }
      else -> super.readValueOfType(type, buffer)
    }
  }
  /**
   * All these classes are final data classes and none extends another, so the order of the checks
   * does not change which tag is written.
   */
  override fun writeValue(stream: ByteArrayOutputStream, value: Any?)   {
    when (value) {
      is AuthenticatedToken -> {
        stream.write(128)
        writeValue(stream, value.toList())
      }
      is Authentication -> {
        stream.write(129)
        writeValue(stream, value.toList())
      }
      is CardInfo -> {
        stream.write(130)
        writeValue(stream, value.toList())
      }
      is CreateAuthenticationRequest -> {
        stream.write(131)
        writeValue(stream, value.toList())
      }
      is CreateAuthenticationResponse -> {
        stream.write(132)
        writeValue(stream, value.toList())
      }
      is CreateMultipleUseTokenRequest -> {
        stream.write(133)
        writeValue(stream, value.toList())
      }
      is CreateMultipleUseTokenResponse -> {
        stream.write(134)
        writeValue(stream, value.toList())
      }
      is XenditCard -> {
        stream.write(135)
        writeValue(stream, value.toList())
      }
      is XenditErrorResponse -> {
        stream.write(136)
        writeValue(stream, value.toList())
      }
      else -> super.writeValue(stream, value)
    }
  }
}

/** Generated interface from Pigeon that represents a handler of messages from Flutter. */
interface BridgeXendit {
  /**
   * Each call takes one request object instead of separate arguments, so all its fields arrive
   * inside a single tagged value.
   */
  fun createMultipleUseToken(request: CreateMultipleUseTokenRequest, callback: (Result<CreateMultipleUseTokenResponse>) -> Unit)
  fun createAuthentication(request: CreateAuthenticationRequest, callback: (Result<CreateAuthenticationResponse>) -> Unit)

  companion object {
    /** The codec used by BridgeXendit. */
    val codec: MessageCodec<Any?> by lazy {
      BridgeXenditCodec
    }
    /** Sets up an instance of `BridgeXendit` to handle messages through the `binaryMessenger`. */
    @Suppress("UNCHECKED_CAST")
    fun setUp(binaryMessenger: BinaryMessenger, api: BridgeXendit?) {
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.galvotia.BridgeXendit.createMultipleUseToken", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // args[0] is already a CreateMultipleUseTokenRequest, rebuilt by BridgeXenditCodec
            // from tag 133 before this handler runs.
            val requestArg = args[0] as CreateMultipleUseTokenRequest
            api.createMultipleUseToken(requestArg) { result: Result<CreateMultipleUseTokenResponse> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(wrapError(error))
              } else {
                val data = result.getOrNull()
                // The response is written under tag 134, with any token and error nested as plain
                // lists.
                reply.reply(wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.galvotia.BridgeXendit.createAuthentication", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // The request is decoded from tag 131 the same way, and fromList has already widened
            // its amount to Long.
            val requestArg = args[0] as CreateAuthenticationRequest
            api.createAuthentication(requestArg) { result: Result<CreateAuthenticationResponse> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(wrapError(error))
              } else {
                val data = result.getOrNull()
                // The response goes out under tag 132.
                reply.reply(wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
    }
  }
}

/** Tags 128 and 129 carry BootConfiguration and BootResult. */
@Suppress("UNCHECKED_CAST")
private object ChannelIOApiCodec : StandardMessageCodec() {
  /**
   * Tag 128 is read when Dart sends the boot configuration, and tag 129 is written for boot's
   * reply.
   */
  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    return when (type) {
      128.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          BootConfiguration.fromList(it)
        }
      }
      129.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          BootResult.fromList(it)
        }
      }
      else -> super.readValueOfType(type, buffer)
    }
  }
  override fun writeValue(stream: ByteArrayOutputStream, value: Any?)   {
    when (value) {
      is BootConfiguration -> {
        stream.write(128)
        writeValue(stream, value.toList())
      }
      is BootResult -> {
        stream.write(129)
        writeValue(stream, value.toList())
      }
      else -> super.writeValue(stream, value)
    }
  }
}

/** Generated interface from Pigeon that represents a handler of messages from Flutter. */
interface ChannelIOApi {
  /**
   * boot replies later through its callback, while every other method answers [null] once it
   * returns.
   */
  fun boot(config: BootConfiguration, callback: (Result<BootResult>) -> Unit)
  fun openChat(chatId: String?, message: String?)
  fun sleep()
  fun shutdown()
  fun showChannelButton()
  fun showMessenger()
  fun track(eventName: String)

  companion object {
    /** The codec used by ChannelIOApi. */
    val codec: MessageCodec<Any?> by lazy {
      ChannelIOApiCodec
    }
    /** Sets up an instance of `ChannelIOApi` to handle messages through the `binaryMessenger`. */
    @Suppress("UNCHECKED_CAST")
    fun setUp(binaryMessenger: BinaryMessenger, api: ChannelIOApi?) {
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.galvotia.ChannelIOApi.boot", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // args[0] is already a BootConfiguration, decoded by ChannelIOApiCodec from tag 128.
            val configArg = args[0] as BootConfiguration
            api.boot(configArg) { result: Result<BootResult> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(wrapError(error))
              } else {
                val data = result.getOrNull()
                // The BootResult goes out under tag 129.
                reply.reply(wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.galvotia.ChannelIOApi.openChat", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // Either argument may be null, and both are passed to openChat as received.
            val chatIdArg = args[0] as String?
            val messageArg = args[1] as String?
            var wrapped: List<Any?>
            try {
              api.openChat(chatIdArg, messageArg)
              wrapped = listOf<Any?>(null)
            } catch (exception: Throwable) {
              wrapped = wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.galvotia.ChannelIOApi.sleep", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            var wrapped: List<Any?>
            try {
              // sleep, shutdown, showChannelButton and showMessenger all follow this pattern: no
              // arguments, [null] on return, an error list if they throw.
              api.sleep()
              wrapped = listOf<Any?>(null)
            } catch (exception: Throwable) {
              wrapped = wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.galvotia.ChannelIOApi.shutdown", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            var wrapped: List<Any?>
            try {
              api.shutdown()
              wrapped = listOf<Any?>(null)
            } catch (exception: Throwable) {
              wrapped = wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.galvotia.ChannelIOApi.showChannelButton", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            var wrapped: List<Any?>
            try {
              api.showChannelButton()
              wrapped = listOf<Any?>(null)
            } catch (exception: Throwable) {
              wrapped = wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.galvotia.ChannelIOApi.showMessenger", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            var wrapped: List<Any?>
            try {
              api.showMessenger()
              wrapped = listOf<Any?>(null)
            } catch (exception: Throwable) {
              wrapped = wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.galvotia.ChannelIOApi.track", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // The event name is required, so a null here fails the cast before track is called.
            val eventNameArg = args[0] as String
            var wrapped: List<Any?>
            try {
              api.track(eventNameArg)
              wrapped = listOf<Any?>(null)
            } catch (exception: Throwable) {
              wrapped = wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
    }
  }
}

/**
 * Generated class from Pigeon that represents Flutter messages that can be called from Kotlin.
 * It declares no method yet: nothing on this side sends a Channel.io event to Dart.
 */
class ChannelIOApiCallbacks(private val binaryMessenger: BinaryMessenger) {
  /**
   * The codec is created on first use and then reused by every access to this property.
   */
  companion object {
    /** The codec used by ChannelIOApiCallbacks. */
    val codec: MessageCodec<Any?> by lazy {
      StandardMessageCodec()
    }
  }
}
