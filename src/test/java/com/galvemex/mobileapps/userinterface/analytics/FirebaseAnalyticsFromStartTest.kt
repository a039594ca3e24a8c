/*
 * Opens the demo-mode screen through the shared helper and checks, through a Robolectric shadow on
 * FirebaseAnalytics, that a screen_view event with that screen's name and class was logged. The
 * shadow records each call into a static list and then forwards it to the real method, so Firebase
 * itself still runs.
 */
package com.galvemex.mobileapps.userinterface.analytics

import android.os.Bundle
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.idle
import com.galvemex.mobileapps.userinterface.openScreen
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class, FirebaseAnalyticsFromStartTest.Recording::class])
class FirebaseAnalyticsFromStartTest {

    // Opening a screen logs its screen view through the app's analytics wrapper into Firebase Analytics
    @Test
    fun screenViewReachesFirebaseAnalytics() {
        openScreen(R.id.navigation_demo_mode)
        idle(2000)
        // any is used, so other events logged on the way do not affect the result.
        assertTrue(events.any { (name, params) ->
            name == "screen_view" && params?.getString("screen_name") == "DEMO_MODE" && params.getString("screen_class") == "DemoModeFragment"
        })
    }

    /** Records what the app hands to Firebase Analytics and lets Firebase handle it as always. */
    @Implements(FirebaseAnalytics::class)
    class Recording {
        @RealObject
        private lateinit var real: FirebaseAnalytics

        @Implementation
        fun logEvent(name: String, params: Bundle?) {
            // The bundle is copied at call time, so later changes by the caller cannot alter the
            // record; a null bundle stays null.
            events += name to params?.let { Bundle(it) }
            // The Direct reflector calls the real logEvent past this shadow, which would otherwise
            // intercept the call again.
            reflector(Recording.Direct::class.java, real).logEvent(name, params)
        }

        @ForType(FirebaseAnalytics::class)
        interface Direct {
            @org.robolectric.util.reflector.Direct
            fun logEvent(name: String, params: Bundle?)
        }
    }

    companion object {
        /**
         * Static and never cleared, so it collects across every test in the same JVM; the
         * copy-on-write list tolerates adds from other threads while the assertion iterates.
         */
        val events: MutableList<Pair<String, Bundle?>> = java.util.concurrent.CopyOnWriteArrayList()
    }
}
