/*
 * Passes connection changes for the two sides to the owner as a single map. Each callback carries
 * nullable left and right ConnectionState values; these are logged at VERBOSE and wrapped in a
 * Side-keyed map for updateConnectionState.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.observers

import com.galvemex.audiologicalcore.Side
import com.galvemex.mobileapps.application.ConnectionState
import com.galvemex.mobileapps.application.HiConnectionObserver
import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobileapps.userinterface.common.utility.ThreadHelper

internal class HIConnectionObserver(
        private val platformLogger: PlatformLogger,
        private val updateConnectionState: (connectionStateMap: Map<Side, ConnectionState?>) -> Unit)
    : HiConnectionObserver() {

    override fun onConnectionStateChanged(leftConnectionState: ConnectionState?,
                               rightConnectionState: ConnectionState?,
                               connectCanExecute: Boolean) {
        ThreadHelper.postOnMainThread {
            platformLogger.log(LogLevel.VERBOSE, "HearingDeviceStatusViewModel: Received new ConnectionState: Left=$leftConnectionState Right=$rightConnectionState")
            // The map always holds exactly the keys LEFT and RIGHT, and null values are kept. For
            // example, a left state paired with a null right state gives LEFT mapped to that state
            // and RIGHT mapped to null.
            updateConnectionState.invoke(mapOf(Side.LEFT to leftConnectionState, Side.RIGHT to rightConnectionState))
        }
    }
}
