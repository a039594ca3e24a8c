/*
 * Turns each nullable Range from upstream into a Float slider range with calculateSliderRange,
 * passing along the view model's logHelper and defaultTinnitusSliderRange.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.advanced

import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.utils.calculateSliderRange
import com.galvemex.mobilesdk.common.Range
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SliderRangeFlow(
    private val upstream: Flow<Range?>,
    private val vm: AdvancedVolumeControlViewModel
) : Flow<ClosedFloatingPointRange<Float>> {
    override suspend fun collect(collector: FlowCollector<ClosedFloatingPointRange<Float>>) {
        // A null range is passed on to calculateSliderRange rather than skipped, so every upstream
        // value yields one emission.
        upstream.collect { r ->
            collector.emit(calculateSliderRange(r, vm.logHelper, vm.defaultTinnitusSliderRange))
        }
    }
}
