/*
 * Dagger assisted factory for FileDependencies. The caller supplies the per-device values: serial
 * number, partition and file-information flows, memory access, connection state, API access
 * manager and telemetry. Dagger injects the four sub-factories that FileDependencies uses to build
 * its logger, allocation table and file access objects.
 */
package com.galvemex.mobilecore.device.file

import com.galvemex.mobilecore.device.ApiAccessManager
import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.device.memory.InternalMemoryAccess
import com.galvemex.mobilecore.utils.Telemetry
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.flow.StateFlow

@AssistedFactory
internal interface FileDependenciesFactory {
    fun create(
        serialNumber: SerialNumber,
        partitionInformation: StateFlow<Map<String, PartitionInformation>?>,
        fileSystemFileInformation: StateFlow<Map<String, FileInformation>>,
        internalMemoryAccess: InternalMemoryAccess,
        connectionState: StateFlow<Connection.ConnectionState?>,
        apiAccessManager: ApiAccessManager,
        telemetry: Telemetry,
    ): FileDependencies
}
