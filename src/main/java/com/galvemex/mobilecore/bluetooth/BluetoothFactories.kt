/*
 * Dagger assisted factory: callers pass the scope, platform device and id for each device, and
 * injection supplies the device's remaining dependencies.
 */
package com.galvemex.mobilecore.bluetooth

import android.bluetooth.BluetoothDevice
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface GalvemexBluetoothDeviceFactory {
    fun create(scope: CoroutineScope, bluetoothDevice: BluetoothDevice, deviceId: String): GalvemexBluetoothDevice
}
