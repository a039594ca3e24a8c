package com.galvemex.health.device.model

import com.galvemex.communicationtypes.generated.ChargingState
import com.galvemex.health.device.dto.DeviceLiveValue

/** A live value with the device's charging state read in the same batch. */
data class StatefulDeviceLiveValue(val deviceLiveValue: DeviceLiveValue, val samChargingState: ChargingState)

fun List<StatefulDeviceLiveValue>.ambientTimeOrNull(): DeviceLiveValue.AmbientTime? =
    firstNotNullOfOrNull { it.deviceLiveValue as? DeviceLiveValue.AmbientTime }

fun List<StatefulDeviceLiveValue>.streamingTimeOrNull(): DeviceLiveValue.StreamingTime? =
    firstNotNullOfOrNull { it.deviceLiveValue as? DeviceLiveValue.StreamingTime }
