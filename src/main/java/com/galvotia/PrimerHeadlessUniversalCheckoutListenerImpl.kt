/*
 * Receives Primer headless checkout events and relays them to Flutter through
 * MainActivity.mFlutterApi as PrimerMessage bridge objects. Loaded payment methods go to
 * successCallback instead. Both onFailed overloads post their Flutter call onto the main looper.
 * Checkout completion and tokenization are forwarded on whatever thread Primer calls from. When
 * mFlutterApi is null, the safe calls drop the event silently.
 */
package com.galvotia

import android.os.Handler
import android.os.Looper
import android.util.Log
import io.primer.android.completion.PrimerHeadlessUniversalCheckoutResumeDecisionHandler
import io.primer.android.components.PrimerHeadlessUniversalCheckoutListener
import io.primer.android.components.domain.core.models.PrimerHeadlessUniversalCheckoutPaymentMethod
import io.primer.android.domain.PrimerCheckoutData
import io.primer.android.domain.error.models.PrimerError
import io.primer.android.domain.tokenization.models.PrimerPaymentMethodTokenData

open class PrimerHeadlessUniversalCheckoutListenerImpl: PrimerHeadlessUniversalCheckoutListener {
    val TAG = "PrimerHeadlessUniversalCheckoutListenerImpl"
    /**
     * Must be assigned before Primer loads payment methods; reading an unset lateinit property
     * throws UninitializedPropertyAccessException.
     */
    lateinit var successCallback: (List<String>) -> Unit


    override fun onAvailablePaymentMethodsLoaded(paymentMethods: List<PrimerHeadlessUniversalCheckoutPaymentMethod>) {
        Log.d(TAG, "onAvailablePaymentMethodsLoaded paymentMethods = ${paymentMethods}")
        // Each method is reduced to its type string, so two loaded methods become a two-element
        // list of type names.
        successCallback(paymentMethods.map { it.paymentMethodType }.toMutableList())
    }

    override fun onCheckoutCompleted(checkoutData: PrimerCheckoutData) {
        Log.d(TAG, "onCheckoutCompleted checkoutData = ${checkoutData}")
        // Only the payment id and orderId reach Flutter; the null second argument is passed on
        // unchanged.
        MainActivity.mFlutterApi?.onCheckoutComplete(
            PrimerMessage.BridgePrimerCheckoutData.Builder()
            .setPayment(
                PrimerMessage.BridgePrimerCheckoutDataPayment.Builder()
                    .setId(checkoutData.payment.id)
                    .setOrderId(checkoutData.payment.orderId)
                    .build()
            ).build(),
            null
        )
    }

    override fun onFailed(error: PrimerError) {
        super.onFailed(error)
        Log.d(TAG, " onFailed1 error = ${error.errorId}")

          // A main-looper Handler makes the Flutter call run on the main thread, which Flutter
          // platform channels expect.
          val handler: android.os.Handler = Handler(Looper.getMainLooper())
          handler.post(
            Runnable {
                  MainActivity.mFlutterApi?.onError(PrimerMessage.BridgePrimerError.Builder()
                      .setErrorId(error.errorId)
                      .setDescriptions(error.description)
                      .setRecoverySuggestions(error.recoverySuggestion)
                      .build(), null)
            })


        
    }

    /**
     * Same relay as the single-argument overload; checkoutData is handed to super but not sent to
     * Flutter.
     */
    override fun onFailed(error: PrimerError, checkoutData: PrimerCheckoutData?) {
        super.onFailed(error, checkoutData)
        Log.d(TAG, "onFailed2 error = ${error.errorId}")
        val handler: android.os.Handler = Handler(Looper.getMainLooper())
        handler.post(
            Runnable {
                MainActivity.mFlutterApi?.onError(PrimerMessage.BridgePrimerError.Builder()
                    .setErrorId(error.errorId)
                    .setDescriptions(error.description)
                    .setRecoverySuggestions(error.recoverySuggestion)
                    .build(), null)
            })
    }

    override fun onTokenizeSuccess(paymentMethodTokenData: PrimerPaymentMethodTokenData, decisionHandler: PrimerHeadlessUniversalCheckoutResumeDecisionHandler) {
        Log.d(TAG, "onTokenizeSuccess ")
        // super runs first. Only four token fields are sent on, and decisionHandler is never
        // passed to Flutter.
        super.onTokenizeSuccess(paymentMethodTokenData, decisionHandler)
        MainActivity.mFlutterApi?.onTokenizeSuccess(
            PrimerMessage.BridgePrimerPaymentMethodTokenData
                .Builder()
                .setAnalyticsId(paymentMethodTokenData.analyticsId)
                .setToken(paymentMethodTokenData.token)
                .setIsVaulted(paymentMethodTokenData.isVaulted)
                .setPaymentInstrumentType(paymentMethodTokenData.paymentInstrumentType)
                .build(),
            null
        )

    }
}
