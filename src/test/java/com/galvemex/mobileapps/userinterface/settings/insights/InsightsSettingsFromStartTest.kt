/*
 * Checks the Insights settings screen end to end: the features the backend enables are listed, and
 * switching the coach off reaches the backend. The backend is created once before the class, and
 * the patient is online and activated before the screen opens. tapSwitchBeside descends through
 * ViewGroups to each Compose root and then searches the semantics tree depth-first. At each node
 * it looks for a child with the label and a toggleable child before it, and stops at the first
 * switch it clicks. The view-level overload idles after every call.
 */
package com.galvemex.mobileapps.userinterface.settings.insights

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.click
import com.galvemex.mobileapps.userinterface.idle
import com.galvemex.mobileapps.userinterface.insightsactivation.activateInsights
import com.galvemex.mobileapps.userinterface.insightsactivation.insightsBackend
import com.galvemex.mobileapps.userinterface.insightsactivation.online
import com.galvemex.mobileapps.userinterface.openScreen
import com.galvemex.mobileapps.userinterface.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Uses the app's Application with ShadowHostedApplication as its shadow.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class InsightsSettingsFromStartTest {
    /**
     * Referencing insightsBackend once here runs its initialisation before any test in the class.
     */
    companion object {
        @JvmStatic @BeforeClass
        fun startBackend() { insightsBackend }
    }

    // Insights settings show the features the backend has on, and switching the coach off reaches the backend
    @Test
    fun featuresShownAndCoachSwitchedOff() {
        // The patient must be online and activated before the settings screen opens.
        online()
        activateInsights()
        val root = openScreen(R.id.navigation_insights_settings).window.decorView
        idle(2000)
        // Order is not checked; the four texts only have to be present.
        assertTrue(texts(root).containsAll(listOf("Ratings", "Coach", "Success check", "Deactivate Insights")))
        // The helper returns false when no switch beside Coach is found, and the assertion then
        // fails.
        assertTrue(tapSwitchBeside(root, "Coach"))
        idle(2000)
        // The backend keeps each feature's state as a string, and coach must now read Disabled.
        assertEquals("Disabled", insightsBackend.features["coach"])
    }

    /** Taps the switch in the row that shows [text], as a user would. */
    private fun tapSwitchBeside(view: View, text: String): Boolean = when (view) {
        is ViewRootForTest -> tapSwitchBeside(view.semanticsOwner.unmergedRootSemanticsNode, text)
        is ViewGroup -> (0 until view.childCount).any { tapSwitchBeside(view.getChildAt(it), text) }
        else -> false
    }.also { idle() }

    /**
     * Example: children [switch, Coach text, subtitle] give label 1, and take(1) yields the
     * switch. Without the label, indexOfFirst gives -1, maxOf clamps it to 0, take(0) is empty,
     * and the search moves down.
     */
    private fun tapSwitchBeside(node: SemanticsNode, text: String): Boolean {
        // the row's switch stands just before its texts
        val label = node.children.indexOfFirst { child -> child.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        // When several toggleable children stand before the label, the one nearest to it is taken.
        val switch = node.children.take(maxOf(label, 0)).lastOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        // The click's own result is returned, which ends the search.
        if (switch != null) return switch.config[SemanticsActions.OnClick].action!!.invoke()
        // Depth-first over the children, stopping at the first one that clicks a switch.
        return node.children.any { tapSwitchBeside(it, text) }
    }
}
