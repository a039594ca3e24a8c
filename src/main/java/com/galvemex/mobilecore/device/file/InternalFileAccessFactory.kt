/*
 * Dagger assisted factory that builds an InternalFileAccess from memory access, the
 * connection-state flow, a FileAllocationTable and the shared FileLogger.
 */
package com.galvemex.mobilecore.device.file

import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.memory.InternalMemoryAccess
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.flow.StateFlow

@AssistedFactory
internal interface InternalFileAccessFactory {
    fun create(
        memoryAccess: InternalMemoryAccess,
        connectionState: StateFlow<Connection.ConnectionState?>,
        fileAllocationTable: FileAllocationTable,
        logger: FileLogger,
    ): InternalFileAccess
}
