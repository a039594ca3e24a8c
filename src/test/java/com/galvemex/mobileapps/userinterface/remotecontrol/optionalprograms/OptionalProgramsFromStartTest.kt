package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.findNavController
import com.galvemex.communicationtypes.generated.AddedOptionalScenarioContextsDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.DirectActivationActionV2
import com.galvemex.communicationtypes.generated.deserialize
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.R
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

    // The advanced home's Manage programs card opens the device's optional programs; a tile's add icon adds one to the device's programs, its remove icon takes it off, and its preview adds and activates it until Cancel, which switches back; removing it while it is active, there or from the advanced home's program settings, switches the device to Automatic
    @Test
    fun addingPreviewingAndRemovingAnOptionalProgramChangesTheDevice() {
        val activity = openScreen()
        val device = standInHearingDevices.getValue(HomeScreen.ADDRESS)
        val screen = HomeScreen(activity)
        val activation = { DirectActivationActionV2.deserializeFrom(device.deviceObjects.getValue(DeviceObjectId.DIRECT_ACTIVATION_ACTION_V2).serialize()).scenarioContextForeignKey }
        // Speech in noise (the device's second scenario context) is active, chosen in the classic home's program menu
        screen.waitFor { "Music" in texts(activity.window.decorView) }
        click(activity.window.decorView, "Music")
        screen.waitFor { screen.windows().size > 1 }
        click(screen.windows().last(), "Speech in noise")
        screen.waitFor { activation() == ForeignKey(1) }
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
        val previewShows = { screen.windows().any { "Preview of Quiet restaurant" in texts(it) } }
        screen.waitFor { previewShows() && activation() == ForeignKey(2) }
        assertTrue(previewShows())
        assertEquals(listOf(ForeignKey(2)), added())
        assertEquals(ForeignKey(2), activation())
        click(screen.windows().last { "Preview of Quiet restaurant" in texts(it) }, "Cancel")
        screen.waitFor { layOutCompose(activity.window.decorView); added().isEmpty() && !previewShows() && activation() == ForeignKey(1) && icon("Add program") != null }
        assertEquals(emptyList<ForeignKey>(), added())
        assertTrue(!previewShows())
        // and switches the device back to the program active before the preview (Speech in noise)
        assertEquals(ForeignKey(1), activation())

        // a saved preview keeps the program added and active; removing it then, also after leaving Manage programs and coming
        // back, takes it off and switches the device to Automatic (its fourth scenario context)
        click(activity.window.decorView, "Quiet restaurant")
        screen.waitFor { previewShows() && activation() == ForeignKey(2) }
        click(screen.windows().last { "Preview of Quiet restaurant" in texts(it) }, "Save")
        screen.waitFor { layOutCompose(activity.window.decorView); !previewShows() && icon("Remove program") != null }
        assertEquals(listOf(ForeignKey(2)), added())
        assertEquals(ForeignKey(2), activation())
        // leaving Manage programs and opening it again, as its card does, before the removal
        activity.onBackPressedDispatcher.onBackPressed()
        screen.waitFor { layOutCompose(activity.window.decorView); icon("Remove program") == null }
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.navigation_manage_programs)
        screen.waitFor { layOutCompose(activity.window.decorView); icon("Remove program") != null }
        tap("Remove program")
        screen.waitFor { added().isEmpty() && activation() == ForeignKey(3) }
        assertEquals(emptyList<ForeignKey>(), added())
        assertEquals(ForeignKey(3), activation())

        // added again and activated from its tile, it is removed from the advanced home's program settings while active: the device goes to Automatic too
        screen.waitFor { layOutCompose(activity.window.decorView); icon("Add program") != null }
        tap("Add program")
        screen.waitFor { layOutCompose(activity.window.decorView); added().isNotEmpty() && icon("Remove program") != null }
        click(activity.window.decorView, "Quiet restaurant")
        screen.waitFor { layOutCompose(activity.window.decorView); activation() == ForeignKey(2) && icon("Settings") != null }
        tap("Settings")
        screen.waitFor { screen.windows().any { "Remove program" in texts(it) } }
        click(screen.windows().last { "Remove program" in texts(it) }, "Remove program")
        screen.waitFor { screen.windows().any { "Remove program?" in texts(it) } }
        click(screen.windows().last { "Remove program?" in texts(it) }, "Confirm")
        screen.waitFor { added().isEmpty() && activation() == ForeignKey(3) }
        assertEquals(emptyList<ForeignKey>(), added())
        assertEquals(ForeignKey(3), activation())
    }
}
