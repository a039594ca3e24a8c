package com.galvemex.health.log

import com.galvemex.health.MetricType
import com.galvemex.health.common.DateInterval

/**
 * Metadata related to the synchronized [HealthLog] data.
 *
 * @property syncedDateIntervals A list of intervals that were synchronized with the data.
 */
data class HealthLogMetadata(
    val metric: MetricType,
    val interval: DateInterval,
    val syncedDateIntervals: List<DateInterval>,
) {

    /**
     * Evaluated on each read. The empty check must come first: on an empty list containsInterval
     * returns false, which would report PARTIAL instead of NONE.
     */
    val syncStatus: SyncStatus
        get() = when {
            // No synchronized interval available
            syncedDateIntervals.isEmpty() -> {
                SyncStatus.NONE
            }

            // Requested interval is included into a synchronized interval
            syncedDateIntervals.containsInterval(interval) -> {
                SyncStatus.COMPLETE
            }

            // Requested interval is NOT included in any synchronized interval
            else -> {
                SyncStatus.PARTIAL
            }
        }

    private fun List<DateInterval>.containsInterval(
        interval: DateInterval
    ): Boolean {
        // A single synced interval must contain the whole requested interval; synced intervals
        // that only cover it together still give PARTIAL.
        return any { syncedDateInterval ->
            syncedDateInterval.interval.contains(interval.interval)
        }
    }

    /**
     * Specifies the synchronization status with the devices for the requested data.
     */
    enum class SyncStatus {

        /**
         * The synchronization occurred with the devices, data are available and complete.
         */
        COMPLETE,

        /**
         * The synchronization occurred with the devices, data are partially available.
         */
        PARTIAL,

        /**
         * No data synchronization done with the devices, no data available.
         */
        NONE
    }
}
