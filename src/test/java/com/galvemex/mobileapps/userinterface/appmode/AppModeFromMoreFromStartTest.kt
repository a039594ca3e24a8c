/*
 * Walks from the More tab to the app-mode screen by tapping visible texts, chooses Advanced and
 * confirms, then checks both the stored mode and the navigation destination.
 */
package com.galvemex.mobileapps.userinterface.appmode

import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.click
import com.galvemex.mobileapps.userinterface.idle
import com.galvemex.mobileapps.userinterface.openScreen
import com.galvemex.mobileapps.userinterface.texts
import androidx.navigation.findNavController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class AppModeFromMoreFromStartTest {

    // More → App mode: picking Advanced and confirming is kept, and the app goes back to Home
    @Test
    fun switchingToAdvancedFromMore() {
        val activity = openScreen(R.id.navigation_more)
        click(activity.window.decorView, "App mode")
        assertTrue(texts(activity.window.decorView).containsAll(listOf("Back", "Advanced", "Classic", "App mode")))
        // Before a mode is picked, no Select button is shown; the next two taps pick a mode and
        // then confirm.
        assertTrue("Select" !in texts(activity.window.decorView))
        click(activity.window.decorView, "Advanced")
        click(activity.window.decorView, "Select")
        // Gives the confirmation and the navigation back time to finish.
        idle(2000)
        // The mode is read back through the app's AppModeManager, so the check covers what was
        // kept and not only the screen.
        assertEquals(AppMode.ADVANCED, BridgeModuleMediator.resolveWithLog(AppModeManager::class.java).getAppMode())
        // The nav host's current destination must be Home after confirming.
        assertEquals(R.id.navigation_home, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
    }
}
