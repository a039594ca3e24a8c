/*
 * Passes each (previous, current) device-state pair from the wrapped flow downstream in upstream
 * order, with no filtering, buffering or change to either value.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus

import com.galvemex.mobilesdk.services.common.DeviceState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ConsecutivePairFlow(private val upstream: Flow<Pair<DeviceState?, DeviceState>>) :
    Flow<Pair<DeviceState?, DeviceState>> {
    override suspend fun collect(collector: FlowCollector<Pair<DeviceState?, DeviceState>>) {
        upstream.collect {
            val (oldState, deviceState) = it
            collector.emit(oldState to deviceState)
        }
    }
}
