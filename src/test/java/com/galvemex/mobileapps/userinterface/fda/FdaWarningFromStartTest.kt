/*
 * Walks onboarding with OnboardingWalk, from the welcome screen through privacy acceptance and the
 * region choice to the FDA warning, then reads back through KeyValueStore what was stored. The
 * continue button is gated on the acknowledge checkbox. The test checks that the button starts
 * disabled, ticks the box, lets the main looper run, and checks that the button is enabled before
 * tapping it.
 */
package com.galvemex.mobileapps.userinterface.fda

import android.widget.CheckBox
import com.galvemex.mobileapps.applicationstaterepository.UserConsent
import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import com.galvemex.mobileapps.platformabstraction.storage.impl.KeyValueStore
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.idle
import com.galvemex.mobileapps.userinterface.onboardingworkflow.OnboardingWalk
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.privacyworkflow.IntroductionWorkflowManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class FdaWarningFromStartTest {
    /**
     * Declared with a getter, so the store is resolved through the mediator on each access during
     * the test, not when the test object is constructed.
     */
    private val store get() = BridgeModuleMediator.resolveWithLog(KeyValueStore::class.java)

    // Welcome, "I live in the United States", the FDA warning acknowledged: region and acceptance are kept
    @Test
    fun usUserAcknowledgesTheFdaWarning() {
        val walk = OnboardingWalk().start()
        assertTrue("Welcome" in walk.texts())
        walk.tap("Continue").tap("Accept")
        assertTrue("Where do you live?" in walk.texts())
        walk.tap("I live in the United States")
        val continueButton = walk.activity.findViewById<android.widget.Button>(R.id.fda_warning_continue_button)
        // Compares the whole list, so the warning screen must show exactly these two texts, in
        // this order, and nothing else.
        assertEquals(listOf("I have read the warnings", "Continue"), walk.texts())
        assertFalse(continueButton.isEnabled)
        walk.activity.findViewById<CheckBox>(R.id.fda_warning_acknowledge_checkbox).performClick()
        // Runs pending main-thread work so the checkbox's effect on the button has been applied
        // before the next check.
        idle()
        assertTrue(continueButton.isEnabled)
        walk.tap("Continue")
        assertTrue("Help us improve the app" in walk.texts())
        // Both reads default to false, so they pass only if the walk actually stored true under
        // each key.
        assertTrue(store.retrieveBool(IntroductionWorkflowManager.isRegionLocationUSKey, false))
        assertTrue(store.retrieveBool(IntroductionWorkflowManager.isFdaWarningAcceptedKey, false))
    }
}
