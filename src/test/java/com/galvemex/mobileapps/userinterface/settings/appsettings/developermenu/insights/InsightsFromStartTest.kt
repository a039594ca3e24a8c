/*
 * Completes onboarding, calls online(), opens InsightsActivity and waits for the state text to
 * start with "Activated: false". After activateInsights() it waits for the text to read exactly
 * "Activated: true\nAvailable: true". Each wait polls in up to 40 rounds of idle(250).
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.insights

import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.completeOnboarding
import com.galvemex.mobileapps.userinterface.idle
import com.galvemex.mobileapps.userinterface.insightsactivation.activateInsights
import com.galvemex.mobileapps.userinterface.insightsactivation.insightsBackend
import com.galvemex.mobileapps.userinterface.insightsactivation.online
import com.galvemex.mobileapps.userinterface.texts
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class InsightsFromStartTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            // Reads insightsBackend once so its initialization runs before any test of the class;
            // the value itself is unused.
            insightsBackend
        }
    }

    // The insights debug page shows whether Insights is activated and available, and follows an activation
    @Test
    fun showsTheInsightsStateAndFollowsAnActivation() {
        completeOnboarding(RuntimeEnvironment.getApplication())
        // Called before the activity is built.
        online()
        val activity = Robolectric.buildActivity(InsightsActivity::class.java).setup().get()
        val root = activity.window.decorView
        // Matched by prefix, so the availability line that follows is not checked at this point.
        repeat(40) { if (texts(root).none { it.startsWith("Activated: false\n") }) idle(250) }
        assertTrue(texts(root).toString(), texts(root).any { it.startsWith("Activated: false\n") })

        activateInsights()
        repeat(40) { if ("Activated: true\nAvailable: true" !in texts(root)) idle(250) }

        // Both lines must now match exactly.
        assertTrue(texts(root).toString(), "Activated: true\nAvailable: true" in texts(root))
    }
}
