package com.galvemex.mobilecore.device.fragmentation

import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.protocols.ProtocolRouter
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Dagger generates this; router, connection state, in-use flow, logger and scope come per call,
 * other dependencies are injected.
 */
@AssistedFactory
internal interface FragmentationTransceiverFactory {
    fun create(
        protocolRouter: ProtocolRouter,
        connectionState: StateFlow<Connection.ConnectionState>,
        inUse: StateFlow<Boolean>,
        logger: FragmentationLogger,
        scope: CoroutineScope
    ): FragmentationTransceiverImpl
}
