/*
 * Adapts a flow of any Number into a flow of Float, converting each value through Double as it
 * arrives.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.advanced

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FloatValueFlow(
    private val upstream: Flow<Number>
) : Flow<Float> {
    override suspend fun collect(collector: FlowCollector<Float>) {
        upstream.collect { r -> collector.emit(r.toDouble().toFloat()) }
    }
}
