/*
 * Drives the advanced settings of the active program from app start and checks four strength
 * sliders against the paired device. The test switches to advanced mode, finds the button holding
 * the Settings icon through Compose semantics, and taps the clickable sibling after it. It then
 * searches every window for sliders by content description. Each slider must first show the
 * device's power-on strength, and setting a new progress must reach the device object for that
 * slider's action. The value is read back by serializing the object and parsing it as
 * AbsoluteStrength. The two private find overloads walk views and then semantics nodes to the
 * first slider that matches a name.
 */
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

    // The filter button of the active program (shown once the device offers an advanced control) opens its settings with the noise reduction, microphone focus, speech clarity and comfort sliders at the device's strengths; moving each sets the new strength on the device
    @Test
    fun advancedSettingsSlidersShowAndSetTheDeviceStrengths() {
        val activity = openScreen()
        val screen = HomeScreen(activity)
        BridgeModuleMediator.resolveWithLog(AppModeManager::class.java).saveIsAdvancedAppMode(true)
        // A lambda rather than a value, so each call searches the current semantics tree. The node
        // described as Settings is the icon, and its parent is taken as the button.
        val settings = { screen.find({ it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Settings") == true })?.parent }
        // The filter button is the last clickable sibling of the settings button under their
        // shared parent; the settings button itself is excluded.
        val filter = { settings()?.parent?.children?.lastOrNull { it != settings() && SemanticsActions.OnClick in it.config } }
        // The mode switch above takes effect asynchronously, so the filter button is waited for
        // instead of looked up once, with layOutCompose run before each check.
        screen.waitFor { layOutCompose(activity.window.decorView); filter() != null }

        // Calls the semantics click action directly instead of sending touches. The !! throws if
        // the node has no action.
        filter()!!.config[SemanticsActions.OnClick].action!!.invoke()
        // each slider with the device's strength at power-on, the action it sets and a new strength
        val sliders = listOf(
            Triple("Noise reduction", DeviceObjectId.SET_DNN_NOISE_REDUCTION_CONTROL_STRENGTH_ACTION, 0.75 to 0.25),
            Triple("Microphone focus", DeviceObjectId.SET_DIRECTIONALITY_CONTROL_STRENGTH_ACTION, 0.25 to 0.5),
            Triple("Speech clarity", DeviceObjectId.SET_CLARITY_CONTROL_STRENGTH_ACTION, 0.25 to 0.75),
            Triple("Comfort", DeviceObjectId.SET_COMFORT_CONTROL_STRENGTH_ACTION, 0.75 to 0.5),
        )
        // The settings open in their own window, so every window root is searched, oldest first,
        // and the first match wins.
        val slider = { name: String -> screen.windows().firstNotNullOfOrNull { window -> find(window, name) } }
        // Waits until all four sliders exist and show their power-on values. Noise reduction, for
        // example, must read 0.75 before any slider is moved.
        screen.waitFor { screen.windows().forEach { layOutCompose(it) }; sliders.all { (name, _, values) -> slider(name)?.config?.getOrNull(SemanticsProperties.ProgressBarRangeInfo)?.current == values.first.toFloat() } }

        assertTrue(screen.windows().any { texts(it).containsAll(listOf("Music settings", "Noise reduction", "Microphone focus", "Speech clarity", "Comfort")) })
        // getValue throws NoSuchElementException if no device is registered under
        // HomeScreen.ADDRESS.
        val device = standInHearingDevices.getValue(HomeScreen.ADDRESS)
        for ((name, action, values) in sliders) {
            assertEquals(name, values.first.toFloat(), slider(name)!!.config[SemanticsProperties.ProgressBarRangeInfo].current)
            // SetProgress takes the new value as a float in the slider's range, for example 0.25f
            // for Noise reduction.
            slider(name)!!.config[SemanticsActions.SetProgress].action!!.invoke(values.second.toFloat())
            // Reads the device object for this slider's action by serializing it and parsing the
            // bytes as AbsoluteStrength. It is evaluated afresh on each call, so the wait sees
            // updates.
            val strength = { AbsoluteStrength.deserializeFrom(device.deviceObjects.getValue(action).serialize()).strength.value }
            // The wait compares the double exactly. If the value never matches, waitFor times out,
            // and the assert below, with a 0.01 tolerance, reports the actual value.
            screen.waitFor { strength() == values.second }
            assertEquals(name, values.second, strength(), 0.01)
        }
    }

    /**
     * Recurses through view groups until it reaches a Compose root and then switches to the
     * semantics overload; any other view yields null.
     */
    private fun find(view: android.view.View, name: String): SemanticsNode? = when (view) {
        is androidx.compose.ui.platform.ViewRootForTest -> find(view.semanticsOwner.unmergedRootSemanticsNode, name)
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), name) }
        else -> null
    }

    /**
     * A match needs the name in its content description and a SetProgress action, so a label or
     * icon with the same text is skipped.
     */
    private fun find(node: SemanticsNode, name: String): SemanticsNode? =
        if (node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(name) == true && SemanticsActions.SetProgress in node.config) node
        else node.children.firstNotNullOfOrNull { find(it, name) }
}
