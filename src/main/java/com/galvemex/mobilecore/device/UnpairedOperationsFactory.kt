/*
 * Declares the Dagger assisted factory that builds UnpairedOperations for one Bluetooth device,
 * whose serial number may be null.
 */
package com.galvemex.mobilecore.device

import android.bluetooth.BluetoothDevice
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import dagger.assisted.AssistedFactory

@AssistedFactory
interface UnpairedOperationsFactory {
    fun create(bluetoothDevice: BluetoothDevice, serialNumber: SerialNumber?): UnpairedOperations
}
