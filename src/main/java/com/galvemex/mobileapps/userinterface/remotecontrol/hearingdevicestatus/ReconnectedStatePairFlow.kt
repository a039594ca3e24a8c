/*
 * Filters (previous, current) device-state pairs down to reconnections, passing a pair through
 * unchanged only when the state moves into RUNNING from another known state.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus

import com.galvemex.mobilesdk.services.common.DeviceState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ReconnectedStatePairFlow(
    private val upstream: Flow<Pair<DeviceState?, DeviceState>>
) : Flow<Pair<DeviceState?, DeviceState>> {
    override suspend fun collect(collector: FlowCollector<Pair<DeviceState?, DeviceState>>) {
        upstream.collect {
            val (oldState, newState) = it
            // A null previous state is dropped, so an emission with no known prior state is not
            // counted; e.g. (null, RUNNING) and (RUNNING, RUNNING) both emit nothing.
            if (newState == DeviceState.RUNNING && oldState != DeviceState.RUNNING && oldState != null) {
                collector.emit(it)
            }
        }
    }
}
