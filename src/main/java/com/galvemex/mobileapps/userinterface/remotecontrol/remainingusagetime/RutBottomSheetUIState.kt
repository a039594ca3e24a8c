/*
 * Bottom sheet state: a battery status for each side plus a string resource id for the description
 * text.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime

import androidx.annotation.StringRes

data class RutBottomSheetUIState(
    val leftDeviceBatteryStatus: DeviceBatteryStatus,
    val rightDeviceBatteryStatus: DeviceBatteryStatus,
    @StringRes val rutDescriptionId: Int,
)
