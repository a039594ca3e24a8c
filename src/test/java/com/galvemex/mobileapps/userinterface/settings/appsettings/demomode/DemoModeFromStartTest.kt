/*
 * Drives the demo-mode screen through one cycle: switch on, switch off and cancel, switch off and
 * confirm. After each step it checks the Compose switch's toggle state and the flag stored under
 * "DemoService.IsEnabled". The switch is found through its semantics, not its view: switchBeside
 * goes down the Android view tree to the Compose root, then searches the unmerged semantics tree
 * for a toggleable node placed before the "Demo mode" label. The switch is looked up again before
 * every read or click, so each assertion reads the semantics tree as it stands after the last
 * idle.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.demomode

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import com.galvemex.mobileapps.platformabstraction.storage.impl.KeyValueStore
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.click
import com.galvemex.mobileapps.userinterface.home.NavigationActivity
import com.galvemex.mobileapps.userinterface.idle
import com.galvemex.mobileapps.userinterface.nextStartedActivity
import com.galvemex.mobileapps.userinterface.openScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Starts the app's own Application class with the ShadowHostedApplication shadow installed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class DemoModeFromStartTest {

    // Switching demo mode on in More's demo screen turns the app's demo service on and the switch shows it;
    // switching it off asks in the exit dialog, whose Cancel keeps demo mode and whose OK leaves it and starts the onboarding anew (with the devices paired, it goes on to the tab shell)
    @Test
    fun demoModeSwitchedOnAndLeft() {
        val root = openScreen(R.id.navigation_demo_mode).window.decorView
        // Resolved from the same mediator the app uses, so the test reads what the screen stored.
        val store = BridgeModuleMediator.resolveWithLog(KeyValueStore::class.java)
        assertEquals(ToggleableState.Off, switchBeside(root, "Demo mode")!!.config[SemanticsProperties.ToggleableState])
        // Clicks by invoking the switch's semantic OnClick action directly. The two !! make a
        // missing switch or a missing action fail the test at once.
        switchBeside(root, "Demo mode")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Lets the change reach the demo service and the screen recompose before the new state is
        // read.
        idle(2000)
        assertEquals(ToggleableState.On, switchBeside(root, "Demo mode")!!.config[SemanticsProperties.ToggleableState])
        // A default of false means an absent key fails here; the check after OK uses a default of
        // true for the same reason.
        assertTrue(store.retrieveBool("DemoService.IsEnabled", false))

        switchBeside(root, "Demo mode")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Runs the queued work so the exit dialog is showing before ShadowDialog is asked for the
        // latest one.
        idle()
        click(ShadowDialog.getLatestDialog().window!!.decorView, "Cancel")
        idle(2000)
        // Cancel only closes the dialog: the stored flag and the switch both stay on.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(store.retrieveBool("DemoService.IsEnabled", false))
        assertEquals(ToggleableState.On, switchBeside(root, "Demo mode")!!.config[SemanticsProperties.ToggleableState])

        switchBeside(root, "Demo mode")!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        click(ShadowDialog.getLatestDialog().window!!.decorView, "OK")
        idle(2000)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(store.retrieveBool("DemoService.IsEnabled", true))
        // Leaving demo mode starts NavigationActivity. Only the component name of the next started
        // intent is checked.
        assertEquals(NavigationActivity::class.java.name, nextStartedActivity().component?.className)
    }

    /** The switch in the row that shows [text] (it stands just before the label). */
    private fun switchBeside(view: View, text: String): SemanticsNode? = when (view) {
        is ViewRootForTest -> switchBeside(view.semanticsOwner.unmergedRootSemanticsNode, text)
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { switchBeside(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Searches a semantics subtree depth-first. Among a node's direct children it finds the first
     * whose Text values include exactly text, then takes the last toggleable child before it. If
     * that level yields nothing, it recurses into each child in order and returns the first hit.
     * Example: children [switch, label] give label = 1, take(1) = [switch], so the switch is
     * returned.
     */
    private fun switchBeside(node: SemanticsNode, text: String): SemanticsNode? {
        val label = node.children.indexOfFirst { child -> child.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        // maxOf turns the -1 of a missing label into take(0), an empty list. A level without the
        // label, or with the label first, therefore falls through to the recursion below.
        return node.children.take(maxOf(label, 0)).lastOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            ?: node.children.firstNotNullOfOrNull { switchBeside(it, text) }
    }
}
