/*
 * Builds the Rut bottom sheet state from the left and right battery statuses and a description
 * type, but only while a streaming source is available.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.advanced

import com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime.DeviceBatteryStatus
import com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime.RutBottomSheetUIState
import com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime.RutDescriptionType

internal class AdvancedVolumeControlViewModelRutBottomSheetUIState :
    suspend (DeviceBatteryStatus, DeviceBatteryStatus, Boolean, RutDescriptionType) ->
    RutBottomSheetUIState? {
    override suspend fun invoke(
        left: DeviceBatteryStatus,
        right: DeviceBatteryStatus,
        isStreamingSourceAvailable: Boolean,
        rutDescription: RutDescriptionType
    ): RutBottomSheetUIState? {
        if (isStreamingSourceAvailable) {
            // The left and right statuses are passed in that order, and the description enters the
            // state only as its stringId.
            return RutBottomSheetUIState(
                left,
                right,
                rutDescription.stringId
            )
        }
        // Without a streaming source, no sheet state exists, so callers get null.
        return null
    }
}
