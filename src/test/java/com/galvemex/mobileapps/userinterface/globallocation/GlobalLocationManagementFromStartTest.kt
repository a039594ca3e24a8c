/*
 * Sets up state before onboarding resumes. Notifications are granted and enabled, stay-connected
 * and the hearing aid finder are turned on through their Hilt singletons, and both the GPS and
 * network location providers are off. With this state, the walk after pairing stops on the
 * location-services prompt. Choosing Later opens a confirmation dialog, and OK there turns the
 * finder off and lets the walk reach the app mode screen.
 */
package com.galvemex.mobileapps.userinterface.globallocation

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.NotificationManager
import android.location.LocationManager
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.click
import com.galvemex.mobileapps.userinterface.texts
import org.robolectric.shadows.ShadowDialog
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
class GlobalLocationManagementFromStartTest {

    // With the finder on and the phone's location off, the onboarding asks to switch location on; Later (confirmed) turns the finder off
    @Test
    fun laterTurnsTheFinderOff() {
        // afterPairing positions the walk after pairing; start is called only once all state below
        // is in place, so the screens shown reflect it.
        val walk = OnboardingWalk().afterPairing()
        shadowOf(walk.app).grantPermissions(POST_NOTIFICATIONS)
        shadowOf(walk.app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(true)
        hiltSingleton(RealStayConnectedState::class.java).setStayConnectedEnabled(true)
        hiltSingleton(HDFinderManagerImpl::class.java).setHDFinderEnabled(true)
        // Both providers are switched off, so no location source remains enabled.
        shadowOf(walk.app.getSystemService(LocationManager::class.java)).run {
            setProviderEnabled(LocationManager.GPS_PROVIDER, false); setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        }
        walk.start()
        // Compares the whole list, so the prompt must show exactly these four texts, in this
        // order.
        assertEquals(listOf("Location services are off", "Switch on location services to use this feature.", "Go to settings", "Later"), walk.texts())
        walk.tap("Later")
        // The confirmation is a separate dialog window, so it is read from Robolectric's record of
        // the latest dialog rather than from the walk's activity.
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue("Turn off Find my hearing aids?" in texts(dialog))
        click(dialog, "OK")
        // Reads the finder's current value from its state holder after OK.
        assertEquals(false, hiltSingleton(HDFinderManagerImpl::class.java).isHDFinderEnabled.value)
        assertTrue("App mode" in walk.texts())
    }
}
