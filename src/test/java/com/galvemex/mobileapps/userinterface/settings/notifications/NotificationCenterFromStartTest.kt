/*
 * Checks the notification centre with Insights active: the coach push switch starts on, and
 * turning it off reaches the backend. After activation the screen opens, and the fragment's
 * Insights object is pulled out by reflection. Its enabled features are fetched with runBlocking
 * before the screen is checked. The first switch is taken as the coach's; it is tapped, and the
 * backend flag and the switch must both read off.
 */
package com.galvemex.mobileapps.userinterface.settings.notifications

import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.idle
import com.galvemex.mobileapps.userinterface.insightsactivation.activateInsights
import com.galvemex.mobileapps.userinterface.insightsactivation.insightsBackend
import com.galvemex.mobileapps.userinterface.insightsactivation.online
import com.galvemex.mobileapps.userinterface.openScreen
import com.galvemex.mobileapps.userinterface.settings.isOn
import com.galvemex.mobileapps.userinterface.settings.switches
import com.galvemex.mobileapps.userinterface.settings.tap
import com.galvemex.mobileapps.userinterface.texts
import com.galvemex.mobileapps.patientinsights.facade.Insights
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Runs under the app's Application with ShadowHostedApplication as its shadow.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class NotificationCenterFromStartTest {
    /**
     * Referencing insightsBackend once here runs its initialisation before any test in the class.
     */
    companion object {
        @JvmStatic @BeforeClass
        fun startBackend() { insightsBackend }
    }

    // With Insights (and so the coach) active, the notification centre shows the coach's push switch on, as
    // the backend keeps it; the user turns it off and the backend stores that.
    @Test
    fun turningCoachPushesOffReachesTheBackend() {
        // Online and activated before the screen opens.
        online()
        activateInsights()
        val activity = openScreen(R.id.navigation_notification_center)
        val root = activity.window.decorView
        // the features the backend enables for the patient, as the app's own activation fetches them
        val fragment = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<NotificationCenterFragment>().single()
        // Reads the private insights field by reflection; renaming the field or changing its type
        // breaks this line.
        val insights = fragment.viewModel.javaClass.getDeclaredField("insights").apply { isAccessible = true }.get(fragment.viewModel) as Insights
        // Waits for the feature fetch to finish before idling, so the switch state comes from the
        // backend.
        runBlocking { insights.checkEnabledInsightsFeatures() }
        idle(2000)
        // Both the coach title and its description must be shown.
        assertTrue(texts(root).containsAll(listOf("Coach messages", "Tips and messages from your hearing care professional")))
        // The coach's switch is taken as the first switch on the screen, so adding a switch above
        // it changes what this test taps.
        val coach = switches(root)
        assertTrue(coach.first().isOn)
        coach.first().tap()
        idle(2000)
        // The backend must now store coach pushes as off.
        assertFalse(insightsBackend.coachPushEnabled)
        // The switches are looked up again after the idle, so the check reads the redrawn screen.
        assertFalse(switches(root).first().isOn)
    }
}
