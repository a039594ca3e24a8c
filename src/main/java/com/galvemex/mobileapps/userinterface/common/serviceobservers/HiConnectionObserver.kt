/*
 * Repackages the application's left and right connection states into a SideCollection, in that
 * order, and hands it to an optional UI closure via ThreadHelper.postOnMainThread.
 */
package com.galvemex.mobileapps.userinterface.common.serviceobservers

import com.galvemex.audiologicalcore.SideCollection
import com.galvemex.mobileapps.application.ConnectionState
import com.galvemex.mobileapps.userinterface.common.utility.ThreadHelper

class HiConnectionObserver(
    private val onConnectionStateChanged: ((connectionStates: SideCollection<ConnectionState>) -> Unit)? = null
) : com.galvemex.mobileapps.application.HiConnectionObserver() {
    override fun onConnectionStateChanged(
        leftConnectionState: ConnectionState?,
        rightConnectionState: ConnectionState?,
        connectCanExecute: Boolean
    ) {
        ThreadHelper.postOnMainThread {
            onConnectionStateChanged?.invoke(
                SideCollection(
                    leftConnectionState,
                    rightConnectionState
                )
            )
        }
    }
}
