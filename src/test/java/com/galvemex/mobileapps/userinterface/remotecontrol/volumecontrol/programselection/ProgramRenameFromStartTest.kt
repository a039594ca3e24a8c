/*
 * Renames the active program on the advanced home from a fresh start, then checks the new name
 * both in the view tree and in the view model's program list. The test opens the program settings,
 * picks Change name in the popup window, types into the dialog's text field through its SetText
 * action and confirms. Two private helpers find that field. One walks views to the first Compose
 * root, and the other walks semantics nodes depth-first to the first match.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection

import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import android.view.View
import android.view.ViewGroup
import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.appmode.AppModeManager
import com.galvemex.mobileapps.userinterface.click
import com.galvemex.mobileapps.userinterface.idle
import com.galvemex.mobileapps.userinterface.openScreen
import com.galvemex.mobileapps.userinterface.remotecontrol.HomeScreen
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.advanced.AdvancedVolumeControlFragment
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
class ProgramRenameFromStartTest {

    // The active program's settings on the advanced home offer Change name; a confirmed new name replaces the program's name in the carousel and in the program list
    @Test
    fun renamingTheActiveProgramShowsTheNewName() {
        val activity = openScreen()
        val screen = HomeScreen(activity)
        BridgeModuleMediator.resolveWithLog(AppModeManager::class.java).saveIsAdvancedAppMode(true)
        // The node matched is the one carrying the "Settings" description, but the lambda returns
        // its parent, because the click action is invoked on the parent.
        val settings = { screen.find({ it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Settings") == true })?.parent }
        screen.waitFor { layOutCompose(activity.window.decorView); settings() != null }

        settings()!!.config[SemanticsActions.OnClick].action!!.invoke()
        screen.waitFor { screen.windows().any { "Change name" in texts(it) } }
        // The newest window that shows "Change name" is the settings popup just opened.
        click(screen.windows().last { "Change name" in texts(it) }, "Change name")
        // The rename dialog is recognized as any window whose Compose content has a node accepting
        // SetText, which is its text field.
        screen.waitFor { screen.windows().any { window -> compose(window)?.let { find(it.semanticsOwner.unmergedRootSemanticsNode) { n -> SemanticsActions.SetText in n.config } } != null } }

        val dialog = screen.windows().last { window -> compose(window)?.let { find(it.semanticsOwner.unmergedRootSemanticsNode) { n -> SemanticsActions.SetText in n.config } } != null }
        val field = find(compose(dialog)!!.semanticsOwner.unmergedRootSemanticsNode) { SemanticsActions.SetText in it.config }!!
        // SetText replaces the field's whole text with "Concert".
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Concert"))
        // Idling lets the new text reach the dialog's state before Confirm reads it.
        idle()
        click(dialog, "Confirm")

        val advanced = screen.fragment<AdvancedVolumeControlFragment>().viewModel
        screen.waitFor { layOutCompose(activity.window.decorView); "Concert" in texts(activity.window.decorView) }
        assertTrue("Concert" in texts(activity.window.decorView))
        // Each entry's customName is compared, the Manage programs entry included; "Concert" is
        // expected at index 1.
        assertEquals(listOf("Automatic", "Concert", "Speech in noise", "Manage programs"), advanced.advancedProgramList.value.map { it.customName })
    }

    /**
     * Returns the view itself if it is a Compose root; otherwise it searches the children
     * depth-first and returns the first root found. A plain view that is not a Compose root yields
     * null.
     */
    private fun compose(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { compose(group.getChildAt(it)) } }

    /**
     * The search is pre-order: a node is tested before its children, and the first match wins.
     */
    private fun find(node: SemanticsNode, predicate: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (predicate(node)) node else node.children.firstNotNullOfOrNull { find(it, predicate) }
}
