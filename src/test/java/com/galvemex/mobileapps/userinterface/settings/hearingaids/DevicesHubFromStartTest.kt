package com.galvemex.mobileapps.userinterface.settings.hearingaids

import androidx.navigation.findNavController
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.click
import com.galvemex.mobileapps.userinterface.idle
import com.galvemex.mobileapps.userinterface.openScreen
import com.galvemex.mobileapps.userinterface.settings.layOutCompose
import com.galvemex.mobileapps.userinterface.texts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class], qualifiers = "w360dp-h1000dp")
class DevicesHubFromStartTest {
    // The Devices tab lists the features the paired device offers and opens the one tapped
    @Test
    fun listsTheFeaturesOfThePairedDeviceAndOpensOne() {
        val activity = openScreen(R.id.navigation_hearing_aids)
        val root = activity.window.decorView
        idle(2000)
        layOutCompose(root)
        idle()
        // the stand-in supports tap control, auto-on and wide band; it is not a device that can be found or kept connected
        assertEquals(listOf("Tap control", "Bluetooth streaming", "Auto on", "Bluetooth", "Adjustments", "My devices"),
            texts(root).filter { it in buttons })
        click(root, "Auto on")
        assertEquals(R.id.navigation_auto_on, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
    }

    private val buttons = setOf("Tap control", "Bluetooth streaming", "Auto on", "Bluetooth", "Adjustments", "Find my hearing aids", "Connection management", "My devices")
}
