/*
 * Drives the onboarding from the launcher through the welcome page, privacy acceptance and the
 * non-US region answer, then declines usage-data sharing. It checks three places the choice lands:
 * the opt-out flag in UserConsent, the region flag in the key-value store, and the next screen
 * shown. Both stores are the app's own singletons resolved through BridgeModuleMediator, so the
 * assertions read what the screens wrote.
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
class DataSharingFromStartTest {
    /**
     * A getter rather than a stored field, so each read resolves the store from the mediator at
     * the moment of use.
     */
    private val store get() = BridgeModuleMediator.resolveWithLog(KeyValueStore::class.java)

    // Outside the US no FDA warning; declining usage-data sharing is kept as the opt-out in UserConsent
    @Test
    fun decliningUsageDataIsKeptAsOptOut() {
        val walk = OnboardingWalk().start().tap("Continue").tap("Accept").tap("I live elsewhere")
        assertTrue("Do you agree to share anonymous usage data? You can change this later under More > Analytics." in walk.texts())
        walk.tap("Do not share")
        assertEquals(true, BridgeModuleMediator.resolveWithLog(UserConsent::class.java).isOptOutEnabled())
        // Read with default true, so a false result comes only from a stored false: the non-US
        // answer was written.
        assertFalse(store.retrieveBool(IntroductionWorkflowManager.isRegionLocationUSKey, true))
        // Declining leads straight on to the Bluetooth step.
        assertTrue("Turn on Bluetooth" in walk.texts())
    }
}
