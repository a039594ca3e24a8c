/*
 * When invoked, it passes the directionality value, not the preview one, straight to
 * RemoteControlActions and suspends until that call returns.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common

import com.galvemex.mobileapps.application.remotecontrol.RemoteControlActions

internal class SetDirectionalityControlValue {
    suspend operator fun invoke(actions: RemoteControlActions, value: Double) {
        actions.setDirectionalityControlValue(value)
    }
}
