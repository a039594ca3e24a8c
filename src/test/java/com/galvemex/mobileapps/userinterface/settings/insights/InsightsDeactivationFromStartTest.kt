/*
 * Activates Insights against the test backend and then deactivates it through the settings
 * screen's confirmation dialog. The backend is created once before the class via the companion
 * object, and online and activateInsights run before the screen opens. typeIn descends through
 * ViewGroups to each Compose root and hands off to setText, which searches the semantics tree
 * depth-first for a node offering SetText. The overall result is true once one field accepts.
 * typeIn idles after every call, including each recursive one.
 */
package com.galvemex.mobileapps.userinterface.settings.insights

import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import android.view.View
import android.view.ViewGroup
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
import org.robolectric.shadows.ShadowDialog

/**
 * Runs under the app's Application with ShadowHostedApplication as its shadow.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class InsightsDeactivationFromStartTest {
    /**
     * Only referencing insightsBackend here means its initialisation runs once, before any test in
     * the class.
     */
    companion object {
        @JvmStatic @BeforeClass
        fun startBackend() { insightsBackend }
    }

    // Stopping insights (ratings included) after typing the confirmation word deactivates the patient at the backend
    @Test
    fun deactivationAfterTheConfirmationWordReachesTheBackend() {
        // Going online and activating come before the screen opens, so the screen finds Insights
        // active.
        online()
        activateInsights()
        val root = openScreen(R.id.navigation_insights_settings).window.decorView
        idle(2000)
        click(root, "Deactivate Insights")
        // The latest dialog is the confirmation the click just opened.
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        // The word is typed before the Deactivate button is clicked.
        typeIn(dialog, "DEACTIVATE")
        click(dialog, "Deactivate")
        idle(2000)
        // the success replaces the confirmation dialog
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Insights has been deactivated."))
        // Exactly one deactivation must reach the backend, recorded under this identifier.
        assertEquals(listOf("patient-fitting-"), insightsBackend.deactivated)
    }

    /** Types into the text field of a Compose window as a user would. */
    private fun typeIn(view: View, text: String): Boolean = when (view) {
        is ViewRootForTest -> setText(view.semanticsOwner.unmergedRootSemanticsNode, text)
        is ViewGroup -> (0 until view.childCount).any { typeIn(view.getChildAt(it), text) }
        else -> false
    }.also { idle() }

    /**
     * When a node has a SetText action, its result is the answer and the children are not tried,
     * even if it returns false; only nodes without the action pass the search on to their
     * children.
     */
    private fun setText(node: SemanticsNode, text: String): Boolean =
        node.config.getOrNull(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(text))
            ?: node.children.any { setText(it, text) }
}
