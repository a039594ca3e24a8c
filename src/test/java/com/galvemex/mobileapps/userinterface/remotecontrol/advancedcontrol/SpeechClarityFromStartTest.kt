package com.galvemex.mobileapps.userinterface.remotecontrol.advancedcontrol

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.galvemex.communicationtypes.generated.AbsoluteStrength
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.standin.standInHearingDevices
import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.appmode.AppModeManager
import com.galvemex.mobileapps.userinterface.openScreen
import com.galvemex.mobileapps.userinterface.remotecontrol.HomeScreen
import com.galvemex.mobileapps.userinterface.settings.layOutCompose
import com.galvemex.mobileapps.userinterface.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class SpeechClarityFromStartTest {

    // J23: the filter button of the active program (shown once the device offers an advanced control) opens its settings with the Speech clarity slider at the device's strength; moving it previews the new strength on the device
    @Test
    fun speechClaritySliderShowsAndPreviewsTheDeviceStrength() {
        val activity = openScreen()
        val screen = HomeScreen(activity)
        BridgeModuleMediator.resolveWithLog(AppModeManager::class.java).saveIsAdvancedAppMode(true)
        val settings = { screen.find({ it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Settings") == true })?.parent }
        val filter = { settings()?.parent?.children?.lastOrNull { it != settings() && SemanticsActions.OnClick in it.config } }
        screen.waitFor { layOutCompose(activity.window.decorView); filter() != null }

        filter()!!.config[SemanticsActions.OnClick].action!!.invoke()
        val slider = { screen.windows().firstNotNullOfOrNull { window -> clarity(window) } }
        screen.waitFor { screen.windows().forEach { layOutCompose(it) }; slider()?.config?.getOrNull(SemanticsProperties.ProgressBarRangeInfo)?.current == 0.25f }

        assertTrue(screen.windows().any { listOf("Music settings", "Speech clarity").all { text -> text in texts(it) } })
        assertEquals(0.25f, slider()!!.config[SemanticsProperties.ProgressBarRangeInfo].current)

        // moving the slider previews the new strength on the device
        slider()!!.config[SemanticsActions.SetProgress].action!!.invoke(0.75f)
        val device = standInHearingDevices.getValue(HomeScreen.ADDRESS)
        val preview = { AbsoluteStrength.deserializeFrom(device.deviceObjects.getValue(DeviceObjectId.SET_CLARITY_CONTROL_STRENGTH_ACTION).serialize()).strength.value }
        screen.waitFor { preview() == 0.75 }
        assertEquals(0.75, preview(), 0.01)
    }

    private fun clarity(view: android.view.View): SemanticsNode? = when (view) {
        is androidx.compose.ui.platform.ViewRootForTest -> find(view.semanticsOwner.unmergedRootSemanticsNode)
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { clarity(view.getChildAt(it)) }
        else -> null
    }

    private fun find(node: SemanticsNode): SemanticsNode? =
        if (node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Speech clarity") == true && SemanticsActions.SetProgress in node.config) node
        else node.children.firstNotNullOfOrNull { find(it) }
}
