/*
 * Valid ranges pass through as they are, so downstream gets exactly one range per upstream
 * emission; SliderRangeValidityFlow uses the same isValid check but reports a Boolean instead of
 * substituting.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.advanced

import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.utils.isValid
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits `defaultTinnitusSliderRange` if the [upstream] flow provides an invalid range [ClosedFloatingPointRange]
 */
class ValidatedSliderRangeFlow(
    private val upstream: Flow<ClosedFloatingPointRange<Float>>,
    private val vm: AdvancedVolumeControlViewModel
) : Flow<ClosedFloatingPointRange<Float>> {
    override suspend fun collect(collector: FlowCollector<ClosedFloatingPointRange<Float>>) {
        // The fallback is read from vm anew for every invalid range rather than captured when this
        // flow is built.
        upstream.collect { r ->
            collector.emit(if (r.isValid()) r else vm.defaultTinnitusSliderRange)
        }
    }
}
