/*
 * Adapts a flow of program ids into a flow of volume ranges. It collects the source through a
 * VolumeRangeCollector, which reads the service's State at emission time, not when the flow is
 * created.
 */
package com.galvemex.mobileapps.application.demo.remotecontrol

import com.galvemex.mobilesdk.common.Range
import com.galvemex.mobilesdk.common.SideRelatedPair
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class VolumeRangeFlow(
    private val source: Flow<Short>,
    private val service: DemoRemoteControlService,
) : Flow<SideRelatedPair<Range<Double>>> {

    override suspend fun collect(collector: FlowCollector<SideRelatedPair<Range<Double>>>) {
        source.collect(
            VolumeRangeCollector(
                collector = collector,
                service = service,
            ),
        )
    }

}
