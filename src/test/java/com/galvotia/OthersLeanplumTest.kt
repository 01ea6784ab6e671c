package com.galvotia

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import com.leanplum.Leanplum
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OthersLeanplumTest {
    private val prefix = "dev.flutter.pigeon.galvotia.BridgeLeanplumNativeMethod"

    @Test
    fun initSetUserAttributesAndTrackRunWithoutANetwork() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dart = activity.flutterEngine!!.dartExecutor.dartMessenger
        val codec = LeanplumMessage.BridgeLeanplumNativeMethod.getCodec()
        val attributes = LeanplumMessage.BridgeLeanplumUserAttributes.Builder()
            .setUserId("user-7")
            .setEmail("rider@example.com")
            .setProps(mapOf("plan" to "monthly"))
            .build()

        assertEquals(listOf(null), dart.callFromDart("$prefix.init", listOf("app_test", "prod_key"), codec))
        assertEquals(listOf(null), dart.callFromDart("$prefix.setUserAttributes", listOf(attributes), codec))
        assertEquals(
            listOf(null),
            dart.callFromDart("$prefix.track", listOf("RIDE_ENDED", mapOf("minutes" to 12)), codec)
        )
        assertEquals(activity, Leanplum.getContext())

        // With no server to reach, the SDK keeps its requests in its own store until it can send them.
        val expected = listOf(
            "start" to null,
            "track" to "LEANPLUM_START_ANDROID",
            "setUserAttributes" to null,
            "track" to "LEANPLUM_SET_USER_ID",
            "setUserAttributes" to null,
            "track" to "LEANPLUM_SET_EMAIL",
            "track" to "RIDE_ENDED"
        )
        var requests = listOf<JSONObject>()
        val deadline = System.currentTimeMillis() + 10_000
        while (requests.size < expected.size && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            requests = storedRequests(activity)
        }
        assertEquals(expected, requests.map { it.getString("action") to it.optString("event").ifEmpty { null } })
        assertEquals("user-7", requests[2].getString("newUserId"))
        val userAttributes = JSONObject(requests[4].getString("userAttributes"))
        assertEquals("monthly", userAttributes.getString("plan"))
        assertEquals("rider@example.com", userAttributes.getString("email"))
        assertEquals("{\"minutes\":12}", requests[6].getString("params"))
    }

    private fun storedRequests(activity: MainActivity): List<JSONObject> {
        val path = activity.getDatabasePath("__leanplum.db")
        if (!path.exists()) return emptyList()
        SQLiteDatabase.openDatabase(path.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT data FROM event ORDER BY rowid", null).use { cursor ->
                val rows = mutableListOf<JSONObject>()
                while (cursor.moveToNext()) rows.add(JSONObject(cursor.getString(0)))
                return rows
            }
        }
    }
}
