/*
 * Builds the memory-access objects for one device. A MemoryLogger is created from the serial
 * number and given to an InternalMemoryAccess built over the protocol router and connection state.
 * Both then go into a MemoryAccessImpl together with the access manager and telemetry. Dagger
 * supplies the three factories, and the rest come through MemoryDependenciesFactory.
 */
package com.galvemex.mobilecore.device.memory

import com.galvemex.mobilecore.device.ApiAccessManager
import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.protocols.ProtocolRouter
import com.galvemex.mobilecore.utils.Telemetry
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.StateFlow

internal class MemoryDependencies @AssistedInject constructor(
    @Assisted serialNumber: SerialNumber,
    @Assisted protocolRouter: ProtocolRouter,
    @Assisted connectionState: StateFlow<Connection.ConnectionState>,
    @Assisted apiAccessManager: ApiAccessManager,
    @Assisted telemetry: Telemetry,
    internalMemoryAccessFactory: InternalMemoryAccessFactory,
    memoryAccessImplFactory: MemoryAccessImplFactory,
    memoryLoggerFactory: MemoryLoggerFactory
) {

    private val protocolRouter: ProtocolRouter
    private val connectionState: StateFlow<Connection.ConnectionState>
    private val apiAccessManager: ApiAccessManager
    private val telemetry: Telemetry
    private val memoryLogger: MemoryLogger

    /**
     * Kotlin runs init blocks and property initializers in source order. This block must stay
     * above the two public vals, because their memoryLogger argument reads the property assigned
     * here and would still be null if the block came later.
     */
    init {
        this.protocolRouter = protocolRouter
        this.connectionState = connectionState
        this.apiAccessManager = apiAccessManager
        this.telemetry = telemetry
        this.memoryLogger = memoryLoggerFactory.create(serialNumber)
    }

    val internalMemoryAccess: InternalMemoryAccess = internalMemoryAccessFactory.create(
        protocolRouter = protocolRouter,
        connectionState = connectionState,
        memoryLogger = memoryLogger
    )

    /**
     * Declared after internalMemoryAccess because it takes that instance; both share one logger,
     * so their lines carry the same device tag.
     */
    val memoryAccess: MemoryAccessImpl = memoryAccessImplFactory.create(
        internalMemoryAccess = internalMemoryAccess,
        apiAccessManager = apiAccessManager,
        telemetry = telemetry,
        memoryLogger = memoryLogger
    )
}
