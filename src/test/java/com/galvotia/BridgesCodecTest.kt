package com.galvotia

import android.os.Looper
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AuthenticatedToken
import unnamed.Authentication
import unnamed.BootConfiguration
import unnamed.BootResult
import unnamed.BridgeXendit
import unnamed.CardInfo
import unnamed.ChannelIOApi
import unnamed.Coordinate
import unnamed.CreateAuthenticationRequest
import unnamed.CreateAuthenticationResponse
import unnamed.CreateMultipleUseTokenRequest
import unnamed.CreateMultipleUseTokenResponse
import unnamed.ErrorResponse
import unnamed.FlutterError
import unnamed.GeospatialARCoreApi
import unnamed.GetConfigResponse
import unnamed.InitialiseModelResponse
import unnamed.LaunchCaptur
import unnamed.LaunchCapturCallbacks
import unnamed.PrepareModelResponse
import unnamed.XenditCard
import unnamed.XenditErrorResponse
import java.nio.ByteBuffer

/**
 * The Pigeon bridges, played from the Dart side of the engine's message pipe: the codecs carry the
 * custom types both ways, host calls reach their handlers with Dart's values (a small int arrives
 * as Int and must widen to Long), and success and error replies reach Dart in the Pigeon layout.
 */
@RunWith(RobolectricTestRunner::class)
class BridgesCodecTest {
    private val engine = FlutterEngine(RuntimeEnvironment.getApplication())
    private val platform = engine.dartExecutor.binaryMessenger
    private val dart = engine.dartExecutor.dartMessenger
    private val prefix = "dev.flutter.pigeon.galvotia."

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun roundTrip(codec: MessageCodec<Any?>, value: Any?): Any? {
        val buffer = codec.encodeMessage(value)!!
        buffer.flip()
        return codec.decodeMessage(buffer)
    }

    /** Sends one call as Dart would and returns the decoded reply. */
    private fun call(codec: MessageCodec<Any?>, channel: String, message: ByteBuffer?): List<Any?>? {
        var reply: Any? = "no reply"
        dart.send(prefix + channel, message) { reply = codec.decodeMessage(it) }
        idle()
        @Suppress("UNCHECKED_CAST")
        return reply as List<Any?>?
    }

    private fun call(codec: MessageCodec<Any?>, channel: String, vararg args: Any?): List<Any?>? =
        call(codec, channel, codec.encodeMessage(args.toList()))

    /**
     * A one-argument call as Dart encodes it: the argument is the custom value [tag] holding
     * [fields], where a small int is written as 32 bits.
     */
    private fun dartMessage(tag: Int, fields: List<Any?>): ByteBuffer {
        val encoded = StandardMessageCodec.INSTANCE.encodeMessage(fields)!!
        encoded.flip()
        return ByteBuffer.allocateDirect(encoded.remaining() + 3)
            .put(byteArrayOf(12, 1, tag.toByte())).put(encoded)
    }

    private fun assertPlatformError(reply: List<Any?>?, type: String, text: String) {
        assertEquals(3, reply!!.size)
        assertEquals(listOf(type, text), reply.subList(0, 2))
        assertTrue((reply[2] as String).startsWith("Cause: "))
    }

