/*
 * Narrows a stream of side-keyed battery results to the result for one side by wrapping each
 * consumer in a BatteryStateForSideFlow1Collector, which does the per-map lookup.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.services.common.AsyncResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BatteryStateForSideFlow1(
    private val upstream: Flow<Map<Side, AsyncResult<Int, SMError>>>,
    private val side: Side
) : Flow<AsyncResult<Int, SMError>> {
    override suspend fun collect(collector: FlowCollector<AsyncResult<Int, SMError>>) {
        // The flow does nothing until collected, and each collect call starts a new upstream
        // collection.
        upstream.collect(BatteryStateForSideFlow1Collector(collector, side))
    }
}
