/*
 * Forwards only ConnectionStateChanged values to the wrapped collector.
 */
package com.galvemex.mobilecore.bluetooth.gatt

import kotlinx.coroutines.flow.FlowCollector

class DisconnectEventCollector(private val collector: FlowCollector<Any?>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The new state is not checked, so every state change passes.
        if (value is ConnectionStateChanged) collector.emit(value)
    }
}
