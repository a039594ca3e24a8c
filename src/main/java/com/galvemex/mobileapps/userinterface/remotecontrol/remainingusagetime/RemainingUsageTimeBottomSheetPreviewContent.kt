/*
 * Builds three preview states of the remaining-usage-time bottom sheet. Each passes fixed battery
 * data, the OTHER description string and a no-op callback to BottomSheetContent, varying only the
 * second DeviceBatteryStatus.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime

import androidx.compose.runtime.Composable
import com.galvemex.mobileapps.userinterface.common.connection.DeviceConnectionState
import kotlin.time.Duration.Companion.hours

// Sample content of the bottom sheet's previews: both sides, one side disconnected, one device only.
private val connected = DeviceBatteryStatus(DeviceConnectionState.CONNECTED, 80, 12.hours)

/**
 * copy keeps connected's state and changes batteryPercent to 60 and rutValue to 9 hours.
 */
@Composable
internal fun remainingUsageTimeBottomSheetPreviewContent() = BottomSheetContent(
    RutBottomSheetUIState(connected, connected.copy(batteryPercent = 60, rutValue = 9.hours), RutDescriptionType.OTHER.stringId), {}
)

@Composable
internal fun remainingUsageTimeBottomSheetOneDisconnectedPreviewContent() = BottomSheetContent(
    RutBottomSheetUIState(connected, DeviceBatteryStatus(DeviceConnectionState.DISCONNECTED), RutDescriptionType.OTHER.stringId), {}
)

/**
 * The default-constructed DeviceBatteryStatus fills the missing side.
 */
@Composable
internal fun remainingUsageTimeBottomSheetMonauralPreviewContent() = BottomSheetContent(
    RutBottomSheetUIState(connected, DeviceBatteryStatus(), RutDescriptionType.OTHER.stringId), {}
)
