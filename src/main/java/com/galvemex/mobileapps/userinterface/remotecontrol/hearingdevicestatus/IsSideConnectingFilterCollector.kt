/*
 * Drops maps that lack the configured side and passes the rest on unchanged, with the whole map
 * and not just that side's entry.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus

import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.services.common.DeviceState
import kotlinx.coroutines.flow.FlowCollector

class IsSideConnectingFilterCollector(
    private val downstream: FlowCollector<Map<Side, DeviceState>>,
    private val side: Side
) : FlowCollector<Map<Side, DeviceState>> {
    override suspend fun emit(value: Map<Side, DeviceState>) {
        // Only whether the key is present matters; a map holding only another side's key is
        // dropped.
        if (value.containsKey(side)) {
            downstream.emit(value)
        }
    }
}
