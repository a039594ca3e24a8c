/*
 * Walks onboarding from after pairing through the notification and stay-connected steps. It checks
 * that Continue on the stay-connected step keeps the setting on and leads to the location step. It
 * then starts the StayConnectedService the app asked for and checks that its foreground
 * notification has the expected title and channel.
 */
package com.galvemex.mobileapps.userinterface.connection

import android.app.NotificationManager
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.StayConnectedService
import com.galvemex.mobileapps.userinterface.idle
import com.galvemex.mobileapps.userinterface.onboardingworkflow.OnboardingWalk
import com.galvemex.mobileapps.userinterface.onboardingworkflow.hiltSingleton
import com.galvemex.mobileapps.userinterface.settings.connection.RealStayConnectedState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class ConnectionManagementOnboardingFromStartTest {

    // The stay-connected step turns the setting on (kept) and the stay-connected service is started with its notification
    @Test
    fun stayConnectedStepTurnsTheServiceOn() {
        val walk = OnboardingWalk().afterPairing()
        // notifications are on in the system settings: the notification step only goes on
        shadowOf(walk.app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(true)
        // With notifications enabled, Continue on the notification step moves straight on to the
        // stay-connected step.
        walk.start().tap("Continue")
        assertEquals(listOf("Stay connected", "Keep your hearing aids connected", "You can change this later in the Devices tab.", "Continue"), walk.texts())
        // The setting is already on while the stay-connected screen shows, before its Continue is
        // tapped.
        assertEquals(true, hiltSingleton(RealStayConnectedState::class.java).isStayConnectedEnabled.value)
        walk.tap("Continue")
        assertTrue("Location access" in walk.texts())
        // Lets the looper run for 2000 ms, so the app has asked for the service before the queue
        // of started services is drained.
        idle(2000)
        // Drains started services until one is for StayConnectedService; first() throws
        // NoSuchElementException if there is none.
        val intent = generateSequence { shadowOf(walk.app).nextStartedService }.first { it.component?.className == StayConnectedService::class.java.name }
        // the system runs the foreground service: it shows its stay-connected notification
        val service = Robolectric.buildService(StayConnectedService::class.java, intent).create().startCommand(0, 1).get()
        idle()
        // lastForegroundNotification is the notification the service passed when it went into the
        // foreground; it is read after idle() has let the start finish.
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("Stay connected", shadowOf(notification).contentTitle)
        assertEquals("CONNECTION_MANAGEMENT_2", notification.channelId)
    }
}
