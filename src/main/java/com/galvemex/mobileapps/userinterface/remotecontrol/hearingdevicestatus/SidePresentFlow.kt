/*
 * Forwards per-side device-state maps unchanged, but only those that hold an entry for the given
 * side, dropping the rest.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus

import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.services.common.DeviceState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class SidePresentFlow(
    private val upstream: Flow<Map<Side, DeviceState>>,
    private val side: Side
) : Flow<Map<Side, DeviceState>> {
    override suspend fun collect(collector: FlowCollector<Map<Side, DeviceState>>) {
        // Only key presence is checked, so a side in any state, RUNNING or not, passes, while a
        // map without this side is skipped.
        upstream.collect { deviceStateMap ->
            if (deviceStateMap.containsKey(side)) {
                collector.emit(deviceStateMap)
            }
        }
    }
}
