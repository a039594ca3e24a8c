/*
 * Helpers that build usage-time logs from boot cycles. One appends an item by building a new
 * HealthLog, one turns a boot cycle into a wearing-time item, and one checks whether a log already
 * holds an item of a given boot cycle.
 */
@file:JvmName("UsageTimeServiceKt")

package com.galvemex.health.component.service

import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.DeviceLogItemContext
import com.galvemex.health.model.bootcycle.BootCycle
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.model.log.ReconstructedTime
import com.galvemex.health.model.log.WearingTime
import com.galvemex.health.utils.plusSeconds

internal fun <T : HealthValue<T>> HealthLog<T>.addItem(item: HealthLog.Item<T>) =
    HealthLog(items + item)

/**
 * Both the item's value and its interval length are dischargingDuration. Its exact time starts at
 * the reconstructed start and ends that many seconds later, so a start of 10:00 with 1800 gives
 * 10:00 to 10:30.
 */
internal fun BootCycle.toUsageTimeItem(deviceInfo: DeviceInfo): HealthLog.Item<WearingTime> {
    // A null start throws IllegalArgumentException instead of producing an item.
    val start = requireNotNull(reconstructedTime.start)
    return HealthLog.Item(
        WearingTime(dischargingDuration),
        DeviceLogItemContext(
            DeviceLogItemContext.Interval(
                id,
                0,
                dischargingDuration,
            ),
            ReconstructedTime.createExactInterval(start, start.plusSeconds(dischargingDuration)),
            null,
            deviceInfo,
        ),
    )
}

/**
 * Matches on each item's bootCycleId; an empty log gives false.
 */
internal fun HealthLog<WearingTime>.containsItemOfBootCycle(bootCycleId: Long) =
    items.any { it.context.interval.bootCycleId == bootCycleId }
