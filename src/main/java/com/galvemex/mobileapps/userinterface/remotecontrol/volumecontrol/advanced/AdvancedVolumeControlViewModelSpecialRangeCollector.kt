/*
 * Converts each Range into a float slider range with calculateSliderRange, supplying the model's
 * logHelper and defaultBalanceSliderRange, and forwards the result to the wrapped collector.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.advanced

import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.utils.calculateSliderRange
import com.galvemex.mobilesdk.common.Range

import kotlin.ranges.ClosedFloatingPointRange

import kotlinx.coroutines.flow.FlowCollector

class AdvancedVolumeControlViewModelSpecialRangeCollector(
    private val collector: FlowCollector<ClosedFloatingPointRange<Float>>,
    private val model: AdvancedVolumeControlViewModel
) : FlowCollector<Range> {
    override suspend fun emit(value: Range) {
        val sliderRange = calculateSliderRange(
            value,
            model.logHelper,
            model.defaultBalanceSliderRange
        )

        // Each upstream Range yields exactly one slider range downstream.
        collector.emit(sliderRange)
    }
}
