/*
 * Opens the developer menu and checks which rows it shows and which it hides. It then flips the
 * "Speak program names" row and reads the stored setting, and finally clicks the crash row and
 * expects the exception. texts(root) is called again for each check, so it reflects the screen at
 * that moment.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu

import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import com.galvemex.mobileapps.platformabstraction.storage.impl.KeyValueStore
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.click
import com.galvemex.mobileapps.userinterface.openScreen
import com.galvemex.mobileapps.userinterface.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class DeveloperMenuFromStartTest {

    // The developer menu lists its tools and toggles (no eMonitoring submit or PRS toggle: both switched off),
    // a toggle is stored, and the crash button crashes
    @Test
    fun developerMenuShowsItsToolsStoresAToggleAndCrashes() {
        val activity = openScreen(R.id.navigation_developer_menu)
        val root = activity.window.decorView
        // containsAll checks presence only: order and any further rows are not tested.
        assertTrue(texts(root).containsAll(listOf("Developer menu", "Analytics", "Data logging", "Crash the app", "Play Store rating",
            "Skip hearing aid feature check", "Speak program names")))
        // Both rows must be absent from every shown text, not merely from part of the screen.
        assertTrue(texts(root).none { it == "Submit eMonitoring data" || it == "Show PRS dialog" })

        click(root, "Speak program names")
        // The default is false, so the check fails if the click stored nothing.
        assertEquals(true, BridgeModuleMediator.resolveWithLog(KeyValueStore::class.java).retrieveBool("should_speak_program_names", false))

        // assertThrows gets the RuntimeException thrown out of the click call itself. Its message
        // must be exactly "Developer Crash".
        assertEquals("Developer Crash", assertThrows(RuntimeException::class.java) { click(root, "Crash the app") }.message)
    }
}
