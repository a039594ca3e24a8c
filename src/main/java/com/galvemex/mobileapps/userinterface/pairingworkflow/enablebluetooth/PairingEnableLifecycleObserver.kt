/*
 * Holds a registration with the activity's ActivityResultRegistry so the system enable-Bluetooth
 * screen can be launched and its result passed to callback. Registration happens in onCreate of
 * whatever lifecycle this observer is added to. launchBluetoothEnable works only after that.
 */
package com.galvemex.mobileapps.userinterface.pairingworkflow.enablebluetooth

import android.bluetooth.BluetoothAdapter
import android.content.Intent

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class PairingEnableLifecycleObserver(
    private val registry: ActivityResultRegistry,
    private val callback: (ActivityResult) -> Unit
) : DefaultLifecycleObserver {

    private lateinit var bluetoothRequestLauncher: ActivityResultLauncher<Intent>
    /**
     * A fixed key, so the registry matches results to this registration by name.
     */
    private val key = "PairingEnableLifecycleObserver"

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Because the registration is tied to owner, the registry drops it when owner is
        // destroyed.
        bluetoothRequestLauncher = registry.register(key, owner, ActivityResultContracts.StartActivityForResult()) { result ->
            callback(result)
        }
    }

    fun launchBluetoothEnable() {
        bluetoothRequestLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
    }
}
