/*
 * Wraps a possibly null Bluetooth adapter to report whether it is enabled, expose its LE scanner,
 * and publish on/off changes as a StateFlow. The flow turns adapter state broadcasts into values
 * and is shared eagerly in the injected scope.
 */
package com.galvemex.mobilecore.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.BluetoothLeScanner
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.stateIn

@Singleton
class GalvemexBluetoothAdapter @Inject constructor(
    context: Context,
    private val adapter: BluetoothAdapter?,
    @Named("IoScope") scope: CoroutineScope,
) {

    /**
     * A null adapter reports disabled.
     */
    fun isEnabled() = adapter?.isEnabled ?: false

    val scanner: BluetoothLeScanner? by lazy { adapter?.bluetoothLeScanner }

    /**
     * Lazy, so the receiver registers on first access; Eagerly keeps it registered until the scope
     * is cancelled, seeded from isEnabled at that moment.
     */
    val state: StateFlow<BluetoothAdapterState> by lazy {
        callbackFlow {
            // Forwards adapter on/off broadcasts into the flow
            val broadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    // Transitional states and a missing extra (ERROR) match no branch, so only ON
                    // or OFF is emitted.
                    when (intent?.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                        BluetoothAdapter.STATE_ON -> trySend(BluetoothAdapterState.ON)
                        BluetoothAdapter.STATE_OFF -> trySend(BluetoothAdapterState.OFF)
                    }
                }
            }
            context.registerReceiver(
                broadcastReceiver,
                IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
            )

            // Runs when the scope is cancelled, removing the receiver so the context no longer
            // holds it.
            awaitClose { context.unregisterReceiver(broadcastReceiver) }
        }.stateIn(
            scope,
            SharingStarted.Eagerly,
            if (isEnabled()) BluetoothAdapterState.ON else BluetoothAdapterState.OFF
        )
    }

}
