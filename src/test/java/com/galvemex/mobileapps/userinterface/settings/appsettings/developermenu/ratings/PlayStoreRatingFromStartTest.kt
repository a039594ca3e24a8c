/*
 * Opens the Play Store rating page from the developer menu and reads its Compose text field. It
 * then replaces the field's text with "3" and checks both the field and the double stored under
 * "daysToShowRating". fieldText and typeInto both go down the Android view tree to the first
 * Compose root. From there they search its unmerged semantics tree depth-first, visiting each node
 * before its children.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.ratings

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import com.galvemex.mobileapps.platformabstraction.storage.impl.KeyValueStore
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.click
import com.galvemex.mobileapps.userinterface.idle
import com.galvemex.mobileapps.userinterface.openScreen
import com.galvemex.mobileapps.userinterface.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class PlayStoreRatingFromStartTest {

    // Developer → Play Store rating shows the days before the review prompt (28 by default); an edit is stored
    @Test
    fun daysBeforeTheRatingPromptAreShownAndStored() {
        val activity = openScreen(R.id.navigation_developer_menu)
        val root = activity.window.decorView
        click(root, "Play Store rating")
        assertTrue(texts(root).toString(), "Days from installation or update to the rating prompt" in texts(root))
        // The field must show the default, 28.
        assertEquals("28", fieldText(root))

        // The Boolean result is not checked; the field's new text is read below instead.
        typeInto(root, "3")
        idle()

        assertEquals("3", fieldText(root))
        // The typed text "3" must be stored as the double 3.0; a delta of 0.0 demands an exact
        // match.
        assertEquals(3.0, BridgeModuleMediator.resolveWithLog(KeyValueStore::class.java).retrieveDouble("daysToShowRating", 28.0), 0.0)
    }

    /** The text the screen's text field holds. */
    private fun fieldText(view: View): String? = when (view) {
        is ViewRootForTest -> fieldText(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { fieldText(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Returns the EditableText of the first node that has one, or null when no node in the subtree
     * has one.
     */
    private fun fieldText(node: SemanticsNode): String? =
        node.config.getOrNull(SemanticsProperties.EditableText)?.text ?: node.children.firstNotNullOfOrNull { fieldText(it) }

    /** Replaces the text of the screen's text field, as typing does. */
    private fun typeInto(view: View, text: String): Boolean = when (view) {
        is ViewRootForTest -> typeInto(view.semanticsOwner.unmergedRootSemanticsNode, text)
        is ViewGroup -> (0 until view.childCount).any { typeInto(view.getChildAt(it), text) }
        else -> false
    }

    /**
     * Runs SetText on the first node that has it. Only a node without the action falls through to
     * its children. A false result is not null, so the search stops at that node too. Both the
     * ViewGroup any and the node children any stop at the first true.
     */
    private fun typeInto(node: SemanticsNode, text: String): Boolean =
        node.config.getOrNull(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(text))
            ?: node.children.any { typeInto(it, text) }
}
