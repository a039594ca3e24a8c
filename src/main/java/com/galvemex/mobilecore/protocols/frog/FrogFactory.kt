/*
 * Dagger assisted factory building a Frog for one Bluetooth device on the caller's scope.
 */
package com.galvemex.mobilecore.protocols.frog

import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothDevice
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface FrogFactory {
    fun create(scope: CoroutineScope, device: GalvemexBluetoothDevice): Frog
}
