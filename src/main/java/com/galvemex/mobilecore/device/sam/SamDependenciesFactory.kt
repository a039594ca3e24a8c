/*
 * Dagger assisted factory for SamDependencies. The caller supplies the six per-device values and
 * Dagger fills in the component factories, so one call builds the whole SAM component graph for a
 * device.
 */
package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.device.sam.cache.SamCacheSnapshot
import com.galvemex.mobilecore.protocols.ProtocolRouter

import dagger.assisted.AssistedFactory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

@AssistedFactory
internal interface SamDependenciesFactory {
    /**
     * A null samCacheSnapshot is accepted and is passed on unchanged to the cache factory.
     */
    fun create(
        scope: CoroutineScope,
        serialNumber: SerialNumber,
        connectionState: StateFlow<Connection.ConnectionState>,
        supportedObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>>,
        protocolRouter: ProtocolRouter,
        samCacheSnapshot: SamCacheSnapshot?
    ): SamDependencies
}
