/*
 * Forwards a DnnNoiseReduction value, unchanged, to the remote-control actions as one suspending
 * call.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common

import com.galvemex.mobileapps.application.remotecontrol.RemoteControlActions

private class SetDnnNoiseReductionValueAction {
    suspend operator fun invoke(actions: RemoteControlActions, value: Double): Unit =
        actions.setDnnNoiseReductionValue(value)
}
