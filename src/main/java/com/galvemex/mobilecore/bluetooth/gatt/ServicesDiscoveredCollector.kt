/*
 * Wraps a downstream collector so that an untyped flow delivers only ServicesDiscovered values to
 * it.
 */
package com.galvemex.mobilecore.bluetooth.gatt

import kotlinx.coroutines.flow.FlowCollector

class ServicesDiscoveredCollector(private val collector: FlowCollector<Any?>) :
    FlowCollector<Any?> {
    /**
     * Matching values pass unchanged and in the order they arrive.
     */
    override suspend fun emit(value: Any?) {
        // Any ServicesDiscovered instance is forwarded; others dropped.
        if (value is ServicesDiscovered) collector.emit(value)
    }
}
