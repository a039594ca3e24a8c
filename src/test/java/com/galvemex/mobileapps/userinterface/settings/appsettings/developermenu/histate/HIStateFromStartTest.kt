/*
 * Completes onboarding and sets the volume and mic attenuation objects of the device at
 * "C0:FF:EE:00:00:11" to known values. It then opens HIStateActivity and waits until the Capture
 * button is enabled. After a capture it checks that the left side shows those values and the right
 * side shows "null". Finally it checks that clicking each side's header removes that side's text,
 * leaving the button and the two headers as the last texts.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.histate

import android.widget.Button
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.MicAttenuation
import com.galvemex.communicationtypes.generated.MicAttenuationDeviceObject
import com.galvemex.communicationtypes.generated.VolumeDeviceObject
import com.galvemex.communicationtypes.generated.VolumeObject
import com.galvemex.mobilecore.standin.standInHearingDevices
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.click
import com.galvemex.mobileapps.userinterface.completeOnboarding
import com.galvemex.mobileapps.userinterface.idle
import com.galvemex.mobileapps.userinterface.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class HIStateFromStartTest {

    // The HI state page captures the paired (left) device's state and shows it per side; a side's header hides it
    @Test
    fun captureShowsTheStateOfThePairedDevice() {
        completeOnboarding(RuntimeEnvironment.getApplication())
        val device = standInHearingDevices.getValue("C0:FF:EE:00:00:11")
        // Set before the activity starts, so the capture reads volume step 3 and attenuation on.
        device.deviceObjects[DeviceObjectId.VOLUME] = VolumeDeviceObject(VolumeObject(3))
        device.deviceObjects[DeviceObjectId.MIC_ATTENUATION] = MicAttenuationDeviceObject(MicAttenuation(true))
        val activity = Robolectric.buildActivity(HIStateActivity::class.java).setup().get()
        val root = activity.window.decorView
        val button = activity.findViewById<Button>(R.id.histate_capture_button)
        // The button is polled for up to 40 rounds until it becomes enabled.
        repeat(40) { if (!button.isEnabled) idle(250) }
        assertTrue(button.isEnabled)

        click(root, "Capture")

        // Joined because the values appear inside one longer text, not as a text of their own.
        repeat(40) { if ("volumeStep=3" !in texts(root).joinToString()) idle(250) }
        val shown = texts(root)
        assertTrue(shown.toString(), shown.any { "isMicAttenuated=true,volumeStep=3," in it })
        // Only one device is set up, so the right side's section ends with the literal text
        // "null".
        assertEquals(listOf("Right", "null"), shown.takeLast(2))
        click(root, "Left")
        click(root, "Right")
        assertEquals(listOf("Capture", "Left", "Right"), texts(root).takeLast(3))
    }
}
