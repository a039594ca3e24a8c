/*
 * For each side-keyed map of battery results, forwards only the value that getSideRelatedValue
 * picks for the stored side, so downstream gets one emit per upstream map.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus

import com.galvemex.mobileapps.application.util.getSideRelatedValue
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.services.common.AsyncResult
import kotlinx.coroutines.flow.FlowCollector

class BatteryStateForSideFlow1Collector(
    private val downstream: FlowCollector<AsyncResult<Int, SMError>>,
    private val side: Side
) : FlowCollector<Map<Side, AsyncResult<Int, SMError>>> {
    override suspend fun emit(value: Map<Side, AsyncResult<Int, SMError>>) {
        // The suspending emit means upstream waits until downstream has handled the value.
        return downstream.emit(value.getSideRelatedValue(side))
    }
}
