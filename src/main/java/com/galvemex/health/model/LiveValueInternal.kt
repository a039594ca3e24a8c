package com.galvemex.health.model

import java.time.Instant

/**
 * A live value together with the boot-cycle data read in the same round; the data is null when
 * the device gave none, and the value is then used unscaled and not stored.
 */
data class LiveValueInternal<T>(
    val value: T,
    val serviceData: LiveServiceData?,
)

/**
 * Boot-cycle data read with a live value: the boot cycle's id and the seconds since it began.
 * The boot cycle's start is reckoned back from the moment the data was received, e.g. 3600 s
 * since boot received at 11:00 gives a start of 10:00.
 */
data class LiveServiceData(
    val bootCycleId: Long,
    val timeSinceBoot: Long,
    val receivedAt: Instant = Instant.now(),
) {
    val bootCycleStartTime: Instant
        get() = receivedAt.minusSeconds(timeSinceBoot)
}
