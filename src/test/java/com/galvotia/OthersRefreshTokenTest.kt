/*
 * Checks that the getRefreshToken channel answers null while nothing is stored. It then checks
 * that the channel answers the value written under ":password" in the "keychain" shared
 * preferences, which shows the value is read when the call arrives.
 */
package com.galvotia

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OthersRefreshTokenTest {
    private val channel = "dev.flutter.pigeon.galvotia.BridgeRNRefreshTokenReader.getRefreshToken"

    @Test
    fun readsTheTokenTheEarlierAppStored() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dart = activity.flutterEngine!!.dartExecutor.dartMessenger

        // A successful reply whose result is null.
        assertEquals(listOf(null), dart.callFromDart(channel, null))

        // Where the earlier app kept its generic password (the default service, "").
        activity.getSharedPreferences("keychain", Context.MODE_PRIVATE).edit()
            .putString(":password", "refresh-token-1").commit()
        // commit writes synchronously, so the value is in place before the second call reads it.
        assertEquals(listOf("refresh-token-1"), dart.callFromDart(channel, null))
    }
}
