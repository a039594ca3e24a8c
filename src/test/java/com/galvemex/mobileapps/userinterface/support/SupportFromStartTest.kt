/*
 * Opens the Support tab of the running application and checks its two entries and where each one
 * leads. FAQ must start an ACTION_VIEW intent for the faq_link resource. Tips must show the dialog
 * fragment tagged TutorialDialogFragment, and that dialog must show the first tutorial page.
 */
package com.galvemex.mobileapps.userinterface.support

import android.content.Intent
import android.net.Uri
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.click
import com.galvemex.mobileapps.userinterface.nextStartedActivity
import com.galvemex.mobileapps.userinterface.openScreen
import com.galvemex.mobileapps.userinterface.texts
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class SupportFromStartTest {

    // The Support tab lists Tips and FAQ; FAQ opens the FAQ page in the browser, Tips opens the tutorial
    @Test
    fun faqOpensTheFaqPageAndTipsTheTutorial() {
        val activity = openScreen(R.id.navigation_support)
        val root = activity.window.decorView
        // containsAll checks only that these texts are present, not their order or any other
        // texts.
        assertTrue(texts(root).containsAll(listOf("Tips", "Tips for using your hearing aids", "FAQ", "Answers to common questions")))
        click(root, "FAQ")
        val intent = nextStartedActivity()
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The expected Uri is read from the string resource, so the test follows whatever link the
        // resource holds.
        assertEquals(Uri.parse(activity.getString(R.string.faq_link)), intent.data)
        click(root, "Tips")
        // The tutorial is looked up by its tag; the cast fails the test if no such fragment was
        // added.
        val tutorial = activity.supportFragmentManager.findFragmentByTag("TutorialDialogFragment") as DialogFragment
        assertTrue(tutorial.dialog!!.isShowing)
        assertTrue(texts(tutorial.dialog!!.window!!.decorView).containsAll(listOf("Volume", "Drag the slider to change the volume.", "Next")))
    }
}
