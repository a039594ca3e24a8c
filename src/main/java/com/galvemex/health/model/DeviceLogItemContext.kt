package com.galvemex.health.model

import com.galvemex.health.model.log.ReconstructedTime

/**
 * Where a logged value belongs: the device interval it was logged in (seconds since the boot of
 * the boot cycle), its reconstructed wall-clock time, its sequence number and its device.
 */
data class DeviceLogItemContext(
    val interval: Interval,
    val reconstructedTime: ReconstructedTime,
    val sequenceNumber: Int?,
    val deviceInfo: DeviceInfo,
) {
    data class Interval(
        val bootCycleId: Long,
        val startTime: Int,
        val duration: Int = 0,
    )
}
