package com.galvemex.health.model

import com.galvemex.health.MetricType
import com.galvemex.health.utils.RedactionUtils
import com.galvemex.health.utils.datetime.Interval
import java.util.UUID

/**
 * A time range for which the records of one metric, device and source are known to be stored.
 */
data class HealthLogCacheState(
    val id: String,
    val deviceSerial: String,
    val source: Source,
    val type: MetricType,
    val interval: Interval,
) {
    override fun toString(): String =
        "HealthLogCacheState(id=$id, deviceSerial=${RedactionUtils.redactIfNeeded(deviceSerial)}, source=$source, type=$type, interval=$interval)"

    companion object {
        fun create(deviceSerial: String, source: Source, type: MetricType, interval: Interval) =
            HealthLogCacheState(UUID.randomUUID().toString(), deviceSerial, source, type, interval)
    }
}

/**
 * Merges states whose intervals connect into one state each. A state that connects to no other is
 * returned unchanged; a merged one is created anew with the first state's device, source and type.
 */
internal fun List<HealthLogCacheState>.combined(): List<HealthLogCacheState> {
    val result = mutableListOf<HealthLogCacheState>()
    sortedBy { it.interval.start }.forEach { state ->
        val last = result.lastOrNull()
        if (last != null && last.interval.isConnected(state.interval)) {
            val merged = Interval.of(last.interval.start, maxOf(last.interval.end, state.interval.end))
            result[result.lastIndex] = HealthLogCacheState.create(last.deviceSerial, last.source, last.type, merged)
        } else {
            result.add(state)
        }
    }
    return result
}
