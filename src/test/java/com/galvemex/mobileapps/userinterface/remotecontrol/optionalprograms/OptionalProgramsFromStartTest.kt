package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.galvemex.communicationtypes.generated.AddedOptionalScenarioContextsDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.DirectActivationActionV2
import com.galvemex.communicationtypes.generated.deserialize
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.appmode.AppModeManager
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.click
import com.galvemex.mobileapps.userinterface.openScreen
import com.galvemex.mobileapps.userinterface.remotecontrol.HomeScreen
import com.galvemex.mobileapps.userinterface.settings.layOutCompose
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
class OptionalProgramsFromStartTest {

    // J21: the advanced home's Manage programs card opens the device's optional programs; a tile's add icon adds one to the device's programs, its remove icon takes it off, and its preview adds and activates it until Cancel, which switches back
    @Test
    fun addingPreviewingAndRemovingAnOptionalProgramChangesTheDevice() {
        val activity = openScreen()
        val device = standInHearingDevices.getValue(HomeScreen.ADDRESS)
        val screen = HomeScreen(activity)
        BridgeModuleMediator.resolveWithLog(AppModeManager::class.java).saveIsAdvancedAppMode(true)
        // the advanced home's carousel ends on the Manage programs card, since the device offers an optional program
        screen.waitFor { layOutCompose(activity.window.decorView); "Manage programs" in texts(activity.window.decorView) }
        click(activity.window.decorView, "Manage programs")
        val icon = { description: String -> screen.find({ it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true }) }
        val tap = { description: String -> generateSequence(icon(description)) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke() }
        screen.waitFor { layOutCompose(activity.window.decorView); icon("Add program") != null }
        assertTrue(texts(activity.window.decorView).containsAll(listOf("Add or remove programs", "Quiet restaurant")))

        tap("Add program")
        val added = { (DeviceObjectId.ADDED_OPTIONAL_SCENARIO_CONTEXTS.deserialize(device.deviceObjects.getValue(DeviceObjectId.ADDED_OPTIONAL_SCENARIO_CONTEXTS).serialize()) as AddedOptionalScenarioContextsDeviceObject).content.scenarioContextForeignKeys.filter { !it.isUndefined() } }
        screen.waitFor { layOutCompose(activity.window.decorView); added().isNotEmpty() && icon("Remove program") != null }

        // the device holds the optional program (its third scenario context) among its added ones, and the tile offers removing it
        assertEquals(listOf(ForeignKey(2)), added())
        assertTrue(icon("Remove program") != null && icon("Add program") == null)

        // tapping remove takes it off the device's added programs again
        tap("Remove program")
        screen.waitFor { layOutCompose(activity.window.decorView); added().isEmpty() && icon("Add program") != null }
        assertEquals(emptyList<ForeignKey>(), added())
        assertTrue(icon("Add program") != null && icon("Remove program") == null)

        // tapping the tile previews the program: the device adds and activates it while its preview shows, Cancel takes it off again
        click(activity.window.decorView, "Quiet restaurant")
        val activation = { DirectActivationActionV2.deserializeFrom(device.deviceObjects.getValue(DeviceObjectId.DIRECT_ACTIVATION_ACTION_V2).serialize()).scenarioContextForeignKey }
        val previewShows = { screen.windows().any { "Preview of Quiet restaurant" in texts(it) } }
        screen.waitFor { previewShows() && activation() == ForeignKey(2) }
        assertTrue(previewShows())
        assertEquals(listOf(ForeignKey(2)), added())
        assertEquals(ForeignKey(2), activation())
        click(screen.windows().last { "Preview of Quiet restaurant" in texts(it) }, "Cancel")
        screen.waitFor { added().isEmpty() && !previewShows() && activation() == ForeignKey(0) }
        assertEquals(emptyList<ForeignKey>(), added())
        assertTrue(!previewShows())
        // and switches the device back to the program active before the preview (Music, its first scenario context)
        assertEquals(ForeignKey(0), activation())
    }
}
