/*
 * Dagger assisted factory that builds InternalMemoryAccess entirely from caller-supplied
 * arguments, because its constructor marks every parameter as assisted.
 */
package com.galvemex.mobilecore.device.memory

import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.protocols.ProtocolRouter
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.flow.StateFlow

@AssistedFactory
internal interface InternalMemoryAccessFactory {

    /**
     * The connection state passed here is checked before each read or write, so a disconnected
     * state fails those calls early.
     */
    fun create(
        protocolRouter: ProtocolRouter,
        connectionState: StateFlow<Connection.ConnectionState>,
        memoryLogger: MemoryLogger,
    ): InternalMemoryAccess
}
