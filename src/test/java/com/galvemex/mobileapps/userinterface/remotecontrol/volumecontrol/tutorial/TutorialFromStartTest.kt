/*
 * Opens the classic volume-control tips dialog over a started home through the navigation
 * controller, then checks its first two pages and that Close removes it.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial

import androidx.navigation.findNavController
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.click
import com.galvemex.mobileapps.userinterface.idle
import com.galvemex.mobileapps.userinterface.openScreen
import com.galvemex.mobileapps.userinterface.remotecontrol.HomeScreen
import com.galvemex.mobileapps.userinterface.texts
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class TutorialFromStartTest {

    // The volume-control tips of the classic mode page on with Next and close with Close
    @Test
    fun theClassicTipsPageOnAndClose() {
        // Opened as the coach message's Tips action opens it: the app's navigation to the top-level dialog
        val activity = openScreen()
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.navigation_tutorial_dialog)
        // Idling lets the dialog's window appear before the newest window is taken as the dialog.
        idle()
        val screen = HomeScreen(activity)
        val dialog = screen.windows().last()

        assertTrue(texts(dialog).containsAll(listOf("Volume", "Drag the slider to change the volume.")))

        click(dialog, "Next")
        // The longer idle lets the move to the second page settle before that page's texts are
        // read.
        idle(2000)
        assertTrue(texts(dialog).containsAll(listOf("Left and right", "Tap the button to mute or unmute.")))

        click(dialog, "Close")
        // All windows are checked, so the dialog counts as closed only if no window still shows
        // the second page's title.
        assertFalse(screen.windows().any { "Left and right" in texts(it) })
    }
}