    @Test
    fun codecsCarryTheCustomTypesBothWays() {
        val authentication = Authentication(id = "auth-1", status = "VERIFIED",
            cardInfo = CardInfo(bank = "BNI", brand = "VISA"), threedsVersion = "2.1.0")
        val captur = listOf(InitialiseModelResponse(true), ErrorResponse("unknownError", ""),
            PrepareModelResponse(false, ErrorResponse("modelInitialisationFailure", "no model")),
            GetConfigResponse(true))
        assertEquals(captur, roundTrip(LaunchCaptur.codec, captur))
        val coordinate = Coordinate(-6.2, 106.8, 12.5, 3.0)
        assertEquals(coordinate, roundTrip(GeospatialARCoreApi.codec, coordinate))
        val xendit = listOf(
            CreateMultipleUseTokenRequest("pk", XenditCard("4000000000001091", "12", "2030", "123")),
            CreateMultipleUseTokenResponse(token = AuthenticatedToken(id = "tok", cardInfo = CardInfo(country = "ID"))),
            CreateAuthenticationRequest("pk", "tok", 10000L, "IDR"),
            CreateAuthenticationResponse(authentication, XenditErrorResponse("E", "m", authentication)))
        assertEquals(xendit, roundTrip(BridgeXendit.codec, xendit))
        val channel = listOf(BootConfiguration("plugin", null, mapOf("name" to "A", "tier" to null)),
            BootResult("SUCCESS", "m-1"))
        assertEquals(channel, roundTrip(ChannelIOApi.codec, channel))

        val settings = PrimerMessage.BridgePrimerSettings.Builder()
            .setPaymentHandling(PrimerMessage.BridgePaymentHandleMethod.MANUAL).build()
        val card = PrimerMessage.BridgeCard.Builder().setCardNumber("4111111111111111")
            .setExpiryMonth("03").setExpiryYear("2030").setCvv("737").setCardholderName("A B").build()
        val (settingsBack, cardBack) = roundTrip(
            PrimerMessage.BridgeHeadlessUniversalCheckout.getCodec(), listOf(settings, card)) as List<*>
        assertEquals(PrimerMessage.BridgePaymentHandleMethod.MANUAL,
            (settingsBack as PrimerMessage.BridgePrimerSettings).paymentHandling)
        cardBack as PrimerMessage.BridgeCard
        assertEquals(listOf("4111111111111111", "03", "2030", "737", "A B"),
            listOf(cardBack.cardNumber, cardBack.expiryMonth, cardBack.expiryYear, cardBack.cvv, cardBack.cardholderName))

        val checkout = PrimerMessage.BridgePrimerCheckoutData.Builder().setPayment(
            PrimerMessage.BridgePrimerCheckoutDataPayment.Builder().setId("pay-1").setOrderId("ord-1").build()).build()
        val error = PrimerMessage.BridgePrimerError.Builder().setErrorId("payment-failed")
            .setDescriptions("declined").setRecoverySuggestions(null).build()
        val token = PrimerMessage.BridgePrimerPaymentMethodTokenData.Builder().setAnalyticsId("an")
            .setToken("tk").setIsVaulted(false).setPaymentInstrumentType("PAYMENT_CARD").build()
        val (checkoutBack, errorBack, tokenBack) = roundTrip(
            PrimerMessage.BridgePrimerHeadlessUniversalCheckoutCallbacks.getCodec(), listOf(checkout, error, token)) as List<*>
        checkoutBack as PrimerMessage.BridgePrimerCheckoutData
        assertEquals(listOf("pay-1", "ord-1"), listOf(checkoutBack.payment.id, checkoutBack.payment.orderId))
        errorBack as PrimerMessage.BridgePrimerError
        assertEquals(listOf("payment-failed", "declined", null),
            listOf(errorBack.errorId, errorBack.descriptions, errorBack.recoverySuggestions))
        tokenBack as PrimerMessage.BridgePrimerPaymentMethodTokenData
        assertEquals(listOf("an", "tk", false, "PAYMENT_CARD"),
            listOf(tokenBack.analyticsId, tokenBack.token, tokenBack.isVaulted, tokenBack.paymentInstrumentType))
    }

