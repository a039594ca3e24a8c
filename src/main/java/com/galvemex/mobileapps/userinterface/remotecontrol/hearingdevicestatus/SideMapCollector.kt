/*
 * Forwards each device-state map to the downstream collector, re-keyed by each key's side.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus

import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.services.common.DeviceState
import kotlinx.coroutines.flow.FlowCollector

class SideMapCollector(
    private val downstream: FlowCollector<Map<Side, DeviceState>>,
) : FlowCollector<Map<DeviceKey, DeviceState>> {
    override suspend fun emit(value: Map<DeviceKey, DeviceState>) {
        // When two keys share a side, mapKeys keeps the state of the later entry.
        downstream.emit(value.mapKeys { (key, _) -> key.side })
    }
}
