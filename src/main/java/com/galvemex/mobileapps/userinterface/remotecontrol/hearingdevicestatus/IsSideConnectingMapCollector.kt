/*
 * Converts each map keyed by DeviceKey into a map keyed by the side of each key, then forwards it
 * downstream.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus

import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.services.common.DeviceState
import kotlinx.coroutines.flow.FlowCollector

class IsSideConnectingMapCollector(
    private val downstream: FlowCollector<Map<Side, DeviceState>>
) : FlowCollector<Map<DeviceKey, DeviceState>> {
    /**
     * If two device keys share a side, toMap keeps the pair that comes last, so the output can
     * hold fewer entries than the input.
     */
    override suspend fun emit(value: Map<DeviceKey, DeviceState>) {
        // Re-key the device states by the side of each device
        return downstream.emit(value.map { it.key.side to it.value }.toMap())
    }
}
