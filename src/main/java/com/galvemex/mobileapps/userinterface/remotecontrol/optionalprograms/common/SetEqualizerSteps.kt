/*
 * Captures an EqualizerBands value at construction; each invoke sends that same value to the
 * supplied RemoteControlActions and suspends until the call returns.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common

import com.galvemex.mobileapps.application.remotecontrol.RemoteControlActions
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerBands

internal class SetEqualizerSteps(private val bands: EqualizerBands) {
    suspend operator fun invoke(actions: RemoteControlActions) {
        actions.setEqualizerSteps(bands)
    }
}
