package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.advanced

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.VolumeActionV2
import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.appmode.AppModeManager
import com.galvemex.mobileapps.userinterface.openScreen
import com.galvemex.mobileapps.userinterface.settings.layOutCompose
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
class TinnitusMaskerFromStartTest {

    // The advanced home shows the ambient balance and tinnitus noiser sliders over the device's ranges; moving them sets the balance and the noiser's step on the device
    @Test
    fun balanceAndTinnitusSlidersSetTheDevice() {
        val activity = openScreen()
        val device = standInHearingDevices.getValue(HomeScreen.ADDRESS)
        val screen = HomeScreen(activity)
        // Advanced mode is switched on after the screen opens, so the waits below must also cover
        // the home changing over to the advanced layout.
        BridgeModuleMediator.resolveWithLog(AppModeManager::class.java).saveIsAdvancedAppMode(true)
        // A match needs both the description and the SetProgress action, so a plain label or a
        // node that only carries the description is skipped.
        val slider = {
            screen.find({ it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Tinnitus noiser") == true && SemanticsActions.SetProgress in it.config })
        }
        // The wait ends only once the range's upper end is 10, that is, once the device's range
        // has reached the slider; until then the slider can be missing and the chain yields null.
        screen.waitFor { layOutCompose(activity.window.decorView); slider()?.config?.getOrNull(SemanticsProperties.ProgressBarRangeInfo)?.range?.endInclusive == 10f }

        assertTrue("Tinnitus noiser" in texts(activity.window.decorView))
        assertEquals(0f..10f, slider()!!.config[SemanticsProperties.ProgressBarRangeInfo].range)

        // Invoking SetProgress moves the slider as an accessibility service would; 4 lies inside
        // the 0..10 range.
        slider()!!.config[SemanticsActions.SetProgress].action!!.invoke(4f)
        val noiser = { VolumeActionV2.deserializeFrom(device.deviceObjects.getValue(DeviceObjectId.SET_T_NOISER_VOLUME_ACTION_V2).serialize()) }
        // Both the step written to the device and the slider's own current value must reach 4
        // before the assertions read them.
        screen.waitFor { layOutCompose(activity.window.decorView); noiser().step == 4.toByte() && slider()!!.config[SemanticsProperties.ProgressBarRangeInfo].current == 4f }

        assertEquals(4.toByte(), noiser().step)
        assertEquals(4f, slider()!!.config[SemanticsProperties.ProgressBarRangeInfo].current)

        // the balance of the stream (TV) against the surrounding sound, over the device's balance range
        val balance = {
            screen.find({ it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Ambient balance") == true && SemanticsActions.SetProgress in it.config })
        }
        // The balance range runs from -5 to 5, so it takes negative steps.
        screen.waitFor { layOutCompose(activity.window.decorView); balance()?.config?.getOrNull(SemanticsProperties.ProgressBarRangeInfo)?.range == -5f..5f }
        assertTrue(texts(activity.window.decorView).containsAll(listOf("Ambient balance", "TV", "Surrounding")))
        assertEquals(-5f..5f, balance()!!.config[SemanticsProperties.ProgressBarRangeInfo].range)

        // -3f is sent as a signed step; the device object holds it as (-3).toByte().
        balance()!!.config[SemanticsActions.SetProgress].action!!.invoke(-3f)
        val action = { VolumeActionV2.deserializeFrom(device.deviceObjects.getValue(DeviceObjectId.SET_AMBIENT_BALANCE_ACTION_V2).serialize()) }
        screen.waitFor { action().step == (-3).toByte() }
        assertEquals((-3).toByte(), action().step)
    }
}
