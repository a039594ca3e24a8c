package com.galvemex.mobilecore.bluetooth.gatt

import kotlinx.coroutines.flow.FlowCollector

class ConnectionStateChangedCollector(private val collector: FlowCollector<Any?>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any ConnectionStateChanged is forwarded; other values are dropped.
        if (value is ConnectionStateChanged) collector.emit(value)
    }
}
