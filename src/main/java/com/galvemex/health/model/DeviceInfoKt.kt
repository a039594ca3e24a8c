/*
 * Helpers for maps keyed by DeviceInfo: one merges the phone-ear values into a single entry, and
 * the others test and filter per-device results.
 */
@file:JvmName("DeviceInfoKt")

package com.galvemex.health.model

import com.galvemex.health.MetricType
import com.galvemex.health.common.Result
import com.galvemex.health.common.isSuccess
import com.galvemex.health.log.extension.defaultItem
import com.galvemex.health.model.log.HealthValue

// Sums the values of the phone-ear devices into a single entry keyed by deviceInfo
internal fun <T : HealthValue<T>> Map<DeviceInfo, T>.combined(
    deviceInfo: DeviceInfo,
    type: MetricType
): Map<DeviceInfo, T> {
    val phoneValues = this.filterKeys { info ->
        info.isPhoneEar
    }
    // With no phone-ear keys the result still has exactly one entry, the default item for the
    // metric type.
    if (phoneValues.isEmpty()) {
        return mapOf(deviceInfo to defaultItem(type))
    } else {
        // reduce needs a non-empty collection, and the check above ensures that. For example,
        // phone-ear values a and b give a.plus(b).
        val combinedItem = phoneValues.values.reduce{ acc, item ->
            acc.plus(item)
        }
        return mapOf(deviceInfo to combinedItem)
    }
}

internal fun Map<DeviceInfo, Result<*>>.isAnySuccess(): Boolean {
    // An empty map gives false, the same result any would give.
    return if (isEmpty()) {
        false
    } else {
        any { (_, result) ->
            result.isSuccess
        }
    }
}

internal fun <T> Map<DeviceInfo, Result<T>>.filterFailure(): Map<DeviceInfo, Result.Success<T>> {
    // Failed results, where successOrNull is null, are dropped, so the returned map can be smaller
    // than the input or empty.
    return mapNotNull { (deviceInfo, result) ->
        result.successOrNull?.let {
            deviceInfo to it
        }
    }.toMap()
}
