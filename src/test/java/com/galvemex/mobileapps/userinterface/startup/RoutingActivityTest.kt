/*
 * Starts RoutingActivity with no extras and expects it to start OnboardingNavigationActivity. The
 * test then builds that activity from the captured intent, drains the main looper and looks for
 * "Welcome" among the texts on screen.
 */
package com.galvemex.mobileapps.userinterface.startup

import android.os.Looper
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.nextStartedActivity
import com.galvemex.mobileapps.userinterface.texts
import com.galvemex.mobileapps.userinterface.onboardingworkflow.OnboardingNavigationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class RoutingActivityTest {
    // A first start plays the splash and goes on to onboarding's first screen
    @Test
    fun firstStartGoesToOnboardingsWelcomeScreen() {
        Robolectric.buildActivity(RoutingActivity::class.java).setup()
        val next = nextStartedActivity()
        assertEquals(OnboardingNavigationActivity::class.java.name, next.component?.className)
        // The activity is built from the captured intent, so it receives whatever extras the
        // routing step set.
        val onboarding = Robolectric.buildActivity(OnboardingNavigationActivity::class.java, next).setup().get()
        // Drains pending main-thread work so the first onboarding screen is drawn before its texts
        // are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("Welcome" in texts(onboarding.window.decorView))
    }
}
