/*
 * For each Float range from upstream, emits whether isValid holds for it, giving one true or false
 * per range.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.advanced

import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.utils.isValid
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SliderRangeValidityFlow(
    private val upstream: Flow<ClosedFloatingPointRange<Float>>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { r -> collector.emit(r.isValid()) }
    }
}