    @Test
    fun kotlinHostCallsReachTheirHandlersAndAnswerDart() {
        val received = mutableListOf<Any?>()
        LaunchCaptur.setUp(platform, object : LaunchCaptur {
            override fun initialiseSDK(apiKey: String, localizations: MutableMap<String, String>,
                                       showParkingWarningTopYellowBanner: Boolean): Boolean =
                throw IllegalStateException("no context")
            override fun setTimeoutInSecond(timeout: Long) { received.add(timeout) }
            override fun prepareModel(locationName: String?, assetType: String, latitude: Double?,
                                      longitude: Double?, callback: (Result<PrepareModelResponse>) -> Unit) {
                received.addAll(listOf(locationName, assetType, latitude, longitude))
                callback(Result.success(PrepareModelResponse(true)))
            }
            override fun initialiseModel() = InitialiseModelResponse(false, ErrorResponse("unknownError", ""))
            override fun getConfigs(locationName: String?, assetType: String, latitude: Double?,
                                    longitude: Double?, callback: (Result<GetConfigResponse>) -> Unit) =
                callback(Result.failure(FlutterError("locationNameEmpty", "no location", null)))
            override fun launchCamera(reference: String) {}
            override fun retake() {}
            override fun endRide() {}
        })
        val captur = LaunchCaptur.codec
        assertEquals(listOf(null), call(captur, "LaunchCaptur.setTimeoutInSecond", 30))
        assertEquals(listOf(PrepareModelResponse(true)),
            call(captur, "LaunchCaptur.prepareModel", null, "eScooter", -6.2, 106.8))
        assertEquals(listOf(InitialiseModelResponse(false, ErrorResponse("unknownError", ""))),
            call(captur, "LaunchCaptur.initialiseModel", null))
        assertEquals(listOf("locationNameEmpty", "no location", null),
            call(captur, "LaunchCaptur.getConfigs", "Jakarta", "eBike", null, null))
        assertPlatformError(call(captur, "LaunchCaptur.initialiseSDK", "key", mapOf("a" to "b"), true),
            "IllegalStateException", "java.lang.IllegalStateException: no context")
        assertEquals(listOf(30L, null, "eScooter", -6.2, 106.8), received)

        GeospatialARCoreApi.setUp(platform, object : GeospatialARCoreApi {
            override fun isARSupported(callback: (Result<Boolean>) -> Unit) =
                callback(Result.failure(Exception("no AR")))
            override fun startGeospatialARCoreSession(apiKey: String, horizontalAccuracyLowerLimitInMeters: Long,
                                                      cameraTimeoutInSeconds: Long, showAdditionalDebugInfo: Boolean,
                                                      localizations: Map<String, String>,
                                                      callback: (Result<Coordinate>) -> Unit) =
                callback(Result.success(Coordinate(1.0, 2.0, 0.0,
                    (horizontalAccuracyLowerLimitInMeters + cameraTimeoutInSeconds).toDouble())))
        })
        val geo = GeospatialARCoreApi.codec
        assertEquals(listOf(Coordinate(1.0, 2.0, 0.0, 35.0)),
            call(geo, "GeospatialARCoreApi.startGeospatialARCoreSession", "key", 5, 30, false, mapOf<String, String>()))
        assertPlatformError(call(geo, "GeospatialARCoreApi.isARSupported", null),
            "Exception", "java.lang.Exception: no AR")

        BridgeXendit.setUp(platform, object : BridgeXendit {
            override fun createMultipleUseToken(request: CreateMultipleUseTokenRequest,
                                                callback: (Result<CreateMultipleUseTokenResponse>) -> Unit) =
                callback(Result.failure(FlutterError("declined", null, null)))
            override fun createAuthentication(request: CreateAuthenticationRequest,
                                              callback: (Result<CreateAuthenticationResponse>) -> Unit) =
                callback(Result.success(CreateAuthenticationResponse(Authentication(id = request.tokenId,
                    requestPayload = request.amount.toString()))))
        })
        val xendit = BridgeXendit.codec
        assertEquals(listOf(CreateAuthenticationResponse(Authentication(id = "tok", requestPayload = "10000"))),
            call(xendit, "BridgeXendit.createAuthentication", dartMessage(131, listOf("pk", "tok", 10000, "IDR", null))))
        assertEquals(listOf("declined", null, null), call(xendit, "BridgeXendit.createMultipleUseToken",
            CreateMultipleUseTokenRequest("pk", XenditCard("4000000000001091", "12", "2030"))))

        val events = mutableListOf<String>()
        ChannelIOApi.setUp(platform, object : ChannelIOApi {
            override fun boot(config: BootConfiguration, callback: (Result<BootResult>) -> Unit) =
                callback(Result.failure(Exception("Boot failed with status: NOT_INITIALIZED")))
            override fun openChat(chatId: String?, message: String?) {}
            override fun sleep() {}
            override fun shutdown() {}
            override fun showChannelButton() {}
            override fun showMessenger() {}
            override fun track(eventName: String) { events.add(eventName) }
        })
        val channelIo = ChannelIOApi.codec
        assertEquals(listOf(null), call(channelIo, "ChannelIOApi.track", "ride_end"))
        assertEquals(listOf("ride_end"), events)
        assertPlatformError(call(channelIo, "ChannelIOApi.boot", BootConfiguration("plugin")),
            "Exception", "java.lang.Exception: Boot failed with status: NOT_INITIALIZED")
    }

