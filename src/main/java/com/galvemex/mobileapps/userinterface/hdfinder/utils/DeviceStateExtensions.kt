/*
 * Maps each DeviceState one to one onto a HiState.
 */
package com.galvemex.mobileapps.userinterface.hdfinder.utils

import com.galvemex.hdfinder.models.HiState
import com.galvemex.mobilesdk.services.common.DeviceState

fun DeviceState.toHiState(): HiState {
    // There is no else branch, so a new DeviceState value stops compilation until it is mapped
    // here.
    return when (this) {
        DeviceState.STOPPED -> HiState.DISCONNECTED
        DeviceState.STARTING -> HiState.CONNECTING
        DeviceState.RUNNING -> HiState.CONNECTED
        DeviceState.STOPPING -> HiState.DISCONNECTING
    }
}
