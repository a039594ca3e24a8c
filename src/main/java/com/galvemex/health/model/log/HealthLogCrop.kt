package com.galvemex.health.model.log

import com.galvemex.health.log.extension.rationValue
import com.galvemex.health.model.DeviceLogItemContext
import com.galvemex.health.utils.datetime.Interval

/**
 * Removes the parts of the items that fall into [excluded] (for example the ranges in which sync
 * was disabled). An item that overlaps none keeps its value; one that does is replaced by the
 * remaining parts of its span, together holding the value's share of the time they keep. The parts
 * are rationed in whole seconds and rounded one by one, so the last takes what the others leave.
 */
fun <T : HealthValue<T>> HealthLog<T>.crop(excluded: List<Interval>): HealthLog<T> =
    HealthLog(items.flatMap { item ->
        val end = item.context.reconstructedTime.end
        val span = Interval.of(end.minusSeconds(item.context.interval.duration.toLong()), end)
        if (excluded.none { it.overlaps(span) }) listOf(item)
        else span.split(excluded).let { kept ->
            val parts = kept.mapNotNull { item.rationValue(it) }
            val share = item.value.multiply(kept.sumOf { it.toDuration().toNanos() }.toDouble() / span.toDuration().toNanos())
            parts.dropLast(1) + parts.takeLast(1).map { last -> last.copy(value = parts.dropLast(1).fold(share) { rest, part -> rest - part.value }) }
        }
    })

/**
 * The item at [index] when it belongs to the same interval and device as [context], otherwise the
 * first item that does; null when none does.
 */
fun <T : HealthValue<T>> List<HealthLog.Item<T>>.findByContextIndexedOrNull(index: Int, context: DeviceLogItemContext): HealthLog.Item<T>? {
    fun HealthLog.Item<T>.matches() = this.context.interval == context.interval && this.context.deviceInfo == context.deviceInfo
    return getOrNull(index)?.takeIf { it.matches() } ?: firstOrNull { it.matches() }
}
