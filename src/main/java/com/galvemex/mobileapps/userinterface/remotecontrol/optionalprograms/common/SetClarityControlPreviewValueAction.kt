/*
 * Forwards a clarity preview value, unchanged, to the remote-control actions as one suspending
 * call.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common

import com.galvemex.mobileapps.application.remotecontrol.RemoteControlActions

private class SetClarityControlPreviewValueAction {
    suspend operator fun invoke(actions: RemoteControlActions, value: Double): Unit =
        actions.setClarityControlPreviewValue(value)
}
