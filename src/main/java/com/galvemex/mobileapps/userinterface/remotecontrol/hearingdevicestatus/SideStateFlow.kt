/*
 * Narrows a flow of side-keyed state maps to the state of one side. Each collection collects the
 * upstream through a SideStateCollector bound to that side, which yields null when the side is
 * absent.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus

import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.services.common.DeviceState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SideStateFlow(
    private val upstream: Flow<Map<Side, DeviceState>>,
    private val side: Side,
) : Flow<DeviceState?> {
    override suspend fun collect(collector: FlowCollector<DeviceState?>) {
        upstream.collect(SideStateCollector(collector, side))
    }
}
