package com.galvemex.mobilecore.device.connection

import com.galvemex.mobilecore.bluetooth.BleConnectionState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow that keeps the actual connection state private when we are currently in reconnect.
 */
internal class ConnectionStateFilterFlow(
    private val upstream: Flow<BleConnectionState>,
    private val connectionImpl: ConnectionImpl,
) : Flow<BleConnectionState> {

    /**
     * reconnectionInProgress is read for every emitted value, not once when collection starts.
     */
    override suspend fun collect(collector: FlowCollector<BleConnectionState>) {
        upstream.collect(ConnectionStateFilterCollector(collector, connectionImpl))
    }
}
