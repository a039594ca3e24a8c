/*
 * For each incoming side map, forwards the state stored under the configured side.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus

import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.services.common.DeviceState
import kotlinx.coroutines.flow.FlowCollector

class SideStateCollector(
    private val downstream: FlowCollector<DeviceState?>,
    private val side: Side,
) : FlowCollector<Map<Side, DeviceState>> {
    override suspend fun emit(value: Map<Side, DeviceState>) {
        // Emits null whenever that side is absent, and passes repeated equal values through
        // unchanged.
        downstream.emit(value[side])
    }
}