    @Test
    fun javaHostCallsReachTheirHandlersAndAnswerDart() {
        val primer = PrimerMessage.BridgeHeadlessUniversalCheckout.getCodec()
        PrimerMessage.BridgeHeadlessUniversalCheckout.setup(platform, object : PrimerMessage.BridgeHeadlessUniversalCheckout {
            override fun startWithClientToken(clientToken: String, config: PrimerMessage.BridgePrimerSettings,
                                              result: PrimerMessage.Result<List<String>?>) =
                result.success(listOf(clientToken, config.paymentHandling.name))
            override fun showPaymentMethod(paymentMethod: String, result: PrimerMessage.Result<Void>) =
                result.success(null)
            override fun submitOVO(phoneNumber: String, result: PrimerMessage.Result<Long>) = result.success(1)
            override fun submitCardWith(card: PrimerMessage.BridgeCard, result: PrimerMessage.Result<Long>) =
                result.error(IllegalArgumentException("card ${card.cardNumber} declined"))
        })
        assertEquals(listOf(listOf("client-token", "AUTO")), call(primer, "BridgeHeadlessUniversalCheckout.startWithClientToken",
            "client-token", PrimerMessage.BridgePrimerSettings.Builder()
                .setPaymentHandling(PrimerMessage.BridgePaymentHandleMethod.AUTO).build()))
        assertEquals(listOf(null), call(primer, "BridgeHeadlessUniversalCheckout.showPaymentMethod", "XENDIT_OVO"))
        assertEquals(listOf(1L), call(primer, "BridgeHeadlessUniversalCheckout.submitOVO", "+628123"))
        assertPlatformError(call(primer, "BridgeHeadlessUniversalCheckout.submitCardWith",
            PrimerMessage.BridgeCard.Builder().setCardNumber("4111").build()),
            "java.lang.IllegalArgumentException: card 4111 declined", "IllegalArgumentException")

        val opened = mutableListOf<String>()
        BeamMessage.BridgeBeamUrlLauncher.setup(platform) { url ->
            if (url.isEmpty()) throw IllegalArgumentException("empty url")
            opened.add(url)
        }
        val plain = BeamMessage.BridgeBeamUrlLauncher.getCodec()
        assertEquals(listOf(null), call(plain, "BridgeBeamUrlLauncher.launchUrl", "intent://ride#Intent;end"))
        assertEquals(listOf("intent://ride#Intent;end"), opened)
        assertPlatformError(call(plain, "BridgeBeamUrlLauncher.launchUrl", ""),
            "java.lang.IllegalArgumentException: empty url", "IllegalArgumentException")

        var stored: String? = "refresh-token"
        RefreshTokenKeychain.BridgeRNRefreshTokenReader.setup(platform) { result ->
            if (stored == null) result.error(IllegalStateException("keychain locked")) else result.success(stored)
        }
        assertEquals(listOf("refresh-token"), call(plain, "BridgeRNRefreshTokenReader.getRefreshToken", null))
        stored = null
        assertPlatformError(call(plain, "BridgeRNRefreshTokenReader.getRefreshToken", null),
            "java.lang.IllegalStateException: keychain locked", "IllegalStateException")

        val prints = mapOf("fa5o" to "o", "fa5u" to "u", "fa5s" to "s", "deviceId" to "d")
        var fail = false
        FingerprintJSMessage.FingerprintJS.setup(platform) { result ->
            if (fail) result.error(FingerprintJSMessage.FlutterError("fingerprint", "unavailable", null))
            else result.success(prints)
        }
        assertEquals(listOf(prints), call(plain, "FingerprintJS.getFingerprints", null))
        fail = true
        assertEquals(listOf("fingerprint", "unavailable", null), call(plain, "FingerprintJS.getFingerprints", null))
    }

    @Test
    fun flutterApisDeliverToDartAndPassItsAnswerBack() {
        val primerCodec = PrimerMessage.BridgePrimerHeadlessUniversalCheckoutCallbacks.getCodec()
        val toDart = mutableListOf<Any?>()
        dart.setMessageHandler(prefix + "BridgePrimerHeadlessUniversalCheckoutCallbacks.onError") { message, reply ->
            toDart.add((primerCodec.decodeMessage(message) as List<*>)[0])
            reply.reply(primerCodec.encodeMessage(listOf(null)))
        }
        val callbacks = PrimerMessage.BridgePrimerHeadlessUniversalCheckoutCallbacks(platform)
        val error = PrimerMessage.BridgePrimerError.Builder().setErrorId("e1").setDescriptions("d").build()
        // The checkout listener passes no reply callback.
        callbacks.onError(error, null)
        var answered = false
        callbacks.onError(error) { answered = true }
        idle()
        assertEquals(listOf("e1", "e1"), toDart.map { (it as PrimerMessage.BridgePrimerError).errorId })
        assertTrue(answered)

        val decisions = mutableListOf<Any?>()
        dart.setMessageHandler(prefix + "LaunchCapturCallbacks.onDecision") { message, reply ->
            decisions.add(StandardMessageCodec.INSTANCE.decodeMessage(message))
            reply.reply(StandardMessageCodec.INSTANCE.encodeMessage(
                if (decisions.size == 1) listOf(null) else listOf("busy", "ride ended", null)))
        }
        val capturCallbacks = LaunchCapturCallbacks(platform)
        val results = mutableListOf<Result<Unit>>()
        capturCallbacks.onDecision("ride-1", "goodParking", "") { results.add(it) }
        capturCallbacks.onDecision("ride-1", "badParking", "kerb") { results.add(it) }
        // No Dart handler for this one: the empty reply is a connection error.
        capturCallbacks.onTapToGoodParking("ride-1") { results.add(it) }
        idle()
        assertEquals(listOf(listOf("ride-1", "goodParking", ""), listOf("ride-1", "badParking", "kerb")), decisions)
        assertTrue(results[0].isSuccess)
        assertEquals(listOf("busy", "channel-error"), results.drop(1).map { (it.exceptionOrNull() as FlutterError).code })
    }
}
