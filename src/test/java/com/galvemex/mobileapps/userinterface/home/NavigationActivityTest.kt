package com.galvemex.mobileapps.userinterface.home

import android.os.Looper
import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.appmode.AppModeManager
import com.galvemex.mobileapps.userinterface.texts
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// After onboarding (its app-mode step chose Classic) the tab shell shows the five tabs with Home selected
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class NavigationActivityTest {

    @Test
    fun showsTheFiveTabsWithHomeSelectedOverTheVolumeScreen() {
        (BridgeModuleMediator.resolveWithLog(AppModeManager::class.java) as AppModeManager).saveIsAdvancedAppMode(false)
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = activity.findViewById<BottomNavigationView>(R.id.nav_controller_view)!!
        // the tab bar (views of the activity's binding) under the home tab's Compose volume screen
        assertEquals(listOf("Mute", "Home", "Devices", "Lifestyle", "Support", "More"), texts(activity.window.decorView))
        assertEquals(R.id.mobile_navigation, tabs.selectedItemId)
    }
}
