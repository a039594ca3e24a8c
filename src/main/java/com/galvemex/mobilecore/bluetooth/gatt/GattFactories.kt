/*
 * Assisted factory for GattDevice: each call passes the coroutine scope, the platform device and
 * the logger, and Dagger injects the other constructor arguments.
 */
package com.galvemex.mobilecore.bluetooth.gatt

import android.bluetooth.BluetoothDevice
import com.galvemex.mobilecore.bluetooth.BluetoothLogger
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
internal interface GattDeviceFactory {
    fun create(scope: CoroutineScope, bluetoothDevice: BluetoothDevice, logger: BluetoothLogger): GattDevice
}
