/*
 * Drives the tap control screen of the running application from end to end and checks what reaches
 * the device. The test opens the screen and reads the two shown setting values. It then picks a
 * new double-tap action and a new tap sensitivity on their own pages and checks the device object
 * each choice writes to the only entry of standInHearingDevices. Each step is followed by
 * idle(2000) so that writes and reads can settle, and the main page must show both new values at
 * the end.
 */
package com.galvemex.mobileapps.userinterface.settings.tapcontrol

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.DoubleTapConfiguration
import com.galvemex.communicationtypes.generated.DoubleTapConfigurationDeviceObject
import com.galvemex.communicationtypes.generated.TapGestureAction
import com.galvemex.communicationtypes.generated.TapSensitivity
import com.galvemex.communicationtypes.generated.TapSensitivityBox
import com.galvemex.communicationtypes.generated.TapSensitivityDeviceObject
import com.galvemex.mobilecore.standin.standInHearingDevices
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

/**
 * Runs on the app's own Application class with ShadowHostedApplication, so the real navigation and
 * screens are used.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class TapControlFromStartTest {
    // what the tap control page shows of each setting
    private val values = setOf("Off", "Voice assistant", "Start or stop streaming", "Light", "Medium", "Firm")

    // The left device's double-tap action and tap sensitivity are chosen on their pages and written to it
    @Test
    fun setsTheDoubleTapActionAndTheTapSensitivityOfTheLeftDevice() {
        val root = openScreen(R.id.navigation_tap_control).window.decorView
        // single() fails the test unless exactly one device exists, so every write is checked on
        // that device.
        val device = standInHearingDevices.values.single()
        idle(2000)
        // Filtering by the known values drops every other text and keeps screen order, so the
        // action ("Off") comes before the sensitivity ("Medium").
        assertEquals(listOf("Off", "Medium"), texts(root).filter { it in values })

        // Clicking the shown value opens its page, and clicking an option there selects it.
        click(root, "Off")
        click(root, "Voice assistant")
        idle(2000)
        // Choosing Voice assistant writes a configuration with enabled set to true and action
        // VOICE_ASSISTANT.
        assertEquals(DoubleTapConfigurationDeviceObject(DoubleTapConfiguration(true, TapGestureAction.VOICE_ASSISTANT)), device.deviceObjects[DeviceObjectId.DOUBLE_TAP_CONFIGURATION])
        click(root, "Back")
        click(root, "Medium")
        click(root, "Light")
        idle(2000)
        // The page option "Light" is written to the device as TapSensitivity.HIGH.
        assertEquals(TapSensitivityDeviceObject(TapSensitivityBox(TapSensitivity.HIGH)), device.deviceObjects[DeviceObjectId.TAP_SENSITIVITY])
        click(root, "Back")
        idle(2000)
        // After going back, the main page shows both new values in the same order as before.
        assertEquals(listOf("Voice assistant", "Light"), texts(root).filter { it in values })
    }
}
