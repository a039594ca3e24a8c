/*
 * Dagger assisted factory for InternalHpAccess. The serial number, protocol router,
 * connection-state flow and telemetry are supplied by the caller at creation, not by the graph.
 */
package com.galvemex.mobilecore.device.hp

import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.protocols.ProtocolRouter
import com.galvemex.mobilecore.utils.Telemetry
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.flow.StateFlow

@AssistedFactory
internal interface InternalHpAccessFactory {
    fun create(
        deviceSerialNumber: SerialNumber,
        protocolRouter: ProtocolRouter,
        connectionState: StateFlow<Connection.ConnectionState>,
        telemetry: Telemetry,
    ): InternalHpAccess
}
