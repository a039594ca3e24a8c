/*
 * Tests BluetoothAdapterBridge against Robolectric's Bluetooth and broadcast shadows. State
 * changes are faked by sending ACTION_STATE_CHANGED broadcasts and draining the main looper. A
 * recording observer collects each old and new state pair it receives. A second test checks that
 * isStateChangePossible follows the BLUETOOTH_CONNECT permission.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore.impl.communication.bluetoothadapter

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.galvemex.mobileapps.communicationchannelmobilecore.BluetoothAdapterObserverBridge
import com.galvemex.mobileapps.communicationchannelmobilecore.BluetoothAdapterStateBridge
import com.galvemex.mobileapps.communicationchannelmobilecore.BluetoothAdapterStateBridge.DISABLED
import com.galvemex.mobileapps.communicationchannelmobilecore.BluetoothAdapterStateBridge.ENABLED
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The bridge carries the phone's Bluetooth adapter state to the observer the native core registers
@RunWith(RobolectricTestRunner::class)
class BluetoothAdapterBridgeTest {
    private val application = ApplicationProvider.getApplicationContext<Application>()
    private val bridge = BluetoothAdapterBridge(application)

    private fun broadcast(state: Int) {
        application.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state))
        // Broadcast receivers run on the main looper, so idling it delivers the intent before the
        // next step.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun adapterStateChangesReachTheNativeObserverWhileItIsRegistered() {
        val seen = mutableListOf<Pair<BluetoothAdapterStateBridge, BluetoothAdapterStateBridge>>()
        val observer = object : BluetoothAdapterObserverBridge() {
            override fun stateChanged(oldState: BluetoothAdapterStateBridge, newState: BluetoothAdapterStateBridge) {
                seen += oldState to newState
            }
        }
        bridge.registerObserver(observer)
        // The observer is registered twice, but the expected list holds one pair per broadcast, so
        // the second registration must not double the callbacks.
        bridge.registerObserver(observer)

        // These broadcasts carry no previous state, so the old state in each pair comes from the
        // bridge; this first OFF is expected as ENABLED to DISABLED.
        broadcast(BluetoothAdapter.STATE_OFF)
        broadcast(BluetoothAdapter.STATE_ON)
        bridge.unregisterObserver(observer)
        // Sent after unregistering, so it must not reach the observer, and the list stays at two
        // pairs.
        broadcast(BluetoothAdapter.STATE_OFF)

        assertEquals(listOf(ENABLED to DISABLED, DISABLED to ENABLED), seen)
    }

    @Test
    fun changingTheAdapterStateNeedsTheConnectPermission() {
        // No permission has been granted yet in this test, so the first check is false.
        assertFalse(bridge.isStateChangePossible())
        shadowOf(application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        assertTrue(bridge.isStateChangePossible())
    }
}
