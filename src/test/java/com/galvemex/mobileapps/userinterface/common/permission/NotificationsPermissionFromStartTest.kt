/*
 * Walks onboarding from after pairing to the notifications step. It checks that Continue requests
 * exactly POST_NOTIFICATIONS, and that a granted result moves on to the stay-connected step.
 * Robolectric shows no system dialog, so the test grants the permission, enables notifications and
 * delivers the result to the activity itself.
 */
package com.galvemex.mobileapps.userinterface.common.permission

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.NotificationManager
import android.content.pm.PackageManager.PERMISSION_GRANTED
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.idle
import com.galvemex.mobileapps.userinterface.onboardingworkflow.OnboardingWalk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class NotificationsPermissionFromStartTest {

    // After pairing the onboarding asks for notifications; Continue brings the system prompt, granting goes on
    @Test
    fun continueAsksTheSystemForNotifications() {
        val walk = OnboardingWalk().afterPairing().start()
        assertEquals(listOf("Allow notifications", "Allow notifications to receive messages from your hearing care professional.", "Continue"), walk.texts())
        walk.tap("Continue")
        // The request that Continue made, with its request code and permissions, is reused below
        // to answer it.
        val request = shadowOf(walk.activity).lastRequestedPermission
        assertEquals(listOf(POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // Granting and enabling come before the result is delivered, so the app sees the
        // permission as granted when it checks.
        shadowOf(walk.app).grantPermissions(POST_NOTIFICATIONS)
        shadowOf(walk.app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(true)
        // Passes back the same request code and permissions, with one PERMISSION_GRANTED for the
        // single permission.
        walk.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PERMISSION_GRANTED))
        // Lets the looper run for 1500 ms, so the next step's screen can be shown before its texts
        // are read.
        idle(1500)
        assertTrue("Stay connected" in walk.texts())
    }
}
