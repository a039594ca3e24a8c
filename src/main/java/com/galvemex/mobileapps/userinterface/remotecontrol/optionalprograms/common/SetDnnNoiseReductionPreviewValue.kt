/*
 * Forwards a noise-reduction preview level unchanged to RemoteControlActions; the caller supplies
 * the actions object on every invocation.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common

import com.galvemex.mobileapps.application.remotecontrol.RemoteControlActions

internal class SetDnnNoiseReductionPreviewValue {
    suspend operator fun invoke(actions: RemoteControlActions, level: Double) {
        actions.setDnnNoiseReductionPreviewValue(level)
    }
}
