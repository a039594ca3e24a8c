/*
 * Runs the coach history flow from end to end against the shared insights backend. The companion
 * object reads insightsBackend once before any test. The test goes online, activates insights,
 * posts one coach message, opens the history and opens the message. It then checks on the backend
 * that the message is seen and read, and that the feedback from the like icon arrives. Compose
 * content is laid out with layOutCompose before texts are read. tapIcon walks the view tree down
 * to a Compose root, then searches that root's semantics nodes.
 */
package com.galvemex.mobileapps.userinterface.support.coachhistory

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
import com.galvemex.mobileapps.userinterface.settings.layOutCompose
import com.galvemex.mobileapps.userinterface.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class CoachHistoryFromStartTest {
    companion object {
        /**
         * Reads insightsBackend once before the first test, so whatever its first access sets up
         * happens before any screen opens.
         */
        @JvmStatic @BeforeClass
        fun startBackend() { insightsBackend }
    }

    // Support -> coach history lists the professional's message; opening it shows its text, and the backend
    // has it seen and read; the user's feedback reaches the backend.
    @Test
    fun readsACoachMessage() {
        // The device must be online and insights active before the coach message is posted and the
        // history opened.
        online()
        activateInsights()
        insightsBackend.coach("Clean your domes", "Change the domes of your hearing aids every month.")
        val root = openScreen(R.id.navigation_coach_history).window.decorView
        idle(2000)
        // Compose content is laid out before texts() reads it, and again after each screen change.
        layOutCompose(root)
        assertTrue(texts(root).containsAll(listOf("Messages", "Clean your domes", "Dec 1, 2026")))
        click(root, "Clean your domes")
        idle(2000)
        layOutCompose(root)
        assertTrue(texts(root).containsAll(listOf("Change the domes of your hearing aids every month.", "Was this message helpful?")))
        // single() requires the backend to hold exactly this one coach message.
        val message = insightsBackend.coachMessages.single()
        assertTrue(message.getBoolean("seen"))
        assertEquals("Read", message.getString("status"))
        // the thumb above "Yes"
        tapIcon(root, root.context.getString(R.string.all_like))
        // Gives the feedback request time to reach the backend before its stored value is checked.
        idle(2000)
        assertEquals("Helpful", message.getString("feedback"))
    }

    /**
     * Goes depth first through child views until a Compose root holds a matching node; any stops
     * at the first hit, and also drains the looper after each view is visited.
     */
    private fun tapIcon(view: View, description: String): Boolean = when (view) {
        is ViewRootForTest -> tapIcon(view.semanticsOwner.unmergedRootSemanticsNode, description)
        is ViewGroup -> (0 until view.childCount).any { tapIcon(view.getChildAt(it), description) }
        else -> false
    }.also { idle() }

    /**
     * A node matches if any of its content descriptions contains the text. The search then climbs
     * through its parents to the first node with an OnClick action and invokes it, because the
     * icon node itself may not be clickable.
     */
    private fun tapIcon(node: SemanticsNode, description: String): Boolean =
        if (node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(description)) {
            generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        } else node.children.any { tapIcon(it, description) }
}
