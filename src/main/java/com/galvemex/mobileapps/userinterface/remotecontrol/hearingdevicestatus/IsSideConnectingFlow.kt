/*
 * Turns each per-side device-state map into one Boolean telling whether the given side is still
 * connecting, emitting once per upstream map.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus

import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.services.common.DeviceState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class IsSideConnectingFlow(
    private val upstream: Flow<Map<Side, DeviceState>>,
    private val side: Side
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Anything but RUNNING counts as connecting, including a side missing from the map, whose
        // lookup gives null and so emits true.
        upstream.collect { deviceStateMap ->
            val isConnecting = deviceStateMap[side] != DeviceState.RUNNING
            collector.emit(isConnecting)
        }
    }
}
