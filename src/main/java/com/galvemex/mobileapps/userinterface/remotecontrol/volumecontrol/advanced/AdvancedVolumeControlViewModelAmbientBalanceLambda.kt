/*
 * Wraps one fixed balance value as a suspendable action that, when invoked, passes it to
 * setAmbientBalanceValue on the given RemoteControlActions.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.advanced

import com.galvemex.mobileapps.application.remotecontrol.RemoteControlActions

internal class AdvancedVolumeControlViewModelAmbientBalanceLambda(private val newValue: Double) :
    suspend (RemoteControlActions) -> Unit {
    override suspend fun invoke(actions: RemoteControlActions) {
        actions.setAmbientBalanceValue(newValue)
    }
}
