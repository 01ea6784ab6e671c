/*
 * Tests how the launchUrl channel handles an Android intent: URI, using a MainActivity built by
 * Robolectric. Each test sends the URL the way Dart would, through callFromDart, and then reads
 * the next started activity from the activity's shadow. setUp makes any unhandled intent throw. It
 * also registers a market-scheme activity, so the store fallback has a target. The first test also
 * registers a beam-scheme handler, which makes the parsed intent itself resolvable.
 */
package com.galvotia

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OthersBeamUrlLauncherTest {
    private val channel = "dev.flutter.pigeon.galvotia.BridgeBeamUrlLauncher.launchUrl"
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Starting an intent that no activity handles throws, as on a device.
        shadowOf(activity.application).checkActivities(true)
        addActivity(ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity"), "market")
    }

    private fun addActivity(component: ComponentName, scheme: String) {
        val packageManager = shadowOf(activity.packageManager)
        packageManager.addActivityIfNotPresent(component)
        packageManager.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addCategory(Intent.CATEGORY_BROWSABLE)
            addDataScheme(scheme)
        })
    }

    @Test
    fun opensTheTargetOfTheIntentUri() {
        // With a beam handler present, the intent parsed from the URI resolves, so the launcher
        // starts it instead of the store page.
        addActivity(ComponentName("com.beam.app", "com.beam.app.RideActivity"), "beam")
        val url = "intent://ride/42#Intent;scheme=beam;package=com.beam.app;" +
            "component=com.beam.app/.SecretActivity;end"

        // A reply of listOf(null) is a successful call with no result; an error reply would be a
        // three-item list.
        assertEquals(listOf(null), activity.flutterEngine!!.dartExecutor.dartMessenger.callFromDart(channel, listOf(url)))

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Uri.parse("beam://ride/42"), started.data)
        assertEquals("com.beam.app", started.`package`)
        // The component named in the URI does not reach the started intent, which keeps only its
        // data, package and the BROWSABLE category.
        assertNull(started.component)
        assertEquals(setOf(Intent.CATEGORY_BROWSABLE), started.categories)
    }

    @Test
    fun opensTheStorePageWhenNothingHandlesIt() {
        val url = "intent://ride/42#Intent;scheme=beam;package=com.beam.app;end"

        assertEquals(listOf(null), activity.flutterEngine!!.dartExecutor.dartMessenger.callFromDart(channel, listOf(url)))

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("market://details?id=com.beam.app"), started.data)
    }
}
