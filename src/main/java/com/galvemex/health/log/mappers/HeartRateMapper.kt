/*
 * Turns device heart-rate samples into a HealthLog of HeartRate items, each carrying a
 * reconstructed timestamp and a device context. First the boot cycle ids in the samples are
 * checked against the given boot cycles, and any missing ids are only logged. Zero readings are
 * then dropped. Each boot cycle's samples go through reconstructMeasurementTime, and every
 * reconstructed time is paired with the sample at the same index. Samples whose boot cycle is not
 * in the list are reported but never picked up by the loop, so they are left out of the result.
 */
package com.galvemex.health.log.mappers

import com.galvemex.health.log.MeasurementTime
import com.galvemex.health.log.reconstructMeasurementTime
import com.galvemex.health.logger.logE
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.DeviceLogItemContext
import com.galvemex.health.model.bootcycle.BootCycle
import com.galvemex.health.model.cache.DeviceDataSet
import com.galvemex.health.model.cache.deviceInfo
import com.galvemex.health.model.device.HCHeartRate
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HeartRate
import com.galvemex.health.model.log.ReconstructedTime

private const val TAG = "HeartRateMapper"

/**
 * Delegates to the overload, using this data set's deviceInfo and the heartRate list from
 * heartRateLogsData.
 */
fun DeviceDataSet.extractHeartRateHealthLog(bootCycles: List<BootCycle>): HealthLog<HeartRate> =
    extractHeartRateHealthLog(deviceInfo, bootCycles, heartRateLogsData.heartRate)

fun extractHeartRateHealthLog(
    deviceInfo: DeviceInfo,
    bootCycles: List<BootCycle>,
    heartRateList: List<HCHeartRate>
): HealthLog<HeartRate> {
    // The check runs on the unfiltered list, so zero-value samples with an unknown boot cycle are
    // reported too; it only logs and never stops the mapping.
    checkAvailableBootCycles(bootCycles, heartRateList)
    val healthLogItems = mutableListOf<HealthLog.Item<HeartRate>>()
    val sanitizedHeartRateList = heartRateList.filterZeroValues()

    // Output order follows the order of bootCycles first, then the sample order within each boot
    // cycle.
    bootCycles.forEach { bootCycle ->
        sanitizedHeartRateList
            .filter { heartRate -> heartRate.bootCycleId == bootCycle.id }
            .run {
                // Times are paired with samples by index, so results must come back in input
                // order; a result longer than the filtered list would make this[index] throw
                // IndexOutOfBoundsException.
                extractHeartRateReconstructedTime(bootCycle, this)
                    .forEachIndexed { index, reconstructedTime ->
                        val measurement = this[index]
                        // Only boot cycle id and start time go into the interval, since a
                        // heart-rate sample is treated as an instant (MeasurementTime.Instant) and
                        // has no duration.
                        val deviceLogItemContext = DeviceLogItemContext(
                            interval = DeviceLogItemContext.Interval(measurement.bootCycleId, measurement.startTime),
                            reconstructedTime = reconstructedTime,
                            sequenceNumber = measurement.seqNo,
                            deviceInfo = deviceInfo
                        )
                        healthLogItems.add(HealthLog.Item(measurement.toHealthValueModel(), deviceLogItemContext))
                    }
            }
    }

    return HealthLog(healthLogItems)
}

/**
 * Helper method to transform [HCHeartRate] interval-based time into [ReconstructedTime] (timestamped)
 */
private fun extractHeartRateReconstructedTime(
    bootCycle: BootCycle,
    samHeartRateItems: List<HCHeartRate>
) = reconstructMeasurementTime(
    bootCycle,
    samHeartRateItems.map { HCHeartRate -> MeasurementTime.Instant(HCHeartRate.startTime) }
)

/**
 * Helper method to check if a 'bootcycle id' referenced from the [heartRateMeasurements] exists in the
 * [persistedBootCycles]. In case there are 'bootcycle ids' that are not found, log an error
 */
private fun checkAvailableBootCycles(persistedBootCycles: List<BootCycle>, heartRateMeasurements: List<HCHeartRate>) {
    // distinct makes each missing id appear once; for example, sample ids [3, 3, 5] with persisted
    // ids [3] give [5].
    val measurementBootCycles = heartRateMeasurements.map { it.bootCycleId }.distinct()
    val bootCycleIds = persistedBootCycles.map { it.id }
    val notAvailableBootCycleIds = measurementBootCycles.minus(bootCycleIds)
    if (notAvailableBootCycleIds.isNotEmpty()) {
        logE(TAG, DebugMessage.publicMessage("HeartRate mapping Error: Not existing BootCycles detected:"))
        // Each missing id is logged as its own public error line after the header line.
        notAvailableBootCycleIds.forEach { bootCycleId -> logE(TAG, DebugMessage.publicMessage(bootCycleId.toString())) }
    }
}

/**
 * Transform [HCHeartRate] to its Health Value model
 */
fun HCHeartRate.toHealthValueModel(): HeartRate {
    return HeartRate(heartRate, qualityFactor, this.measurementMode.toHealthValueModel())
}

/**
 * Transform [HCHeartRate.MeasurementMode] to its Health Value model [HeartRate.MeasurementMode]
 */
fun HCHeartRate.MeasurementMode.toHealthValueModel(): HeartRate.MeasurementMode {
    // The when is used as a value, so it must cover every HCHeartRate.MeasurementMode; adding a
    // device mode without a branch here fails to compile.
    return when (this) {
        HCHeartRate.MeasurementMode.PERIODIC_NORMAL -> HeartRate.MeasurementMode.PERIODIC_NORMAL
        HCHeartRate.MeasurementMode.PERIODIC_RESTING -> HeartRate.MeasurementMode.PERIODIC_RESTING
        HCHeartRate.MeasurementMode.EXERCISE_MINUTES_MANUAL -> HeartRate.MeasurementMode.EXERCISE_MANUAL
        HCHeartRate.MeasurementMode.EXERCISE_MINUTES_AUTOMATIC -> HeartRate.MeasurementMode.EXERCISE_AUTOMATIC
    }
}



/**
 * Samples with heartRate 0 are dropped; for example, readings [0, 72, 0] leave only [72].
 */
private fun List<HCHeartRate>.filterZeroValues(): List<HCHeartRate> = filter { it.heartRate != 0 }
