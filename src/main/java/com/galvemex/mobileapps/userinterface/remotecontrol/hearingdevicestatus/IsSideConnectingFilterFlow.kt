/*
 * A filter stage that forwards only the side-keyed device-state maps containing the configured
 * side, by wrapping the consumer in IsSideConnectingFilterCollector.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus

import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.services.common.DeviceState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsSideConnectingFilterFlow(
    private val upstream: Flow<Map<Side, DeviceState>>,
    private val side: Side
) : Flow<Map<Side, DeviceState>> {
    override suspend fun collect(collector: FlowCollector<Map<Side, DeviceState>>) {
        // One collector instance filters every map in this collection.
        upstream.collect(IsSideConnectingFilterCollector(collector, side))
    }
}
