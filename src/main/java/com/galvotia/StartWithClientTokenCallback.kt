package com.galvotia

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Answers startWithClientToken with the payment method types. The SDK may report payment methods
 * again, but a Pigeon result takes one answer, so later reports are dropped.
 */
class StartWithClientTokenCallback(
    private val result: PrimerMessage.Result<List<String>?>
) : (List<String>) -> Unit {
    private val answered = AtomicBoolean(false)

    override fun invoke(paymentMethodTypes: List<String>) {
        if (answered.compareAndSet(false, true)) {
            result.success(paymentMethodTypes)
        }
    }
}
