/*
 * Dagger assisted factory whose generated implementation builds a SamNotificationTableWriter from
 * these per-device values plus the writer's injected dependencies.
 */
package com.galvemex.mobilecore.device.sam.notifications

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.device.sam.ObjectInformation
import com.galvemex.mobilecore.device.sam.cache.SamCache
import com.galvemex.mobilecore.protocols.ProtocolRouter
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

@AssistedFactory
internal interface SamNotificationTableWriterFactory {
    /**
     * The StateFlow arguments are handed over as flows rather than snapshots, so the writer can
     * follow later connection and supported-object changes.
     */
    fun create(
        serialNumber: SerialNumber,
        samAccessScope: CoroutineScope,
        connectionState: StateFlow<Connection.ConnectionState>,
        supportedObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>>,
        samCache: SamCache,
        protocolRouter: ProtocolRouter,
    ): SamNotificationTableWriter
}
