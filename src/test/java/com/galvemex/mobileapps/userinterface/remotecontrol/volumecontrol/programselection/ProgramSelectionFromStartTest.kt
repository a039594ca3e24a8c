package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.DirectActivationActionV2
import com.galvemex.communicationtypes.generated.SetSteeringOverrideAction
import com.galvemex.communicationtypes.generated.SetSteeringOverrideActionDeviceObject
import com.galvemex.communicationtypes.generated.SteeringOverride
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.click
import com.galvemex.mobileapps.userinterface.openScreen
import com.galvemex.mobileapps.userinterface.remotecontrol.HomeScreen
import com.galvemex.mobileapps.userinterface.texts
import com.galvemex.mobilecore.standin.standInHearingDevices
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class ProgramSelectionFromStartTest {

    // The classic program menu opens on the active program; choosing another one tells the device to activate it,
    // and the home follows the device's switch; the automatic program's boost tabs steer it
    @Test
    fun choosingAProgramInTheMenuActivatesItOnTheDevice() {
        val activity = openScreen()
        val device = standInHearingDevices.getValue(HomeScreen.ADDRESS)
        val screen = HomeScreen(activity)
        screen.waitFor { "Music" in texts(activity.window.decorView) }

        click(activity.window.decorView, "Music")
        screen.waitFor { screen.windows().size > 1 }
        val menu = screen.windows().last()
        assertTrue(texts(menu).containsAll(listOf("Music", "Speech in noise")))
        click(menu, "Speech in noise")

        val activation = { DirectActivationActionV2.deserializeFrom(device.deviceObjects.getValue(DeviceObjectId.DIRECT_ACTIVATION_ACTION_V2).serialize()) }
        screen.waitFor { activation().scenarioContextForeignKey == ForeignKey(1) }

        // the device is told to activate its second scenario context (Speech in noise), for now
        assertEquals(DirectActivationActionV2(false, ForeignKey(1)), activation())
        // and the home shows the program that the device notified as active
        screen.waitFor { "Speech in noise" in texts(activity.window.decorView) }
        assertTrue("Music" !in texts(activity.window.decorView))
        // the main automat's program shows the boost tabs; tapping Comfort tells the device to steer towards comfort, and the tab shows selected
        click(activity.window.decorView, "Speech in noise")
        screen.waitFor { "Automatic" in texts(screen.windows().last()) }
        click(screen.windows().last(), "Automatic")
        screen.waitFor { "Comfort" in texts(activity.window.decorView) }
        val tabClickable = { tab: String ->
            generateSequence(screen.find({ it.config.getOrNull(SemanticsProperties.Text)?.any { text -> text.text == tab } == true })) { it.parent }
                .any { SemanticsActions.OnClick in it.config }
        }
        click(activity.window.decorView, "Comfort")
        val steering = { device.deviceObjects[DeviceObjectId.SET_STEERING_OVERRIDE_ACTION] }
        val comfort = SetSteeringOverrideActionDeviceObject(SetSteeringOverrideAction(true, SteeringOverride.COMFORT_BOOST))
        screen.waitFor { steering() == comfort && !tabClickable("Comfort") }
        assertEquals(comfort, steering())
        assertTrue(!tabClickable("Comfort") && tabClickable("Normal"))
    }
}
