/*
 * Does the same one-side narrowing as BatteryStateForSideFlow1, but over FeatureState maps, and
 * hands the lookup to BatteryStateForSideFlow2Collector.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus

import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.services.common.FeatureState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BatteryStateForSideFlow2(
    private val upstream: Flow<Map<Side, FeatureState>>,
    private val side: Side
) : Flow<FeatureState> {
    override suspend fun collect(collector: FlowCollector<FeatureState>) {
        // Nothing runs until a consumer collects, and each collect restarts the upstream.
        upstream.collect(BatteryStateForSideFlow2Collector(collector, side))
    }
}
