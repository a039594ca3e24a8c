/*
 * Dagger assisted factory for MemoryDependencies. Callers pass the five per-device values, each
 * matching an @Assisted constructor parameter, while Dagger injects the three memory factories
 * itself.
 */
package com.galvemex.mobilecore.device.memory

import com.galvemex.mobilecore.device.ApiAccessManager
import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.protocols.ProtocolRouter
import com.galvemex.mobilecore.utils.Telemetry
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.flow.StateFlow

@AssistedFactory
internal interface MemoryDependenciesFactory {
    /**
     * Each call constructs a new MemoryDependencies, so every device gets its own logger and
     * access objects.
     */
    fun create(
        serialNumber: SerialNumber,
        protocolRouter: ProtocolRouter,
        connectionState: StateFlow<Connection.ConnectionState>,
        apiAccessManager: ApiAccessManager,
        telemetry: Telemetry
    ): MemoryDependencies
}
