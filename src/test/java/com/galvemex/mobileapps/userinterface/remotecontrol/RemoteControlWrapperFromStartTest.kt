/*
 * Starts the app at its first screen and checks which remote control fragment Home hosts in each
 * app mode. The test waits for the active program's name, expects only the classic fragment, and
 * then stores the advanced mode through AppModeManager. It then waits for the advanced volume
 * fragment and checks the program carousel that its view model exposes.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol

import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.appmode.AppModeManager
import com.galvemex.mobileapps.userinterface.openScreen
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.advanced.AdvancedVolumeControlFragment
import com.galvemex.mobileapps.userinterface.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class RemoteControlWrapperFromStartTest {

    // Home shows the classic remote control with the device's active program; choosing Advanced swaps in the advanced one
    @Test
    fun homeShowsTheRemoteControlOfTheChosenAppMode() {
        val activity = openScreen()
        val screen = HomeScreen(activity)
        screen.waitFor { "Music" in texts(activity.window.decorView) }

        // Filtering to the two remote control classes ignores all other fragments, so the list
        // states exactly which one is hosted. A duplicate, or both at once, would fail.
        assertEquals(listOf(ClassicRemoteControlFragment::class), screen.fragments(activity.supportFragmentManager).map { it::class }.filter { it == ClassicRemoteControlFragment::class || it == AdvancedRemoteControlFragment::class })
        assertTrue("Music" in texts(activity.window.decorView))

        // No navigation follows this call, so the wait below relies on the saved mode alone
        // bringing in the advanced fragments.
        BridgeModuleMediator.resolveWithLog(AppModeManager::class.java).saveIsAdvancedAppMode(true)
        screen.waitFor { screen.fragments(activity.supportFragmentManager).any { it is AdvancedVolumeControlFragment } }

        assertEquals(listOf(AdvancedRemoteControlFragment::class), screen.fragments(activity.supportFragmentManager).map { it::class }.filter { it == ClassicRemoteControlFragment::class || it == AdvancedRemoteControlFragment::class })
        // the advanced screen's program carousel holds the device's programs, the active one selected, and the card that manages its optional programs
        val advanced = screen.fragment<AdvancedVolumeControlFragment>().viewModel
        // Waits for four entries, three programs plus the manage card, so the assert never sees a
        // partly filled list.
        screen.waitFor { advanced.advancedProgramList.value.size == 4 }
        assertEquals(listOf("Automatic", "Music", "Speech in noise", "Manage programs"), advanced.advancedProgramList.value.map { it.customName })
        // selectedProgram is nullable, so a missing selection fails the assert with null instead
        // of throwing.
        assertEquals("Music", advanced.selectedProgram.value?.customName)
    }
}
