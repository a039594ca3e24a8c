/*
 * Collects the source volume flow and hands each value on through a VolumeCollector, so the
 * downstream collector always receives a non-null pair.
 */
package com.galvemex.mobileapps.application.demo.remotecontrol

import com.galvemex.mobilesdk.common.SideRelatedPair
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class VolumeFlow(
    private val source: Flow<SideRelatedPair<Double>>,
) : Flow<SideRelatedPair<Double>> {

    override suspend fun collect(collector: FlowCollector<SideRelatedPair<Double>>) {
        source.collect(
            VolumeCollector(
                collector = collector,
            ),
        )
    }

}
