/*
 * Holds the router, connection-state flow and scope that every transceiver shares. create pairs
 * them with a per-access logger and in-use flow and passes all five, in order, to
 * FragmentationTransceiverImpl_Factory.newInstance.
 */
package com.galvemex.mobilecore.device.fragmentation

import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.protocols.ProtocolRouter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

internal data class FragmentationTransceiverImplFactory(
    val protocolRouter: ProtocolRouter,
    val connectionState: StateFlow<Connection.ConnectionState>,
    val scope: CoroutineScope,
) {
    /**
     * newInstance takes its arguments by position, so the order router, connection state, inUse,
     * logger, scope must match the transceiver constructor.
     */
    fun create(
        logger: FragmentationLogger,
        inUse: StateFlow<Boolean>
    ): FragmentationTransceiverImpl =
        FragmentationTransceiverImpl_Factory.newInstance(
            protocolRouter,
            connectionState,
            inUse,
            logger,
            scope
        )
}
