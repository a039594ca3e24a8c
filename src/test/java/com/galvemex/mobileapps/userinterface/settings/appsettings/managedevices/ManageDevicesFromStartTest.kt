/*
 * Opens My devices with a paired device listed, turns stay connected on and removes the device
 * through the confirmation dialog. It then waits until the stored pairing history is empty and
 * checks what the removal resets. Stay connected must be back to null, the SDK's paired devices
 * empty and the device gone from the list. An onboarding must also have started that opens on its
 * welcome screen.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.managedevices

import android.content.DialogInterface
import android.app.AlertDialog
import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import com.galvemex.mobileapps.platformabstraction.storage.impl.KeyValueStore
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.click
import com.galvemex.mobileapps.userinterface.idle
import com.galvemex.mobileapps.userinterface.nextStartedActivity
import com.galvemex.mobileapps.userinterface.onboardingworkflow.OnboardingNavigationActivity
import com.galvemex.mobileapps.userinterface.onboardingworkflow.hiltSingleton
import com.galvemex.mobileapps.userinterface.settings.connection.RealStayConnectedState
import com.galvemex.mobilesdk.GalvemexMobile
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.galvemex.mobileapps.userinterface.openScreen
import com.galvemex.mobileapps.userinterface.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class ManageDevicesFromStartTest {

    // My devices lists the paired stand-in device; Remove asks first, and confirming forgets it: stay
    // connected undecided again, the pairing history and the SDK's paired devices emptied, and the onboarding
    // starts again at its welcome screen
    @Test
    fun removingTheDevicesForgetsThemAndRestartsTheOnboarding() {
        val activity = openScreen(R.id.navigation_my_devices)
        idle(2000)
        // The first four texts are the back button, the title twice, then the device's name.
        assertEquals(listOf("Back", "My devices", "My devices", "HD Left"), texts(activity.window.decorView).take(4))
        // Set to true first, so the null checked later shows that the removal reset it.
        hiltSingleton(RealStayConnectedState::class.java).setStayConnectedEnabled(true)
        click(activity.window.decorView, "Remove")
        // The cast fails the test if the dialog is not an android.app.AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.managedevicesdialog_title), shadowOf(dialog).title)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val store = BridgeModuleMediator.resolveWithLog(KeyValueStore::class.java)
        // Polls for up to 80 rounds. The default "?" keeps a missing key from reading as empty.
        // Once the history is empty, each remaining round returns early without idling.
        repeat(80) { if (store.retrieveString("PairingService.History", "?").isEmpty()) return@repeat; idle(250) }
        assertEquals("", store.retrieveString("PairingService.History", "?"))
        assertEquals(null, hiltSingleton(RealStayConnectedState::class.java).isStayConnectedEnabled.value)
        // Robolectric records the started intent but does not launch it, so the onboarding
        // activity is built from this intent below.
        val next = nextStartedActivity()
        assertEquals(OnboardingNavigationActivity::class.java.name, next.component?.className)
        assertEquals(emptySet<Any>(), GalvemexMobile.shared.getPairingService().pairedDevices.value)
        // The device's row has gone from the still-open My devices screen.
        assertTrue("HD Left" !in texts(activity.window.decorView))
        val onboarding = Robolectric.buildActivity(OnboardingNavigationActivity::class.java, next).setup().get()
        idle()
        assertTrue("Welcome" in texts(onboarding.window.decorView))
    }
}
