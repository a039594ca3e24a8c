package com.galvemex.health.utils

import com.galvemex.health.component.service.sync.state.SyncEnabledState
import com.galvemex.health.component.service.sync.state.isDisabled
import com.galvemex.health.utils.datetime.Interval
import java.time.Instant

/**
 * Turns the recorded sync state changes into the ranges in which sync was disabled: each range
 * runs from a change to DISABLED up to the next change to ENABLED, or to [end].
 */
fun Map<Instant, SyncEnabledState>.createSyncDisabledIntervals(end: Instant): List<Interval> {
    val result = mutableListOf<Interval>()
    var disabledSince: Instant? = null
    entries.sortedBy { it.key }.forEach { (changedAt, state) ->
        if (state.isDisabled()) {
            disabledSince = disabledSince ?: changedAt
        } else {
            disabledSince?.let { if (it < changedAt) result.add(Interval.of(it, changedAt)) }
            disabledSince = null
        }
    }
    disabledSince?.let { if (it < end) result.add(Interval.of(it, end)) }
    return result
}
