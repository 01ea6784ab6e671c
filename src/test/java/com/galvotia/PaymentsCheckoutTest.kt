/*
 * Tests the Primer checkout bridge by playing both Dart roles. It calls the
 * BridgeHeadlessUniversalCheckout channels, and it answers the three callback channels itself.
 * Each test starts a session with startWithClientToken, submits a card or OVO, and then checks
 * both the call reply and what reached the callbacks. PrimerHeadlessUniversalCheckout.paid is a
 * static switch shared by all tests. While false, payments are declined; a test sets it to true to
 * get success. tearDown resets it so that test order does not matter.
 */
package com.galvotia

import android.os.Looper
import com.galvotia.PrimerMessage.BridgeCard
import com.galvotia.PrimerMessage.BridgeHeadlessUniversalCheckout
import com.galvotia.PrimerMessage.BridgePaymentHandleMethod
import com.galvotia.PrimerMessage.BridgePrimerCheckoutData
import com.galvotia.PrimerMessage.BridgePrimerError
import com.galvotia.PrimerMessage.BridgePrimerHeadlessUniversalCheckoutCallbacks
import com.galvotia.PrimerMessage.BridgePrimerPaymentMethodTokenData
import com.galvotia.PrimerMessage.BridgePrimerSettings
import io.flutter.plugin.common.BinaryMessenger
import io.primer.android.components.PrimerHeadlessUniversalCheckout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The Primer headless checkout bridge, called as Dart calls it, with the results Dart receives on
 * BridgePrimerHeadlessUniversalCheckoutCallbacks.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentsCheckoutTest {
    private lateinit var dart: BinaryMessenger
    /**
     * Holds the first argument of each callback, in arrival order; assertDeclined and the tests
     * clear it between steps.
     */
    private val received = mutableListOf<Any?>()

    @Before
    fun setUp() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        dart = activity.flutterEngine!!.dartExecutor.dartMessenger
        for (method in listOf("onCheckoutComplete", "onError", "onTokenizeSuccess")) {
            // These handlers take the Dart side of each callback channel, and replying null lets
            // the native send complete.
            dart.setMessageHandler("dev.flutter.pigeon.galvotia.BridgePrimerHeadlessUniversalCheckoutCallbacks.$method") { message, reply ->
                received += (BridgePrimerHeadlessUniversalCheckoutCallbacks.getCodec().decodeMessage(message) as List<*>)[0]
                reply.reply(null)
            }
        }
    }

    @After
    fun tearDown() {
        // The static flag would otherwise leak a paid state into the next test.
        PrimerHeadlessUniversalCheckout.paid = false
    }

    /** Sends one call and returns the reply: [result], or [code, message, details] for an error. */
    private fun call(method: String, vararg args: Any?): List<*>? =
        dart.callFromDart("dev.flutter.pigeon.galvotia.BridgeHeadlessUniversalCheckout.$method", args.toList(), BridgeHeadlessUniversalCheckout.getCodec())

    /**
     * AUTO is the default, so only the MANUAL case has to pass a value.
     */
    private fun settings(paymentHandling: BridgePaymentHandleMethod = BridgePaymentHandleMethod.AUTO) =
        BridgePrimerSettings.Builder().setPaymentHandling(paymentHandling).build()

    private fun start(clientToken: String, paymentHandling: BridgePaymentHandleMethod = BridgePaymentHandleMethod.AUTO) =
        call("startWithClientToken", clientToken, settings(paymentHandling))

    private val card = BridgeCard.Builder()
        .setCardNumber("4111111111111111").setExpiryMonth("12").setExpiryYear("2040").setCvv("123").setCardholderName("Dewi Lestari")
        .build()

    /**
     * single() requires exactly one callback, an onError whose errorId is payment-failed. The list
     * is cleared so the next step starts empty.
     */
    private fun assertDeclined() {
        assertEquals("payment-failed", (received.single() as BridgePrimerError).errorId)
        received.clear()
    }

    @Test
    fun startWithClientTokenAnswersThePaymentMethodTypesAndAnEmptyTokenReachesOnError() {
        // The reply wraps the list of payment method types, and starting triggers no callback.
        assertEquals(listOf(listOf("PAYMENT_CARD", "XENDIT_OVO")), start("client-token"))
        assertTrue(received.isEmpty())

        // An empty token gets no reply: its error reaches Dart through onError alone.
        dart.send("dev.flutter.pigeon.galvotia.BridgeHeadlessUniversalCheckout.startWithClientToken",
            BridgeHeadlessUniversalCheckout.getCodec().encodeMessage(listOf("", settings())), null)
        // A send with a null callback is not waited on by callFromDart, so the looper is idled
        // here to deliver the onError.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("invalid-client-token", (received.single() as BridgePrimerError).errorId)
    }

    @Test
    fun submitCardWithIsDeclinedThroughOnError() {
        start("client-token")
        // The call itself answers 1 as a Long, while the decline arrives separately through
        // onError.
        assertEquals(listOf(1L), call("submitCardWith", card))
        assertDeclined()
    }

    @Test
    fun submitOVOIsDeclinedThroughOnError() {
        start("client-token")
        assertEquals(listOf(1L), call("submitOVO", "+6281234567890"))
        assertDeclined()
    }

    @Test
    fun showPaymentMethodPaysWithAnOfferedMethodAndAnswersAnErrorForAnUnknownOne() {
        start("client-token")
        assertEquals(listOf(null), call("showPaymentMethod", "XENDIT_OVO"))
        assertDeclined()

        // An unknown type gives an error reply with code, message and details, and no callback.
        assertEquals(3, call("showPaymentMethod", "UNKNOWN_METHOD")!!.size)
        assertTrue(received.isEmpty())
    }

    @Test
    fun aPaidPaymentReachesOnTokenizeSuccessWhenManualAndOnCheckoutCompleteWhenAuto() {
        // The flag is set before start, so both payments below succeed.
        PrimerHeadlessUniversalCheckout.paid = true
        // With MANUAL handling, a paid card arrives as token data through onTokenizeSuccess.
        start("client-token", BridgePaymentHandleMethod.MANUAL)
        call("submitCardWith", card)
        val tokenData = received.single() as BridgePrimerPaymentMethodTokenData
        assertEquals("PAYMENT_CARD", tokenData.paymentInstrumentType)
        assertFalse(tokenData.isVaulted)
        assertNotNull(tokenData.token)
        received.clear()

        // The same paid flag under AUTO handling ends in onCheckoutComplete with a payment id
        // instead.
        start("client-token", BridgePaymentHandleMethod.AUTO)
        call("submitOVO", "+6281234567890")
        assertNotNull((received.single() as BridgePrimerCheckoutData).payment.id)
    }
}
