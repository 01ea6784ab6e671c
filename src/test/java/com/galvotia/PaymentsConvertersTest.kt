package com.galvotia

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import unnamed.CardInfo

/**
 * MainActivityKt's Xendit converters: a missing object still gives a full answer for Dart.
 */
class PaymentsConvertersTest {
    @Test
    fun theConvertersTurnNullIntoFullObjectsWithPlaceholders() {
        val error = convertXenditError(null)
        assertEquals("default errorCode", error.errorCode)
        assertEquals("default errorMessage", error.errorMessage)
        assertNull(error.authentication!!.id)
        assertEquals(CardInfo(), error.authentication!!.cardInfo)

        val token = convertAuthenticatedToken(null)
        assertNull(token.id)
        assertEquals(CardInfo(), token.cardInfo)
    }
}
