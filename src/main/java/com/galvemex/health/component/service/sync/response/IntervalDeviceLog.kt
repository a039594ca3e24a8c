/*
 * Holds the interval log read from a device as one time table plus tables that run parallel to it
 * by index, together with the sequence numbers that the log spans. Filtering keeps the positions
 * whose time entry lies outside the given boot cycles and picks those same positions from every
 * table.
 */
package com.galvemex.health.component.service.sync.response

import com.galvemex.health.component.service.sync.SeqNumbers
import com.galvemex.health.component.service.sync.update
import com.galvemex.health.model.device.HCIntervalLoggingActivityTime
import com.galvemex.health.model.device.HCIntervalLoggingAmbientTime
import com.galvemex.health.model.device.HCIntervalLoggingEnergy
import com.galvemex.health.model.device.HCIntervalLoggingRunningDistance
import com.galvemex.health.model.device.HCIntervalLoggingStepCount
import com.galvemex.health.model.device.HCIntervalLoggingStreamingTime
import com.galvemex.health.model.device.HCIntervalLoggingTime
import com.galvemex.health.model.device.HCIntervalLoggingWalkingDistance

/** The interval log of a device: the interval times and the tables parallel to them. */
internal data class IntervalDeviceLog(
    val intervalLoggingTimeTable: List<HCIntervalLoggingTime>,
    val intervalLoggingStepCountTable: List<HCIntervalLoggingStepCount>,
    val intervalLoggingWalkingDistanceTable: List<HCIntervalLoggingWalkingDistance>,
    val intervalLoggingRunningDistanceTable: List<HCIntervalLoggingRunningDistance>,
    val intervalLoggingStreamingTimeTable: List<HCIntervalLoggingStreamingTime>,
    val intervalLoggingAmbientTimeTable: List<HCIntervalLoggingAmbientTime>,
    val intervalLoggingActivityLevelTimeTable: List<HCIntervalLoggingActivityTime>,
    val intervalLoggingEnergyTable: List<HCIntervalLoggingEnergy>,
    override val seqNumbers: SeqNumbers,
) : DeviceLog<IntervalDeviceLog> {
    /** Drops the intervals of the given boot cycles with the entries parallel to them. */
    override fun filterLogsOf(bootCycles: List<Long>): IntervalDeviceLog {
        // The entry at position i in the time table belongs with position i in each other table.
        // For example, boot cycles [1, 1, 2] filtered by [1] keep index [2].
        val kept = intervalLoggingTimeTable.indices.filter { intervalLoggingTimeTable[it].bootCycleId !in bootCycles }
        // A table the device sent empty stays empty instead of being indexed. A non-empty table
        // shorter than the time table throws IndexOutOfBoundsException when asked for a kept index
        // beyond its end.
        fun <T> List<T>.keep() = if (isEmpty()) this else kept.map { this[it] }
        // update receives the number of intervals dropped: 3 − 1 = 2 in the example above.
        return IntervalDeviceLog(
            intervalLoggingTimeTable.keep(), intervalLoggingStepCountTable.keep(), intervalLoggingWalkingDistanceTable.keep(),
            intervalLoggingRunningDistanceTable.keep(), intervalLoggingStreamingTimeTable.keep(), intervalLoggingAmbientTimeTable.keep(),
            intervalLoggingActivityLevelTimeTable.keep(), intervalLoggingEnergyTable.keep(),
            seqNumbers.update(intervalLoggingTimeTable.size - kept.size),
        )
    }
}
