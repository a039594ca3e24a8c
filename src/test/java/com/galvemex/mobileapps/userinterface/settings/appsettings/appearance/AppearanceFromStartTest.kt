package com.galvemex.mobileapps.userinterface.settings.appsettings.appearance

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import com.galvemex.mobileapps.platformabstraction.storage.impl.KeyValueStore
import com.galvemex.mobileapps.userinterface.Application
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

    // J49: More -> Appearance, the user picks Dark: the theme is stored and the app switches to night mode
    @Test
    fun choosingDarkStoresTheThemeAndAppliesIt() {
        val activity = openScreen(R.id.navigation_appearance)
        assertTrue(texts(activity.window.decorView).containsAll(listOf("Appearance", "Theme", "Light", "Dark")))
        // the "follow the phone" switch beside "Theme" is on at first: the user turns it off, then picks Dark
        themeSwitch(activity.window.decorView).config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        click(activity.window.decorView, "Dark")
        val store = BridgeModuleMediator.resolveWithLog(KeyValueStore::class.java)
        assertEquals(AppTheme.DARK.ordinal.toDouble(), store.retrieveDouble("appTheme", -1.0), 0.0)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    private fun themeSwitch(view: View): SemanticsNode = when (view) {
        is ViewRootForTest -> generateSequence(listOf(view.semanticsOwner.unmergedRootSemanticsNode)) { it.flatMap { n -> n.children }.ifEmpty { null } }
            .flatten().first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        is ViewGroup -> (0 until view.childCount).firstNotNullOf { runCatching { themeSwitch(view.getChildAt(it)) }.getOrNull() }
        else -> error("no switch")
    }
}
