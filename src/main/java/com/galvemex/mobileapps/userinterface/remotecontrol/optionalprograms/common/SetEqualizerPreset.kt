/*
 * Holds one preset type fixed at construction and sends it to whichever RemoteControlActions it is
 * invoked with, so one instance can serve repeated calls.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common

import com.galvemex.mobileapps.application.remotecontrol.RemoteControlActions
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerPresetType

internal class SetEqualizerPreset(private val presetType: EqualizerPresetType) {
    suspend operator fun invoke(actions: RemoteControlActions) {
        actions.setEqualizerPreset(presetType)
    }
}
