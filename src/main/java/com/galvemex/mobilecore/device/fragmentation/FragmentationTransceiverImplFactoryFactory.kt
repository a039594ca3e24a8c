package com.galvemex.mobilecore.device.fragmentation

import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.protocols.ProtocolRouter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the per-connection arguments so callers supply only a logger and an in-use flow; every
 * created transceiver shares this router, state and scope.
 */
internal data class FragmentationTransceiverImplFactoryFactory(
    val protocolRouter: ProtocolRouter,
    val connectionState: StateFlow<Connection.ConnectionState>,
    val scope: CoroutineScope,
    val fragmentationTransceiverFactory: FragmentationTransceiverFactory
) {
    fun create(logger: FragmentationLogger, inUse: StateFlow<Boolean>) =
        fragmentationTransceiverFactory.create(
            protocolRouter,
            connectionState,
            inUse,
            logger,
            scope
        )
}
