/*
 * Runs the app with both sides paired and switches auto-on on from the Devices tab. pairBothSides
 * returns the right device, and the left one is looked up by its address in standInHearingDevices.
 * After the page opens, the test polls until its single switch appears and taps it. It then
 * compares the auto-on object each device holds with an enabled one, and checks that the switch
 * shows on.
 */
package com.galvemex.mobileapps.userinterface.settings.hearingaids.autoon

import com.galvemex.communicationtypes.generated.AutoOnOutOfCharger
import com.galvemex.communicationtypes.generated.AutoOnOutOfChargerDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.standin.standInHearingDevices
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.click
import com.galvemex.mobileapps.userinterface.idle
import com.galvemex.mobileapps.userinterface.openScreen
import com.galvemex.mobileapps.userinterface.settings.isOn
import com.galvemex.mobileapps.userinterface.settings.layOutCompose
import com.galvemex.mobileapps.userinterface.settings.pairBothSides
import com.galvemex.mobileapps.userinterface.settings.switches
import com.galvemex.mobileapps.userinterface.settings.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Runs on a 360 by 1000 dp screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class], qualifiers = "w360dp-h1000dp")
class AutoOnFromStartTest {
    // Auto-on is switched on from the Devices tab, on both devices of the binaural pair
    @Test
    fun switchesAutoOnOnBothDevices() {
        // Pairing happens before the Devices tab opens, so the tab starts with both sides present.
        val right = pairBothSides()
        val root = openScreen(R.id.navigation_hearing_aids).window.decorView
        val left = standInHearingDevices.getValue("C0:FF:EE:00:00:11")
        idle(2000)
        layOutCompose(root)
        click(root, "Auto on")
        // the page's switch shows once the devices answered, in real time
        repeat(60) { if (switches(root).isEmpty()) { idle(250); Thread.sleep(100) } }
        // single() fails on zero or several switches; the page must start with auto-on off.
        assertEquals(false, switches(root).single().isOn)

        switches(root).single().tap()
        idle(3000)
        // The enabled value both devices must hold after the tap.
        val on = AutoOnOutOfChargerDeviceObject(AutoOnOutOfCharger(true))
        // A device missing the object gives null, and the list comparison fails.
        assertEquals(listOf(on, on), listOf(left, right).map { it.deviceObjects[DeviceObjectId.AUTO_ON_OUT_OF_CHARGER] })
        // The switch must show the new state once the devices have it.
        assertEquals(true, switches(root).single().isOn)
    }
}
