/*
 * Dagger assisted factory for MemoryAccessImpl: every constructor parameter is marked @Assisted,
 * so the caller supplies all of them and none comes from the graph.
 */
package com.galvemex.mobilecore.device.memory

import com.galvemex.mobilecore.device.ApiAccessManager
import com.galvemex.mobilecore.utils.Telemetry
import dagger.assisted.AssistedFactory

@AssistedFactory
internal interface MemoryAccessImplFactory {
    fun create(
        internalMemoryAccess: InternalMemoryAccess,
        apiAccessManager: ApiAccessManager,
        telemetry: Telemetry,
        memoryLogger: MemoryLogger,
    ): MemoryAccessImpl
}
