/*
 * Wraps a flow of Bluetooth flag pairs so that collecting it collects the source and routes every
 * pair through ShowBluetoothDisabledEventCollector into the caller's collector.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus

import com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.HearingDeviceStatusViewModel.ShowBluetoothDisabledEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShowBluetoothDisabledEventFlow(
    private val source: Flow<Pair<Boolean?, Boolean?>>,
) : Flow<ShowBluetoothDisabledEvent?> {
    override suspend fun collect(collector: FlowCollector<ShowBluetoothDisabledEvent?>) {
        // Each call to collect starts a new collection of the source.
        source.collect(
            ShowBluetoothDisabledEventCollector(
                collector,
            ),
        )
    }
}
