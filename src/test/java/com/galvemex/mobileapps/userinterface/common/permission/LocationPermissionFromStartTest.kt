/*
 * Walks onboarding from after pairing to the location step and checks that Allow switches the
 * hearing-device finder on and moves on to the app-mode step. Notification permission,
 * notifications enabled and stay-connected are all set before the walk starts, so the walk opens
 * on the location step.
 */
package com.galvemex.mobileapps.userinterface.common.permission

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.NotificationManager
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.hdfinder.HDFinderManagerImpl
import com.galvemex.mobileapps.userinterface.onboardingworkflow.OnboardingWalk
import com.galvemex.mobileapps.userinterface.onboardingworkflow.hiltSingleton
import com.galvemex.mobileapps.userinterface.settings.connection.RealStayConnectedState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class LocationPermissionFromStartTest {

    // The location step: Allow (location granted) switches the hearing-device finder on, kept, and the app-mode step follows
    @Test
    fun allowingLocationSwitchesTheFinderOn() {
        val walk = OnboardingWalk().afterPairing()
        // Granting POST_NOTIFICATIONS and enabling notifications in the system manager must both
        // happen before walk.start(), so the notification step is already satisfied.
        shadowOf(walk.app).grantPermissions(POST_NOTIFICATIONS)
        shadowOf(walk.app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(true)
        hiltSingleton(RealStayConnectedState::class.java).setStayConnectedEnabled(true)
        walk.start()
        // Only the first two texts are compared: the title, then the subtitle.
        assertEquals(listOf("Location access", "Find your hearing aids if you lose them"), walk.texts().take(2))
        // Before any choice the finder state is null, meaning not yet decided, rather than false.
        assertEquals(null, hiltSingleton(HDFinderManagerImpl::class.java).isHDFinderEnabled.value)
        walk.tap("Allow")
        assertEquals(true, hiltSingleton(HDFinderManagerImpl::class.java).isHDFinderEnabled.value)
        assertTrue("App mode" in walk.texts())
    }
}
