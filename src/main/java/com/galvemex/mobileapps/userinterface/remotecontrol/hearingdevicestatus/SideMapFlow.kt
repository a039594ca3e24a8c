/*
 * Adapts a flow of maps keyed by DeviceKey into maps keyed by side. Each collection starts a fresh
 * upstream collection that passes every map through SideMapCollector.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus

import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.services.common.DeviceState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SideMapFlow(
    private val upstream: Flow<Map<DeviceKey, DeviceState>>,
) : Flow<Map<Side, DeviceState>> {
    override suspend fun collect(collector: FlowCollector<Map<Side, DeviceState>>) {
        upstream.collect(SideMapCollector(collector))
    }
}
