package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.advanced

import com.galvemex.mobileapps.application.remotecontrol.RemoteControlActions

/**
 * Sets the tinnitus value to [newValue] on the given remote control actions.
 */
internal class AdvancedVolumeControlViewModelTinnitusFeatureAction(private val newValue: Double): suspend (RemoteControlActions) -> Unit {
    /**
     * Lets an instance stand in for a suspend RemoteControlActions receiver lambda; newValue is
     * passed on unchanged.
     */
    override suspend operator fun invoke(actions: RemoteControlActions) {
        actions.setTinnitusValue(newValue)
    }
}
