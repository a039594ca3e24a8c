/*
 * Wraps a downstream collector so that only RssiRead values reach it.
 */
package com.galvemex.mobilecore.bluetooth.gatt

import kotlinx.coroutines.flow.FlowCollector

class RssiReadCollector(private val collector: FlowCollector<Any?>) :
    FlowCollector<Any?> {
    /**
     * Suspends while the wrapped collector handles each matching value.
     */
    override suspend fun emit(value: Any?) {
        // Non-RssiRead values are dropped without error.
        if (value is RssiRead) collector.emit(value)
    }
}
