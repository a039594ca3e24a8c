/*
 * Opens the Appearance screen directly, turns off its first switch, picks Dark, and checks both
 * the stored theme and AppCompat's process-wide default night mode. The theme is read from the
 * KeyValueStore as a double under "appTheme", so it is compared with AppTheme.DARK's ordinal as a
 * double.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.appearance

import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.semantics.SemanticsActions
import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import com.galvemex.mobileapps.platformabstraction.storage.impl.KeyValueStore
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.settings.switches
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.click
import com.galvemex.mobileapps.userinterface.idle
import com.galvemex.mobileapps.userinterface.openScreen
import com.galvemex.mobileapps.userinterface.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class AppearanceFromStartTest {

    // More -> Appearance, the user picks Dark: the theme is stored and the app switches to night mode
    @Test
    fun choosingDarkStoresTheThemeAndAppliesIt() {
        val activity = openScreen(R.id.navigation_appearance)
        assertTrue(texts(activity.window.decorView).containsAll(listOf("Appearance", "Theme", "Light", "Dark")))
        // the "follow the phone" switch beside "Theme" is on at first: the user turns it off, then picks Dark
        switches(activity.window.decorView).first().config[SemanticsActions.OnClick].action!!.invoke()
        // Idling lets the switch's change settle before Dark is clicked.
        idle()
        click(activity.window.decorView, "Dark")
        val store = BridgeModuleMediator.resolveWithLog(KeyValueStore::class.java)
        // The default of -1.0 matches no ordinal, so a missing key fails the check; a delta of 0.0
        // demands exact equality.
        assertEquals(AppTheme.DARK.ordinal.toDouble(), store.retrieveDouble("appTheme", -1.0), 0.0)
        // getDefaultNightMode reads a global setting, so MODE_NIGHT_YES shows the choice has been
        // applied app-wide.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

}
