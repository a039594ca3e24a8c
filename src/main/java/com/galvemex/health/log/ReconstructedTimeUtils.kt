package com.galvemex.health.log

import com.galvemex.health.model.bootcycle.BootCycle
import com.galvemex.health.model.log.ReconstructedTime
import java.time.Instant

/**
 * Converts a list of [MeasurementTime]s to a list of [ReconstructedTime]s using the
 * reconstruction data of the [BootCycle].
 *
 * If the [BootCycle.reconstructedTime] is exact, all times are reconstructed precisely
 * from the start of the boot cycle. Otherwise an approximate reconstruction is used.
 */
internal fun reconstructMeasurementTime(
    bootCycle: BootCycle,
    measurementTime: List<MeasurementTime>
): List<ReconstructedTime> {
    // Every accuracy other than EXACT takes the approximate path, which also handles a null start.
    return when (bootCycle.reconstructedTime.accuracy) {
        ReconstructedTime.Accuracy.EXACT -> reconstructExact(bootCycle, measurementTime)
        else -> reconstructApproximate(bootCycle, measurementTime)
    }
}

/**
 * Function to calculate exactly reconstructed times.
 *
 * The [BootCycle.reconstructedTime] value of the hearing instrument provides a precise
 * start time, to which the measurement start and duration are added.
 *
 * @param bootCycle the boot cycle containing the reconstructed time, total and charging duration
 * @param measurementTimeList the measurement time list of a value (e.g. VoluntarySwitchOff) object
 */
internal fun reconstructExact(
    bootCycle: BootCycle,
    measurementTimeList: List<MeasurementTime>
): List<ReconstructedTime> {
    // EXACT accuracy requires a start; a null start throws IllegalArgumentException with no
    // message.
    val reconstructedStart = bootCycle.reconstructedTime.start ?: throw IllegalArgumentException()

    val reconstructedTimeList = ArrayList<ReconstructedTime>(measurementTimeList.size)

    for (measurementTime in measurementTimeList) {
        // Offsets are seconds from the boot cycle start. Example: start 100 and duration 30 give
        // [start + 100 s, start + 130 s].
        val start = reconstructedStart.plusSeconds(measurementTime.start)
        val end = when (measurementTime) {
            // For instant value end equals start
            is MeasurementTime.Instant -> start
            is MeasurementTime.Interval -> start.plusSeconds(measurementTime.duration)
        }

        reconstructedTimeList.add(ReconstructedTime.createExactInterval(start, end))
    }
    return reconstructedTimeList
}

/**
 * Function to calculate approximated reconstructed times.
 *
 * Approximated time information might differ depending on completeness and
 * reliability. Therefore, the start of the [BootCycle.reconstructedTime] of the hearing
 * instrument has to be checked against null in order to choose the correct reconstruction method.
 *
 * @param bootCycle the boot cycle containing the reconstructed time, total and charging duration
 * @param measurementTimeList the measurement time list of a value (e.g. VoluntarySwitchOff) object
 */
internal fun reconstructApproximate(
    bootCycle: BootCycle,
    measurementTimeList: List<MeasurementTime>
): List<ReconstructedTime> {
    val reconstructedTime = bootCycle.reconstructedTime
    val startReconstructedTime = reconstructedTime.start
    val endReconstructedTime = reconstructedTime.end

    // Without a start time, times are reconstructed backwards from the end time
    if (startReconstructedTime == null) {
        val approximateReconstructedTimeList = ArrayList<ReconstructedTime>(measurementTimeList.size)
        for (measurementTime in measurementTimeList) {
            // Seconds between the measurement start and the boot cycle end. Example: total
            // duration 3600 and start 600 put the start 3000 s before the reconstructed end.
            val startTimeBeforeReconstruction = (bootCycle.totalDuration - measurementTime.start)

            var endTime = endReconstructedTime.minusSeconds(startTimeBeforeReconstruction)

            if (measurementTime is MeasurementTime.Interval) {
                endTime = endTime.plusSeconds(measurementTime.duration)
            }
            // Only one instant is passed: the measurement start for instant values, the
            // measurement end for interval values.
            approximateReconstructedTimeList.add(
                ReconstructedTime.createApproximateInterval(endTime)
            )
        }
        return approximateReconstructedTimeList
    }

    // Start times are reconstructed forwards from the start time
    val startTimeList = ArrayList<Instant>(measurementTimeList.size)
    // Starts are computed first so that an instant value can end at the following element's start.
    for (measurementTime in measurementTimeList) {
        startTimeList.add(
            startReconstructedTime.plusSeconds(
                measurementTime.start
            )
        )
    }

    // Determination of end times
    val approximateReconstructedTimeList = ArrayList<ReconstructedTime>(measurementTimeList.size)
    for (i in measurementTimeList.indices) {
        val measurementTime = measurementTimeList[i]
        // List order, not the start values, decides which start follows. The last instant value
        // ends chargingDuration seconds before the reconstructed end.
        var endTime: Instant

        if (measurementTime is MeasurementTime.Interval) {
            // Estimated start of the boot cycle based on total duration
            val startTimeBeforeReconstruction = bootCycle.totalDuration

            // Interval value ends after its start offset plus its duration
            endTime = reconstructedTime.end.minusSeconds(startTimeBeforeReconstruction)
            // The end is anchored at the reconstructed end minus totalDuration, not at the
            // reconstructed start, so it can differ from this entry's start plus its duration.
            endTime = endTime.plusSeconds(measurementTime.start)
            endTime = endTime.plusSeconds(measurementTime.duration)
        } else if (i + 1 <= startTimeList.lastIndex) {
            // Instant value lasts until the next measurement starts
            endTime = startTimeList[i + 1]
        } else {
            // Last instant value lasts until charging started
            endTime = reconstructedTime.end.minusSeconds(bootCycle.chargingDuration.toLong())
        }
        approximateReconstructedTimeList.add(
            ReconstructedTime.createApproximateInterval(startTimeList[i], endTime)
        )

    }
    return approximateReconstructedTimeList
}
