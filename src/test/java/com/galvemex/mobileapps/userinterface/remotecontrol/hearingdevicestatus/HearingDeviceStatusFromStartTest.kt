/*
 * Opens Home and checks the header's connection views for each side and the prompt shown when
 * Bluetooth goes off. The test polls until the left view shows the paired device's battery and
 * checks that the right view shows the reconnecting text. It then disables the Robolectric
 * Bluetooth adapter, broadcasts the state change, and looks for the disabled message in the newest
 * dialog.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.view.View
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.idle
import com.galvemex.mobileapps.userinterface.openScreen
import com.galvemex.mobileapps.userinterface.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class HearingDeviceStatusFromStartTest {

    // On Home the header shows each side: the paired left device's battery (the stand-in's 80 %), the right side
    // (no device) still connecting; switching the phone's Bluetooth off brings the "Bluetooth is off" prompt
    @Test
    fun bluetoothOffBringsThePrompt() {
        val activity = openScreen(R.id.navigation_home)
        val left = activity.findViewById<View>(R.id.left_hl_connection)
        // Polls up to 40 times at 250 ms, about 10 s, and falls through to the assert on timeout,
        // so the failure shows the last texts.
        for (i in 1..40) { if (texts(left) == listOf("80% Left")) break; idle(250) }
        assertEquals(listOf("80% Left"), texts(left))
        assertEquals(listOf(activity.getString(R.string.noconnection_reconnecting)), texts(activity.findViewById(R.id.right_hl_connection)))
        val app = RuntimeEnvironment.getApplication()
        // The shadow adapter is disabled before the broadcast, so any read of the adapter after it
        // sees Bluetooth off.
        shadowOf(app.getSystemService(BluetoothManager::class.java).adapter).setEnabled(false)
        // The broadcast carries both the new state, off, and the previous state, on.
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF).putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_ON))
        idle(3000)
        // getLatestDialog returns the most recently created dialog, and window!! throws if it has
        // no window.
        val dialog = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(dialog.toString(), activity.getString(R.string.volumecontrol_bluetoothdisabled_errormessage) in dialog)
    }
}
