/*
 * Turns a stream of DeviceKey-keyed device states into a Side-keyed one, which matches the input
 * type that IsSideConnectingFilterFlow takes.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus

import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobilesdk.services.common.DeviceState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.galvemex.mobilesdk.common.Side

class IsSideConnectingMapFlow(
    private val upstream: Flow<Map<DeviceKey, DeviceState>>
) : Flow<Map<Side, DeviceState>> {
    override suspend fun collect(collector: FlowCollector<Map<Side, DeviceState>>) {
        // The re-keying happens for each emitted map inside IsSideConnectingMapCollector.
        upstream.collect(IsSideConnectingMapCollector(collector))
    }
}
