/*
 * Assisted factory that builds a GalvemexBluetoothAdvertisementProcessor from a scope,
 * advertisement flow and allowed-name list chosen by the caller; its implementation delegates to
 * the processor's own factory.
 */
package com.galvemex.mobilecore.discovery

import com.galvemex.mobilecore.bluetooth.scan.GalvemexBluetoothAdvertisement
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

@AssistedFactory
internal interface BluetoothAdvertisementProcessorFactory {
    fun create(
        scope: CoroutineScope,
        advertisementFlow: Flow<GalvemexBluetoothAdvertisement>,
        allowNamesList: List<String>,
    ): GalvemexBluetoothAdvertisementProcessor
}
