package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.toSize
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.VolumeActionV2
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import androidx.compose.ui.semantics.SemanticsActions
import com.galvemex.mobileapps.userinterface.idle
import com.galvemex.mobileapps.userinterface.openScreen
import com.galvemex.mobileapps.userinterface.remotecontrol.HomeScreen
import com.galvemex.mobileapps.userinterface.settings.layOutCompose
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.classic.ClassicVolumeControlFragment
import com.galvemex.mobileapps.userinterface.texts
import com.galvemex.mobilecore.standin.standInHearingDevices
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class VolumeControlFromStartTest {

    // J18: the classic slider dragged to its top sets the device's volume to the top of its range; Mute attenuates its microphones and greys the slider out
    @Test
    fun volumeSliderAndMuteReachTheDevice() {
        val activity = openScreen()
        val device = standInHearingDevices.getValue(HomeScreen.ADDRESS)
        val screen = HomeScreen(activity)
        screen.waitFor { screen.muteButton()?.let { it.config.contains(androidx.compose.ui.semantics.SemanticsProperties.Disabled).not() } == true }

        // The slider stands 15 dp above its mute button, 300 dp high; the button sits 5 dp to its right.
        // The page shows the slider's upper part: the finger goes down on it and moves up to its top.
        // a drawn frame lays the page out anew: the header grew once the device's battery showed
        layOutCompose(activity.window.decorView)
        val button = screen.muteButton()!!.let { Rect(it.positionInRoot, it.size.toSize()) }
        val dp = activity.resources.displayMetrics.density
        screen.drag(button.center.x - 5 * dp, button.top - 195 * dp, button.top - 315 * dp)
        val volume = { VolumeActionV2.deserializeFrom(device.deviceObjects.getValue(DeviceObjectId.SET_VOLUME_ACTION_V2).serialize()).step }
        screen.waitFor { volume() == 6.toByte() }

        assertEquals(6.toByte(), volume())
        val sliders = screen.fragment<ClassicVolumeControlFragment>().classicVolumeControlViewModel.volumeControlVerticalSliderManager.slidersFlow.value
        assertEquals(6f, sliders.bothSlider.currentValue)

        // Mute: with the one (left) device muted the slider greys out; the button keeps its Mute label,
        // as the both-sides button counts as muted only when both sides are.
        screen.muteButton()!!.config[SemanticsActions.OnClick].action!!.invoke()
        val manager = screen.fragment<ClassicVolumeControlFragment>().classicVolumeControlViewModel.volumeControlVerticalSliderManager
        screen.waitFor { !manager.slidersFlow.value.bothSlider.enabled }

        assertEquals(listOf<Byte>(1, 0), device.deviceObjects.getValue(DeviceObjectId.SET_MIC_ATTENUATION_ACTION_V2).serialize().toList())
        assertTrue(manager.micAttenuationStateFlow.value.left.isAttenuated)
        assertFalse(manager.slidersFlow.value.bothSlider.enabled)
    }
}
