/*
 * Holds three fixed composable lambdas, and each one renders BottomSheetContent with a sample
 * RutBottomSheetUIState and an empty callback. The samples differ only in the first
 * DeviceBatteryStatus's connection state. The second device stays CONNECTED at 100 percent with
 * 600 minutes, and every sample uses the same description string.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime

import androidx.compose.runtime.Composable
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.connection.DeviceConnectionState
import kotlin.time.Duration.Companion.minutes

// Bottom sheet previews with the left device in different connection states
object `ComposableSingletons$RemainingUsageTimeBottomSheetKt` {
    /**
     * Baseline: both devices are connected, and the first has 20 percent and 360 minutes left.
     */
    internal val `lambda$-1176021615`: @Composable () -> Unit = {
        BottomSheetContent(
            RutBottomSheetUIState(
                DeviceBatteryStatus(DeviceConnectionState.CONNECTED, 20, 360.minutes),
                DeviceBatteryStatus(DeviceConnectionState.CONNECTED, 100, 600.minutes),
                R.string.rut_bottom_sheet_description_other
            ),
            {}
        )
    }

    /**
     * Uses the same numbers as the baseline, so DISCONNECTED is the only change.
     */
    internal val `lambda$-431740429`: @Composable () -> Unit = {
        BottomSheetContent(
            RutBottomSheetUIState(
                DeviceBatteryStatus(DeviceConnectionState.DISCONNECTED, 20, 360.minutes),
                DeviceBatteryStatus(DeviceConnectionState.CONNECTED, 100, 600.minutes),
                R.string.rut_bottom_sheet_description_other
            ),
            {}
        )
    }

    /**
     * Keeps 20 percent and 360 minutes even though the state is NOT_PAIRED.
     */
    internal val `lambda$-1999905589`: @Composable () -> Unit = {
        BottomSheetContent(
            RutBottomSheetUIState(
                DeviceBatteryStatus(DeviceConnectionState.NOT_PAIRED, 20, 360.minutes),
                DeviceBatteryStatus(DeviceConnectionState.CONNECTED, 100, 600.minutes),
                R.string.rut_bottom_sheet_description_other
            ),
            {}
        )
    }
}
