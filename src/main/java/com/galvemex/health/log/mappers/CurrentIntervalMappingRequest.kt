package com.galvemex.health.log.mappers

import com.galvemex.health.device.model.LiveValuesResult
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.bootcycle.BootCycle

/** The live values of a device with the boot cycle they were counted in. */
internal data class CurrentIntervalMappingRequest(
    val currentBootCycle: BootCycle,
    val liveValuesResult: LiveValuesResult,
    val deviceInfo: DeviceInfo,
)
