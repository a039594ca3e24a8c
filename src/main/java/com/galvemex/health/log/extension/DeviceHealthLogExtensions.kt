/*
 * Fills per-device health log maps and trims their items: an empty map becomes one empty entry for
 * each given device, and items from listed boot cycles are dropped, either from a single log or
 * from every device's log.
 */
package com.galvemex.health.log.extension

import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HealthValue

public fun <T> Map<DeviceInfo, T>.orEmpty(devices: Set<DeviceInfo>, emptyCreator: () -> T): Map<DeviceInfo, T> {
    return if (isEmpty())
        // Only a wholly empty map is filled; a non-empty map missing some devices comes back
        // unchanged.
        devices.associateWith { emptyCreator() }
    else
        this
}

public fun <T : HealthValue<T>> Map<DeviceInfo, HealthLog<T>>.orEmpty(
    devices: Set<DeviceInfo>
): Map<DeviceInfo, HealthLog<T>> {
    return if (isEmpty()) {
        devices.associateWith { HealthLog(emptyList()) }
    } else {
        this
    }
}

public fun <T : HealthValue<T>> Map<DeviceInfo, HealthLog<T>>.filterBootCycles(
    ignored: List<Long>
): Map<DeviceInfo, HealthLog<T>> {
    return mapValues { it.value.filterBootCycles(ignored) }
}

public fun <T : HealthValue<T>> HealthLog<T>.filterBootCycles(ignored: List<Long>): HealthLog<T> {
    // Each item is dropped when its interval's bootCycleId appears in ignored; this scans the list
    // once per item.
    return HealthLog<T>(items.filterNot { ignored.contains(it.context.interval.bootCycleId) })
}
