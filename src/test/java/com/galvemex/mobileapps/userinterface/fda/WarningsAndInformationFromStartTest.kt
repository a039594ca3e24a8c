/*
 * Opens the home screen and marks the user as living in the US through
 * IntroductionWorkflowManager. It then switches the bottom navigation to More and opens the
 * warnings entry. The WebView's content is checked through Robolectric's shadow, which records the
 * last loadDataWithBaseURL call. The visible text is checked to be only the entry's title, so none
 * of the onboarding warning's acknowledge controls are shown.
 */
package com.galvemex.mobileapps.userinterface.fda

import android.webkit.WebView
import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.click
import com.galvemex.mobileapps.userinterface.idle
import com.galvemex.mobileapps.userinterface.openScreen
import com.galvemex.mobileapps.userinterface.texts
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.privacyworkflow.IntroductionWorkflowManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class WarningsAndInformationFromStartTest {

    // In the US, More → Warnings and information shows the warnings to read, without the acknowledge controls
    @Test
    fun moreWarningsShowsTheWarningsReadOnly() {
        val activity = openScreen(R.id.navigation_home)
        // The US flag is set before More is selected, so it is in place when the warnings entry
        // opens.
        BridgeModuleMediator.resolveWithLog(IntroductionWorkflowManager::class.java).setIsLocationUs(true)
        activity.findViewById<BottomNavigationView>(R.id.nav_controller_view).selectedItemId = R.id.mobile_navigation_more
        idle()
        click(activity.window.decorView, "Warnings and information")
        val shown = texts(activity.window.decorView)
        // lastLoadDataWithBaseURL holds the HTML last handed to this WebView, so the page text can
        // be searched without rendering it.
        val page = shadowOf(activity.findViewById<WebView>(R.id.license_content_web_view)).lastLoadDataWithBaseURL
        // page.data doubles as the failure message, so a failed check prints the whole loaded
        // page.
        assertTrue(page.data, "Do not change the settings of your hearing aids while driving" in page.data)
        assertEquals(listOf("Warnings and information"), shown)
    }
}
