/*
 * Walks to the privacy notice, declines it, and checks both outcomes of the confirmation dialog in
 * one test. OK dismisses the dialog and leaves the notice showing with the activity alive. A
 * second decline followed by Quit finishes the activity. The acceptance flag is never stored along
 * the way.
 */
package com.galvemex.mobileapps.userinterface.introduction

import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import com.galvemex.mobileapps.platformabstraction.storage.impl.KeyValueStore
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.click
import com.galvemex.mobileapps.userinterface.onboardingworkflow.OnboardingWalk
import com.galvemex.mobileapps.userinterface.texts
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.privacyworkflow.IntroductionWorkflowManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class PrivacyPolicyDeclineFromStartTest {

    // Declining the privacy policy asks in the message box; OK goes back to the policy, Quit closes the app
    @Test
    fun decliningAsksBeforeQuitting() {
        val walk = OnboardingWalk().start().tap("Continue").tap("Decline")
        // The dialog raised by the decline is taken as the most recent one Robolectric recorded.
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(listOf("Privacy notice declined", "The app can only be used once you accept the privacy notice. Do you want to quit the app?", "OK", "Quit"),
            texts(dialog.window!!.decorView))
        // Clicks the dialog's button by its text within the dialog's own view tree, not the
        // activity's.
        click(dialog.window!!.decorView, "OK")
        assertFalse(dialog.isShowing)
        assertEquals(listOf("Privacy notice", "Accept", "Decline"), walk.texts())
        // OK returns to the notice without closing anything; only Quit finishes the activity.
        assertFalse(walk.activity.isFinishing)
        walk.tap("Decline")
        // The dialog is looked up again after the second decline rather than reusing the first
        // reference.
        click(ShadowDialog.getLatestDialog().window!!.decorView, "Quit")
        assertTrue(walk.activity.isFinishing)
        // Read with default false, so it passes whether the key is absent or stored false:
        // declining never marks the notice as shown.
        assertFalse(BridgeModuleMediator.resolveWithLog(KeyValueStore::class.java).retrieveBool(IntroductionWorkflowManager.privacyPolicyShownKey, false))
    }
}
