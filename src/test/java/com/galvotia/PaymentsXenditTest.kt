/*
 * Calls the BridgeXendit channels createMultipleUseToken and createAuthentication through
 * callFromDart with BridgeXendit.codec, and unwraps the single response. The static Xendit.paid
 * flag picks the outcome: declined while false, verified when a test sets it to true. tearDown
 * resets the flag. Each test checks three cases in order. The first is a decline with a normal
 * key. The second is a bad key, whose exception appears in the error field with the code "<method>
 * exception code". The third is success after paid is set.
 */
package com.galvotia

import com.xendit.Xendit
import io.flutter.plugin.common.BinaryMessenger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.BridgeXendit
import unnamed.CreateAuthenticationRequest
import unnamed.CreateAuthenticationResponse
import unnamed.CreateMultipleUseTokenRequest
import unnamed.CreateMultipleUseTokenResponse
import unnamed.XenditCard

/**
 * The Xendit bridge, called as Dart calls it. Every outcome, an error included, is a successful
 * reply whose response carries it.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentsXenditTest {
    private lateinit var dart: BinaryMessenger

    @Before
    fun setUp() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        dart = activity.flutterEngine!!.dartExecutor.dartMessenger
    }

    @After
    fun tearDown() {
        // The static flag would otherwise leave later tests in the paid state.
        Xendit.paid = false
    }

    /** Sends one call and returns the response of a successful reply. */
    private fun call(method: String, request: Any): Any? =
        dart.callFromDart("dev.flutter.pigeon.galvotia.BridgeXendit.$method", listOf(request), BridgeXendit.codec)!!.single()

    private fun token(publicKey: String, card: XenditCard) =
        call("createMultipleUseToken", CreateMultipleUseTokenRequest(publicKey, card)) as CreateMultipleUseTokenResponse

    /**
     * Uses a fixed token id "token-id" and an amount of 150000 IDR; the declined error echoes that
     * id back as creditCardTokenId.
     */
    private fun authenticate(publicKey: String) =
        call("createAuthentication", CreateAuthenticationRequest(publicKey, "token-id", 150000L, "IDR", "123")) as CreateAuthenticationResponse

    @Test
    fun createMultipleUseTokenIsDeclinedAndCarriesExceptions() {
        val card = XenditCard("4111111111111111", "12", "2040", "123")
        val declined = token("xnd_public_key", card)
        assertNull(declined.token)
        assertEquals("CARD_DECLINED", declined.error!!.errorCode)

        // An empty key does not fail the call; the exception text comes back inside the response's
        // error.
        val exception = token("", card).error!!
        assertEquals("createMultipleUseToken exception code", exception.errorCode)
        assertEquals("Xendit public key is empty", exception.errorMessage)

        Xendit.paid = true
        val paid = token("xnd_public_key", card)
        assertNull(paid.error)
        assertEquals("VERIFIED", paid.token!!.status)
        assertNotNull(paid.token!!.cardInfo)
    }

    @Test
    fun createAuthenticationIsDeclinedAndCarriesExceptions() {
        val declined = authenticate("xnd_public_key")
        assertNull(declined.authentication)
        assertEquals("AUTHENTICATION_FAILED", declined.error!!.errorCode)
        assertEquals("FAILED", declined.error!!.authentication!!.status)
        assertEquals("token-id", declined.error!!.authentication!!.creditCardTokenId)

        // A key holding only a space is rejected the same way as an empty one.
        assertEquals("createAuthentication exception code", authenticate(" ").error!!.errorCode)

        Xendit.paid = true
        assertEquals("VERIFIED", authenticate("xnd_public_key").authentication!!.status)
    }
}
