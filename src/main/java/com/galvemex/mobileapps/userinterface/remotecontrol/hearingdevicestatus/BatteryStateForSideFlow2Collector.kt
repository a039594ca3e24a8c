/*
 * Picks the configured side's FeatureState out of every upstream map through getSideRelatedValue
 * and emits it, so each incoming map produces one downstream value.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus

import com.galvemex.mobileapps.application.util.getSideRelatedValue
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.services.common.FeatureState
import kotlinx.coroutines.flow.FlowCollector

class BatteryStateForSideFlow2Collector(
    private val downstream: FlowCollector<FeatureState>,
    private val side: Side
) : FlowCollector<Map<Side, FeatureState>> {
    override suspend fun emit(value: Map<Side, FeatureState>) {
        return downstream.emit(value.getSideRelatedValue(side))
    }
}
