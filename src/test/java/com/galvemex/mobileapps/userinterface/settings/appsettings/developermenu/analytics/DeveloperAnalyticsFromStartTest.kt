/*
 * Opens the developer menu, goes to Analytics and checks that the page shows the Firebase project
 * id and the session id of the AnalyticsLogger resolved from BridgeModuleMediator. It then
 * confirms a reset through its dialog. The logger is resolved after the page opens, and the shown
 * text must contain its sessionUuid.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.analytics

import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.click
import com.galvemex.mobileapps.userinterface.openScreen
import com.galvemex.mobileapps.userinterface.texts
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class DeveloperAnalyticsFromStartTest {

    // Developer → Analytics shows the analytics project and this session's id; Reset asks first, and OK resets
    @Test
    fun analyticsIdentifiersShownAndResetConfirmed() {
        val activity = openScreen(R.id.navigation_developer_menu)
        val root = activity.window.decorView
        click(root, "Analytics")
        val logger = BridgeModuleMediator.resolveWithLog(AnalyticsLogger::class.java)
        val shown = texts(root)
        // Passing the shown texts as the message prints the whole screen when the check fails.
        assertTrue(shown.toString(), "Project ID ${FirebaseApp.getInstance().options.projectId}" in shown)
        assertTrue(shown.toString(), "Session UUID ${logger.sessionUuid}" in shown)

        click(root, "Reset analytics data")
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog must show exactly these three texts, in this order and with nothing else.
        assertEquals(listOf("Reset analytics data", "Cancel", "OK"), texts(dialog.window!!.decorView))
        click(dialog.window!!.decorView, "OK")
        // After OK only the dialog's dismissal is checked; no analytics state is read.
        assertEquals(false, dialog.isShowing)
    }
}
