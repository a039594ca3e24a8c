/*
 * Opens the tab shell on Home and checks that the PRS dialog is not shown at start. It then
 * navigates to the dialog's destination, checks its title, question and button, and taps OK. The
 * dialog must close and navigation must return to Home.
 */
package com.galvemex.mobileapps.userinterface.common.prs

import androidx.fragment.app.DialogFragment
import androidx.navigation.findNavController
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.click
import com.galvemex.mobileapps.userinterface.idle
import com.galvemex.mobileapps.userinterface.openScreen
import com.galvemex.mobileapps.userinterface.texts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class PRSDialogFromStartTest {

    // The PRS dialog is switched off (PRSPreferences.prsEnabled), so the tab shell starts on Home without it;
    // opened at its destination it shows its question and OK closes it
    @Test
    fun prsDialogStaysClosedAtStartAndOkClosesIt() {
        val activity = openScreen(R.id.navigation_home)
        val navController = activity.findNavController(R.id.nav_host_fragment)
        // Home is the current destination right after opening, so no dialog destination was pushed
        // at start.
        assertEquals(R.id.navigation_home, navController.currentDestination!!.id)

        // idle() after navigate lets the dialog fragment be added and shown before it is looked
        // up.
        navController.navigate(R.id.navigation_prs_dialog)
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // single() requires exactly one DialogFragment among the nav host's child fragments.
        val dialog = host.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog!!
        val decor = dialog.window!!.decorView
        // texts(decor) lists the visible texts in order: title, question, then the button label.
        assertEquals(listOf("Your opinion counts", "How likely are you to recommend this app to a friend?", "OK"), texts(decor))
        click(decor, "OK")
        assertEquals(false, dialog.isShowing)
        // After OK, the back stack is back on Home, so the dialog destination was popped.
        assertEquals(R.id.navigation_home, navController.currentDestination!!.id)
    }
}
