/*
 * Reports whether the device's Bluetooth adapter is enabled as a cold flow. Each collector
 * registers a broadcast receiver for adapter state changes, gets the current state first and then
 * each mapped change, with repeated values dropped. The receiver is unregistered when collection
 * ends.
 */
package com.galvemex.mobileapps.application.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

class BluetoothStatusImpl @Inject constructor(
    @ApplicationContext private val applicationContext: Context
) : BluetoothStatus {

    /**
     * Looked up on first use, not when the object is constructed.
     */
    private val bluetoothManager: BluetoothManager by lazy {
        applicationContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    }

    fun isBluetoothEnabled(): Boolean {
        return bluetoothManager.adapter.isEnabled
    }

    /**
     * BluetoothStatus flow, emit the current adapter state at beginning, and also emit whenever adapter state changed.
     */
    override fun isBluetoothEnabledFlow(): Flow<Boolean> {
        return bluetoothEnabledFlow
    }

    private val bluetoothEnabledFlow: Flow<Boolean> = callbackFlow {
        val filter = IntentFilter(BLUETOOTH_STATUS_ACTION)
        val bluetoothBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent?.action == BLUETOOTH_STATUS_ACTION) {
                    intent.isBluetoothEnabled()?.let { trySendBlocking(it) }
                }
            }
        }
        applicationContext.registerReceiver(bluetoothBroadcastReceiver, filter)
        // The receiver is registered before the initial state is sent, so a change that arrives in
        // between is still delivered; distinctUntilChanged drops it if it repeats that state.
        trySendBlocking(isBluetoothEnabled())

        // Runs when the collector cancels or completes, and removes the receiver registered above.
        awaitClose {
            applicationContext.unregisterReceiver(bluetoothBroadcastReceiver)
        }
    }.distinctUntilChanged()

    private fun Intent.isBluetoothEnabled(): Boolean? {
        // A transitional state counts as the state being left, so TURNING_ON reads false and
        // TURNING_OFF reads true; a missing extra defaults to -1 and gives null, so nothing is
        // emitted.
        return when (getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)) {
            BluetoothAdapter.STATE_OFF,
            BluetoothAdapter.STATE_TURNING_ON -> false
            BluetoothAdapter.STATE_ON,
            BluetoothAdapter.STATE_TURNING_OFF -> true

            else -> null
        }
    }

    companion object {
        private const val BLUETOOTH_STATUS_ACTION = BluetoothAdapter.ACTION_STATE_CHANGED
    }
}
