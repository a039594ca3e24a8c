package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol

import android.os.SystemClock
import android.provider.Settings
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
import com.galvemex.mobileapps.userinterface.click
import com.galvemex.mobileapps.userinterface.home.NavigationActivity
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class VolumeControlFromStartTest {

    // The classic slider dragged to its top sets the device's volume to the top of its range; Mute attenuates its microphones and greys the slider out.
    // With the phone's touch sounds on, the home warns that they can be heard in the hearing aids: "Close" closes the
    // warning, which the next start shows again; "Don't show again" closes it, and the next start shows none.
    @Test
    fun volumeSliderAndMuteReachTheDevice() {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        Settings.System.putInt(resolver, Settings.System.SOUND_EFFECTS_ENABLED, 1)
        Settings.System.putInt(resolver, "lockscreen_sounds_enabled", 0)
        val activity = openScreen()
        val device = standInHearingDevices.getValue(HomeScreen.ADDRESS)
        val screen = HomeScreen(activity)
        val shown = listOf("Touch sounds are on", "Your phone's touch sounds can be heard in your hearing aids. You can turn them off in the phone's sound settings.", "Close", "Don't show again")
        val warning = { screen.waitFor { screen.windows().any { shown[0] in texts(it) } }; screen.windows().firstOrNull { shown[0] in texts(it) } }
        assertEquals(shown, texts(warning()!!).filter { it in shown })
        click(warning()!!, "Close")
        assertEquals(null, screen.windows().firstOrNull { shown[0] in texts(it) })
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

        // the next starts of the home
        Robolectric.buildActivity(NavigationActivity::class.java).setup()
        click(warning()!!, "Don't show again")
        Robolectric.buildActivity(NavigationActivity::class.java).setup()
        assertEquals(null, warning())
    }
}
