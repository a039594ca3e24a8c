/*
 * Dagger assisted factory for SamReader. Each create call supplies the per-device values: serial
 * number, router, connection state, supported and active notifiable object flows, and cache.
 * Dagger injects SamReader's other constructor dependencies.
 */
package com.galvemex.mobilecore.device.sam.reader

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.device.sam.ObjectInformation
import com.galvemex.mobilecore.device.sam.cache.SamCache
import com.galvemex.mobilecore.protocols.ProtocolRouter

import dagger.assisted.AssistedFactory

import kotlinx.coroutines.flow.StateFlow

@AssistedFactory
interface SamReaderFactory {
    fun create(
        serialNumber: SerialNumber,
        protocolRouter: ProtocolRouter,
        connectionState: StateFlow<Connection.ConnectionState>,
        supportedObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>>,
        activeNotifiableObjects: StateFlow<Set<DeviceObjectId>>,
        samCache: SamCache,
    ): SamReader
}
