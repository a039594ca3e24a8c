/*
 * Exposes the device's Bluetooth adapter to a shared bridge base class: it reports whether the
 * adapter is on, turns it on or off, and passes on/off changes to registered observers. A system
 * broadcast receiver for adapter state changes is registered with the context only while at least
 * one observer is registered. The first registerObserver call registers it, and the
 * unregisterObserver call that empties the list unregisters it. Each broadcast is reduced to an
 * enabled flag and handed to onBluetoothAdapterStateChanged, which notifies every observer in
 * registration order. isStateChangePossible reports whether an adapter exists and the connect
 * permission is held; enable and disable do not check this themselves.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore.impl.communication.bluetoothadapter

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.galvemex.mobileapps.communicationchannelmobilecore.BluetoothAdapterObserverBridge
import com.galvemex.mobileapps.communicationchannelmobilecore.BluetoothAdapterStateBridge
import com.galvemex.mobileapps.communicationchannelmobilecore.BridgeLogLevel
import com.galvemex.mobileapps.communicationchannelmobilecore.BridgeLogger
import com.galvemex.mobileapps.communicationchannelmobilecore.impl.logging.Logger

class BluetoothAdapterBridge constructor(
    private val context: Context,
) :
    com.galvemex.mobileapps.communicationchannelmobilecore.BluetoothAdapterBridge() {
    /**
     * Holds each observer at most once, in registration order; the size moving from 0 to 1 or from
     * 1 to 0 decides when the receiver is registered or unregistered.
     */
    private var observers: ArrayList<BluetoothAdapterObserverBridge> = ArrayList()

    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                // Only STATE_ON maps to enabled; every other value, including the turning-on and
                // turning-off states and the ERROR default used when the extra is missing, is
                // reported as disabled.
                val state: Int = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                onBluetoothAdapterStateChanged(enabled = state == BluetoothAdapter.STATE_ON)
            }
        }
    }

    override fun getLogger(): BridgeLogger = Logger.bluetoothAdapter.common

    override fun getCurrentState(): BluetoothAdapterStateBridge {
        // Reads the adapter through BluetoothManager, whereas the other methods here use
        // BluetoothAdapter.getDefaultAdapter.
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        return if (adapter.isEnabled)
            BluetoothAdapterStateBridge.ENABLED
        else
            BluetoothAdapterStateBridge.DISABLED
    }

    // The logic behind isStateChangePossible is complicated by the new BLUETOOTH_CONNECT
    // permission.

    // On Android 12 and higher, the Android OS checks for the BLUETOOTH_CONNECT permission
    // when trying to access the bluetooth adapter via `getBluetoothAdapter`. Thus, on
    // Android 12 and higher, it is possible that we have access to the adapter (via
    // `BluetoothAdapter.getDefaultAdapter` but still fail the runtime permission check and
    // be blocked from changing the state.
    override fun isStateChangePossible(): Boolean {
        // BLUETOOTH_CONNECT is only a dangerous permission on Android 12 and higher
        val hasBluetoothConnectPermission = !(
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.BLUETOOTH_CONNECT,
                ) != PackageManager.PERMISSION_GRANTED
            )

        // A null default adapter means the device has no Bluetooth, so no state change is possible
        // whatever the permission.
        val adapter = BluetoothAdapter.getDefaultAdapter()

        // Example: on Android 11 the permission part is always true, so only the adapter matters;
        // on Android 12 with an adapter but BLUETOOTH_CONNECT not granted, this returns false.
        return adapter != null && hasBluetoothConnectPermission
    }

    /**
     * The missing-permission lint warning is suppressed; this method makes no permission check,
     * and a null adapter makes the call do nothing.
     */
    @SuppressLint("MissingPermission")
    override fun enable() {
        BluetoothAdapter.getDefaultAdapter()?.enable()
    }

    /**
     * As with enable, a null adapter means nothing happens and no permission check is made here.
     */
    @SuppressLint("MissingPermission")
    override fun disable() {
        BluetoothAdapter.getDefaultAdapter()?.disable()
    }

    /**
     * The parameter is nullable to match the base signature; null and already-registered observers
     * are ignored with a debug log.
     */
    override fun registerObserver(bluetoothAdapterObserver: BluetoothAdapterObserverBridge?) {
        if (bluetoothAdapterObserver == null) {
            Logger.bluetoothAdapter.log(BridgeLogLevel.DEBUG, "Null observer, nothing to do")
            return
        }

        if (observers.contains(bluetoothAdapterObserver)) {
            Logger.bluetoothAdapter.log(BridgeLogLevel.DEBUG, "Observer is already registered")
            return
        }

        // Start monitoring if first observer
        if (observers.size == 0) {
            Logger.bluetoothAdapter.log(BridgeLogLevel.DEBUG, "Observers now exist, monitoring for changes")
            // This runs only on the move from 0 to 1 observers, so one receiver registration
            // serves all observers.
            val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
            context.registerReceiver(broadcastReceiver, filter)
        }

        // The observer is added after the size check, so that check sees the list as it was before
        // this observer.
        observers.add(bluetoothAdapterObserver)
        Logger.bluetoothAdapter.log(BridgeLogLevel.DEBUG, "Observer registered")
    }

    override fun unregisterObserver(bluetoothAdapterObserver: BluetoothAdapterObserverBridge?) {
        if (bluetoothAdapterObserver == null) {
            Logger.bluetoothAdapter.log(BridgeLogLevel.DEBUG, "Null observer, nothing to do")
            return
        }

        // Discard the observer
        if (!observers.remove(bluetoothAdapterObserver)) {
            // remove returns false for an observer that was never registered, so the receiver is
            // not unregistered on that path.
            Logger.bluetoothAdapter.log(BridgeLogLevel.DEBUG, "Observer not registered")
            return
        }

        Logger.bluetoothAdapter.log(BridgeLogLevel.DEBUG, "Observer was removed")

        // Stop monitoring if no more observers
        if (observers.size == 0) {
            Logger.bluetoothAdapter.log(BridgeLogLevel.DEBUG, "No observers left, not monitoring changes")
            // This runs only on the move from 1 to 0 observers, pairing with the registerReceiver
            // call in registerObserver.
            context.unregisterReceiver(broadcastReceiver)
        }
    }

    private fun onBluetoothAdapterStateChanged(enabled: Boolean) {
        // The previous state is not stored; it is taken as the opposite of the new one, so
        // STATE_ON gives DISABLED to ENABLED and STATE_TURNING_OFF gives ENABLED to DISABLED.
        val oldState = if (enabled) {
            BluetoothAdapterStateBridge.DISABLED
        } else {
            BluetoothAdapterStateBridge.ENABLED
        }
        val newState = if (enabled) {
            BluetoothAdapterStateBridge.ENABLED
        } else {
            BluetoothAdapterStateBridge.DISABLED
        }

        Logger.bluetoothAdapter.log(BridgeLogLevel.DEBUG, "State changed from $oldState to $newState")

        // A receiver registered without a handler gets its broadcasts on the main thread, so
        // observers are called there.
        observers.forEach {
            it.stateChanged(oldState, newState)
        }
    }
}
