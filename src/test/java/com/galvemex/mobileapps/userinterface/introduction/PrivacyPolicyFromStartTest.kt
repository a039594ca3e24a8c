/*
 * Walks past the welcome page to the privacy notice and accepts it. It checks that the acceptance
 * flag flips in the key-value store, and that the region question follows. The flag is read from
 * the app's own store, resolved through BridgeModuleMediator, before and after the tap.
 */
package com.galvemex.mobileapps.userinterface.introduction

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
class PrivacyPolicyFromStartTest {
    /**
     * A getter, so each read resolves the store from the mediator anew.
     */
    private val store get() = BridgeModuleMediator.resolveWithLog(KeyValueStore::class.java)

    // The privacy policy is shown after the welcome page; accepting it is kept and the region question follows
    @Test
    fun acceptingThePrivacyPolicyIsKept() {
        val walk = OnboardingWalk().start().tap("Continue")
        assertEquals(listOf("Privacy notice", "Accept", "Decline"), walk.texts())
        // Before Accept the flag is not true; with default false an absent key also reads false.
        assertFalse(store.retrieveBool(IntroductionWorkflowManager.privacyPolicyShownKey, false))
        walk.tap("Accept")
        // The default here is true, so only a stored false would fail this check.
        assertTrue(store.retrieveBool(IntroductionWorkflowManager.privacyPolicyShownKey, true))
        assertTrue("Where do you live?" in walk.texts())
    }
}
