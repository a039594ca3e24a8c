/*
 * Dagger assisted factory that builds a FileAllocationTable from the shared partition-information
 * flow, the internal memory access and a file logger.
 */
package com.galvemex.mobilecore.device.file

import com.galvemex.mobilecore.device.memory.InternalMemoryAccess
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.flow.StateFlow

@AssistedFactory
internal interface FileAllocationTableFactory {
    fun create(
        partitionInformation: StateFlow<Map<String, PartitionInformation>?>,
        memoryAccess: InternalMemoryAccess,
        fileLogger: FileLogger,
    ): FileAllocationTable
}
