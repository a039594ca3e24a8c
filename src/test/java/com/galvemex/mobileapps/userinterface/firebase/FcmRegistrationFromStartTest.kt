/*
 * Runs the insights flow from a started app against the in-process insightsBackend. online,
 * openScreen and activateInsights set up an active session before the token is registered through
 * the Hilt-provided FxService. Registration happens asynchronously, so the test waits until the
 * backend has recorded one, then checks the fields the app sent.
 */
package com.galvemex.mobileapps.userinterface.firebase

import com.galvemex.mobileapps.patientinsights.fx.FxService
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.idle
import com.galvemex.mobileapps.userinterface.insightsactivation.activateInsights
import com.galvemex.mobileapps.userinterface.insightsactivation.insightsBackend
import com.galvemex.mobileapps.userinterface.insightsactivation.online
import com.galvemex.mobileapps.userinterface.onboardingworkflow.hiltSingleton
import com.galvemex.mobileapps.userinterface.openScreen
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class FcmRegistrationFromStartTest {
    companion object {
        /**
         * Reading insightsBackend here initializes it once for the whole class, before the first
         * test runs.
         */
        @JvmStatic @BeforeClass
        fun startBackend() { insightsBackend }
    }

    // The FCM token that Firebase hands the app is registered at the backend with the device's session group and the app's version
    @Test
    fun tokenIsRegisteredWithTheAppVersion() {
        online()
        openScreen()
        activateInsights()
        hiltSingleton(FxService::class.java).registerFcmTokenAsync("fcm-token")
        // Up to 100 rounds of a 100 ms sleep plus 100 ms of idling while nothing has arrived; once
        // a registration is in, the remaining rounds do nothing.
        repeat(100) { if (insightsBackend.registrations.isEmpty()) { Thread.sleep(100); idle(100) } }
        // single also fails if the token was registered more than once.
        val registration = insightsBackend.registrations.single()
        assertEquals("fcm-token", registration.getString("Token"))
        // the device's fitting was written 2024-01-01 00:00 UTC: seconds since 2000-01-01
        assertEquals("757382400", registration.getString("SessionGroupId"))
        assertEquals("5.5.2.1603", registration.getString("AppVersion"))
    }
}
