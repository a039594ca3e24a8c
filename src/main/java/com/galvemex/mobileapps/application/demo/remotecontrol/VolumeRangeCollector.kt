/*
 * Turns each active program id into that program's left/right volume ranges. A program without a
 * range entry yields a pair of null ranges.
 */
package com.galvemex.mobileapps.application.demo.remotecontrol

import com.galvemex.mobilesdk.common.Range
import com.galvemex.mobilesdk.common.SideRelatedPair
import kotlinx.coroutines.flow.FlowCollector

internal class VolumeRangeCollector(
    private val collector: FlowCollector<SideRelatedPair<Range<Double>>>,
    private val service: DemoRemoteControlService,
) : FlowCollector<Short> {

    override suspend fun emit(value: Short) {
        val range = service.state.volumeRangeByProgram[value] ?: SideRelatedPair<Range<Double>>(null, null)
        collector.emit(range)
    }

}
