/*
 * Dagger-generated factory for DeviceImpl: the caller passes the stored record, the Bluetooth
 * device, info collection and cache snapshot, and Dagger injects any other dependencies.
 */
package com.galvemex.mobilecore.device

import android.bluetooth.BluetoothDevice
import com.galvemex.mobilecore.bluetooth.pairing.repository.StorableDevice
import com.galvemex.mobilecore.device.infodb.InfoCollection
import com.galvemex.mobilecore.device.sam.cache.SamCacheSnapshot
import dagger.assisted.AssistedFactory

@AssistedFactory
internal interface DeviceFactory {
    fun create(
        storableDevice: StorableDevice,
        bluetoothDevice: BluetoothDevice,
        infoCollection: InfoCollection,
        samCacheSnapshot: SamCacheSnapshot?
    ): DeviceImpl
}
