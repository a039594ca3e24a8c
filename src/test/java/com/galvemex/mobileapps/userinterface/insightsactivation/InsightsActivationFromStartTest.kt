package com.galvemex.mobileapps.userinterface.insightsactivation

import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import com.galvemex.mobileapps.patientinsights.RatingsStore
import com.galvemex.mobileapps.patientinsights.impl.InsightFeaturesLocalStore
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.idle
import com.galvemex.mobileapps.userinterface.onboardingworkflow.OnboardingWalk
import com.galvemex.mobileapps.userinterface.onboardingworkflow.hiltSingleton
import com.galvemex.mobilesdk.services.remotecontrol.FittingId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class InsightsActivationFromStartTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startBackend() { insightsBackend }
    }

    // After pairing, the onboarding activates Insights with the fitting read from the device and shows what it brings; Accept goes on
    @Test
    fun onboardingActivatesInsights() {
        online()
        val walk = OnboardingWalk().start().throughIntroduction().throughBluetooth().throughPairing()
        walk.tap("Pair later")
        // the waiting screen gives way to what Insights brings once the backend has activated the fitting
        repeat(60) { if ("Accept" !in walk.texts()) { Thread.sleep(150); idle(250) } }
        assertTrue(walk.texts().toString(), walk.texts().containsAll(listOf("Receive adjustments from your hearing care professional", "Accept")))
        // the device's fitting (2024-01-01 00:00 UTC, identifier 42) activated its patient at the backend
        val fittingHash = FittingId(1704067200, 42).hashId
        assertEquals(listOf(fittingHash), insightsBackend.activated)
        val store = BridgeModuleMediator.resolveWithLog(RatingsStore::class.java) as RatingsStore
        assertEquals(true to "patient-" + fittingHash.take(8), store.retrieveActivationStatus() to store.retrieveEndUserId())
        assertEquals(true, hiltSingleton(InsightFeaturesLocalStore::class.java).isCoachEnabled.value)
        // Accept goes on to the next step: allowing the professional's messages as notifications
        walk.tap("Accept")
        repeat(20) { if ("Allow notifications" !in walk.texts()) idle(250) }
        assertTrue(walk.texts().toString(), "Allow notifications" in walk.texts())
    }
}
