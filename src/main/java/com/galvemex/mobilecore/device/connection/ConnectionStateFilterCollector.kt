package com.galvemex.mobilecore.device.connection

import kotlinx.coroutines.flow.FlowCollector

internal class ConnectionStateFilterCollector<T>(
    private val collector: FlowCollector<T>,
    private val connectionImpl: ConnectionImpl,
) : FlowCollector<T> {

    /**
     * An emission made during reconnection is dropped and never replayed later.
     */
    override suspend fun emit(value: T) {
        if (connectionImpl.reconnectionInProgress.value.not()) {
            // don't pass on state changes while a reconnection is in progress
            collector.emit(value)
        }
    }
}
