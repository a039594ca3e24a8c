/*
 * Checks from app start that a left battery falling below 20 % shows on Home and raises the left
 * low-battery dialog. After the header shows 80 %, the test writes a 15 % battery object into the
 * paired device and makes it drop the link on its next request. The test waits for both the 15 %
 * text and the dialog tagged for the left side, then checks the dialog's texts and taps OK.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus

import android.view.View
import com.galvemex.communicationtypes.generated.BatteryStateOfCharge
import com.galvemex.communicationtypes.generated.BatteryStateOfChargeDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.semantictypes.Percent
import com.galvemex.mobilecore.standin.standInHearingDevices
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.click
import com.galvemex.mobileapps.userinterface.idle
import com.galvemex.mobileapps.userinterface.openScreen
import com.galvemex.mobileapps.userinterface.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class LowBatteryFromStartTest {

    // The left device's battery falling under 20 % (15 %, read again after the link drops and comes back) shows on
    // Home and brings the low-battery dialog for the left side, which OK closes
    @Test
    fun aLowBatteryBringsTheDialog() {
        val activity = openScreen(R.id.navigation_home)
        val left = activity.findViewById<View>(R.id.left_hl_connection)
        // A lambda, so each call looks the fragment up again; the tag ends with the side, LEFT
        // here.
        val dialog = { activity.supportFragmentManager.findFragmentByTag("BatteryStateDialogFragmentLEFT") }
        for (i in 1..40) { if (texts(left) == listOf("80% Left")) break; idle(250) }
        assertEquals(listOf("80% Left"), texts(left))
        assertNull(dialog())
        // single() throws unless exactly one device is registered.
        val device = standInHearingDevices.values.single()
        device.deviceObjects[DeviceObjectId.BATTERY_STATE_OF_CHARGE] = BatteryStateOfChargeDeviceObject(BatteryStateOfCharge(Percent(15)))
        // Forces the reconnect through which the app reads the 15 % object written above.
        device.dropLinkOnNextRequest = true
        // Polls up to 60 times at 250 ms, about 15 s, since a reconnect must finish first. It
        // leaves on timeout, so the asserts report what was shown.
        for (i in 1..60) { if (dialog() != null && texts(left) == listOf("15% Left")) break; idle(250) }
        assertEquals(listOf("15% Left"), texts(left))
        assertNotNull(dialog())
        val shown = ShadowDialog.getLatestDialog()
        // Exactly these three texts, in view order: title, side and button.
        assertEquals(listOf("Battery", "Left", "OK"), texts(shown.window!!.decorView))
        click(shown.window!!.decorView, "OK")
        // isShowing is false only if the OK tap dismissed the dialog.
        assertFalse(shown.isShowing)
    }
}
