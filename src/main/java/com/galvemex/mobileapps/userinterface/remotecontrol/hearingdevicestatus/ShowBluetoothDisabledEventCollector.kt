/*
 * Maps each incoming pair of Bluetooth flags to either a ShowBluetoothDisabledEvent or null, and
 * forwards exactly one value downstream per input.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus

import com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.HearingDeviceStatusViewModel.ShowBluetoothDisabledEvent
import kotlinx.coroutines.flow.FlowCollector

class ShowBluetoothDisabledEventCollector<T>(
    private val downstream: FlowCollector<ShowBluetoothDisabledEvent?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values must be pairs, because the generic value is cast to a pair before it is taken
        // apart.
        val (isBluetoothOn, isBluetoothMinimized) = value as Pair<Boolean?, Boolean?>
        val showBluetoothDisabledEvent =
            if (isBluetoothOn == false || isBluetoothMinimized != false) {
                null
            } else {
                ShowBluetoothDisabledEvent
            }
        downstream.emit(showBluetoothDisabledEvent)
    }
}
