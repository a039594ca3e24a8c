/*
 * Opens the health goal settings screen for steps and checks that a typed goal is stored. The test
 * waits in real time until the default goal of 10000 is shown. It types 8000 through the Compose
 * SetText semantics action. It then finds the settings fragment nested under the host fragment and
 * reads its view model's private stepsPersistentService by reflection to read the stored goal.
 */
package com.galvemex.mobileapps.userinterface.usage.settings

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.bundleOf
import com.galvemex.mobileapps.application.daoservice.steps.StepsPersistentService
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.idle
import com.galvemex.mobileapps.userinterface.openScreen
import com.galvemex.mobileapps.userinterface.texts
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class HealthGoalFromStartTest {
    // Lifestyle -> steps -> the daily steps goal: the field shows the default goal (10000); the user types
    // 8000 and the new goal is stored.
    @Test
    fun setsTheDailyStepsGoal() {
        // The bundle argument key_settings_rule chooses the steps rule for this screen.
        val activity = openScreen(R.id.navigation_health_item_settings, bundleOf("key_settings_rule" to "key_settings_rule_steps"))
        // the goal comes from the store on a background thread, in real time
        repeat(40) { if ("10000" !in texts(activity.window.decorView)) { idle(250); Thread.sleep(100) } }
        // Polling allows up to 40 rounds of about 350 ms each; if the goal never shows, this check
        // fails.
        assertTrue(texts(activity.window.decorView).contains("10000"))
        // typeIn returns false when no node offers SetText, which fails the assertion.
        assertTrue(typeIn(activity.window.decorView, "8000"))
        idle(2000)
        // The settings fragment sits in the child fragment manager of a top-level fragment, and
        // single() requires exactly one of them.
        val fragment = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<HealthGoalSettingsFragment>().single()
        val viewModel = fragment.viewModel
        // Reads the field by its declared name, so renaming stepsPersistentService in the view
        // model breaks this lookup.
        val steps = viewModel.javaClass.getDeclaredField("stepsPersistentService").apply { isAccessible = true }.get(viewModel) as StepsPersistentService
        // Reads the latest stored goal once; if no goal was stored, stepGoal is null and the check
        // fails.
        assertEquals(8000L, runBlocking { steps.getLatestGoalForSteps().first() }?.stepGoal)
    }

    /** Types into the text field of a Compose window as a user would. */
    private fun typeIn(view: View, text: String): Boolean = when (view) {
        is ViewRootForTest -> setText(view.semanticsOwner.unmergedRootSemanticsNode, text)
        is ViewGroup -> (0 until view.childCount).any { typeIn(view.getChildAt(it), text) }
        else -> false
    }

    /**
     * Depth first: the first node that has SetText gets the text, and its result is returned even
     * when it is false, without searching further.
     */
    private fun setText(node: SemanticsNode, text: String): Boolean =
        node.config.getOrNull(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(text))
            ?: node.children.any { setText(it, text) }
}
