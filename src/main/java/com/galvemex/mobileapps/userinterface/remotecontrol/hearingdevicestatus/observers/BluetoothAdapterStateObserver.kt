/*
 * Turns the application's Bluetooth adapter callback into a call to a plain function. Each state
 * change, which may be null, is logged at VERBOSE and handed to the updateBluetoothAdapterState
 * lambda supplied by the owner.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.observers

import com.galvemex.mobileapps.application.BluetoothAdapterState
import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobileapps.userinterface.common.utility.ThreadHelper

internal class BluetoothAdapterStateObserver(
        private val platformLogger: PlatformLogger,
        private val updateBluetoothAdapterState: (newBluetoothAdapterState: BluetoothAdapterState?) -> Unit)
    : com.galvemex.mobileapps.application.BluetoothAdapterStateObserver() {

    override fun onAdapterStateChanged(bluetoothAdapterState: BluetoothAdapterState?) {
        // The logging and the forwarding both run inside the block given to
        // ThreadHelper.postOnMainThread, not directly in the callback.
        ThreadHelper.postOnMainThread {
            platformLogger.log(LogLevel.VERBOSE, "HearingDeviceStatusViewModel: Received new BluetoothAdapterState: $bluetoothAdapterState")
            updateBluetoothAdapterState.invoke(bluetoothAdapterState)
        }
    }
}
