/*
 * Converts health records read from the device, the HC-prefixed models, into the generated data
 * lake client models, with one table type for each kind of record. Each list function maps its
 * input one-to-one with List.map. It wraps every record in a table item that carries the sequence
 * number, and the matching toDataLoggingItem overload builds the payload. Records come in two
 * shapes. Some carry their own seqNo and bootCycleId, and the boot cycle id goes into the payload.
 * Others are wrapped in BootCycleOwner: the wrapper's bootCycleId and seqNo go on the outer item,
 * and only the wrapped data becomes the payload.
 */
package com.galvemex.health.datalogging

import com.galvemex.datalake.client.models.SchemasMobileSdkHealthChargingPeriodTimeTable100ChargingPeriodTimeItem;
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthChargingPeriodTimeTable100ChargingPeriodTimeItemChargingPeriodTime;
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthHeartRateMeasurementsTable100HeartRateMeasurementsItem;
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthHeartRateMeasurementsTable100HeartRateMeasurementsItemHeartRateMeasurements;
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthHeartRateMeasurementsTemperatureTable110HeartRateMeasurementsTemperatureItem;
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthHeartRateMeasurementsTemperatureTable110HeartRateMeasurementsTemperatureItemHeartRateMeasurementsTemperature;
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingActivityTimeTable110IntervalLoggingActivityTimeItem;
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingActivityTimeTable110IntervalLoggingActivityTimeItemIntervalLoggingActivityTime;
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingAmbientClassificationTable110IntervalLoggingAmbientClassificationItem;
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingAmbientClassificationTable110IntervalLoggingAmbientClassificationItemIntervalLoggingAmbientClassification;
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingEnergyExpenditureTable110IntervalLoggingEnergyExpenditureItem;
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingEnergyExpenditureTable110IntervalLoggingEnergyExpenditureItemIntervalLoggingEnergyExpenditure;
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingRunningDistanceTable110IntervalLoggingRunningDistanceItem;
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingRunningDistanceTable110IntervalLoggingRunningDistanceItemIntervalLoggingRunningDistance;
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingStepCountTable110IntervalLoggingStepCountItem;
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingStepCountTable110IntervalLoggingStepCountItemIntervalLoggingStepCount;
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingStreamingTimeTable120IntervalLoggingStreamingTimeItem;
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingStreamingTimeTable120IntervalLoggingStreamingTimeItemIntervalLoggingStreamingTime;
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingTimeTable100IntervalLoggingTimeItem;
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingTimeTable100IntervalLoggingTimeItemIntervalLoggingTime;
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingWalkingDistanceTable110IntervalLoggingWalkingDistanceItem;
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingWalkingDistanceTable110IntervalLoggingWalkingDistanceItemIntervalLoggingWalkingDistance;
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthUsagePeriodDoubleTapTable110UsagePeriodDoubleTapItem;
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthUsagePeriodDoubleTapTable110UsagePeriodDoubleTapItemUsagePeriodDoubleTap;
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthUsagePeriodExerciseMinutesTable110UsagePeriodExerciseMinutesItem;
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthUsagePeriodExerciseMinutesTable110UsagePeriodExerciseMinutesItemUsagePeriodExerciseMinutes;
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthUsagePeriodTimeTable100UsagePeriodTimeItem;
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthUsagePeriodTimeTable100UsagePeriodTimeItemUsagePeriodTime;
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthUsagePeriodUnixTimeOfBootTable110UsagePeriodUnixTimeOfBootItem;
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthUsagePeriodUnixTimeOfBootTable110UsagePeriodUnixTimeOfBootItemUsagePeriodUnixTimeOfBoot;
import com.galvemex.health.model.device.BootCycleOwner;
import com.galvemex.health.model.device.HCChargingPeriod;
import com.galvemex.health.model.device.HCHeartRate;
import com.galvemex.health.model.device.HCIntervalLoggingActivityTime;
import com.galvemex.health.model.device.HCIntervalLoggingAmbientTime;
import com.galvemex.health.model.device.HCIntervalLoggingEnergy;
import com.galvemex.health.model.device.HCIntervalLoggingRunningDistance;
import com.galvemex.health.model.device.HCIntervalLoggingStepCount;
import com.galvemex.health.model.device.HCIntervalLoggingStreamingTime;
import com.galvemex.health.model.device.HCIntervalLoggingTime;
import com.galvemex.health.model.device.HCIntervalLoggingWalkingDistance;
import com.galvemex.health.model.device.HCTemperature;
import com.galvemex.health.model.device.HCUsagePeriodExerciseMinutes;
import com.galvemex.health.model.device.HCUsagePeriodsDoubleTapStats;
import com.galvemex.health.model.device.HCUsagePeriodsTime;
import com.galvemex.health.model.device.HCUsagePeriodsTimeOfBoot

/**
 * The object holds no fields, so its functions can be called in any order and always give the same
 * output for the same input. Each list function keeps the input's size and order, returns an empty
 * list for an empty input, and does not filter, sort or deduplicate, so duplicate seqNo values
 * pass through. The first function, for charging periods, uses the flat shape: item(seqNo,
 * payload), with the boot cycle id inside the payload.
 */
object DataLoggingMapper {
    // region DataLogging
    fun toDataLoggingChargingPeriods(data: List<HCChargingPeriod>) =
        data.map { SchemasMobileSdkHealthChargingPeriodTimeTable100ChargingPeriodTimeItem(it.seqNo, toDataLoggingItem(it)) }

    /**
     * Flat shape, like charging periods: the outer item gets only it.seqNo, and the whole record
     * is passed to the HCUsagePeriodsTime overload, which copies bootCycleId into the payload.
     */
    fun toDataLoggingUsagePeriodsTime(data: List<HCUsagePeriodsTime>) =
        data.map { SchemasMobileSdkHealthUsagePeriodTimeTable100UsagePeriodTimeItem(it.seqNo, toDataLoggingItem(it)) }

    /**
     * Wrapped shape: each BootCycleOwner gives bootCycleId and seqNo to the outer item and its
     * data to the payload. For example, two owners with bootCycleId 3 and seqNo 7 and 8 produce
     * two items, (3, 7, payload) and then (3, 8, payload), in that order.
     */
    fun toDataLoggingUsagePeriodsTimeOfBoot(data: List<BootCycleOwner<HCUsagePeriodsTimeOfBoot>>) =
        data.map {
            // The arguments are positional, so their order must follow the generated constructor.
            // If bootCycleId and seqNo share a type, swapping them would still compile but would
            // write each value into the other's column.
            SchemasMobileSdkHealthUsagePeriodUnixTimeOfBootTable110UsagePeriodUnixTimeOfBootItem(
                it.bootCycleId,
                it.seqNo,
                toDataLoggingItem(it.data)
            )
        }

    /**
     * Same wrapped shape as the time-of-boot mapping; only the table and payload types differ.
     */
    fun toDataLoggingUsagePeriodsDoubleTapStats(data: List<BootCycleOwner<HCUsagePeriodsDoubleTapStats>>) =
        data.map {
            SchemasMobileSdkHealthUsagePeriodDoubleTapTable110UsagePeriodDoubleTapItem(
                it.bootCycleId,
                it.seqNo,
                toDataLoggingItem(it.data)
            )
        }

    /**
     * Same wrapped shape; the payload is built from the four counters of
     * HCUsagePeriodExerciseMinutes.
     */
    fun toDataLoggingUsagePeriodsExerciseMinutes(data: List<BootCycleOwner<HCUsagePeriodExerciseMinutes>>) =
        data.map {
            SchemasMobileSdkHealthUsagePeriodExerciseMinutesTable110UsagePeriodExerciseMinutesItem(
                it.bootCycleId,
                it.seqNo,
                toDataLoggingItem(it.data)
            )
        }

    /**
     * Builds the charging-period payload, reading the boot cycle id from the record itself rather
     * than from a wrapper. The state is passed through the toDataLoggingState extension instead of
     * being copied as is.
     */
    fun toDataLoggingItem(data: HCChargingPeriod) = SchemasMobileSdkHealthChargingPeriodTimeTable100ChargingPeriodTimeItemChargingPeriodTime(
        data.bootCycleId,
        data.startTime,
        data.duration,
        data.state.toDataLoggingState()
    )

    /**
     * Copies bootCycleId, startTime and duration by position, so this order must match the
     * constructor's parameters.
     */
    fun toDataLoggingItem(data: HCUsagePeriodsTime) = SchemasMobileSdkHealthUsagePeriodTimeTable100UsagePeriodTimeItemUsagePeriodTime(
        data.bootCycleId,
        data.startTime,
        data.duration
    )

    /**
     * The payload holds only unixTimeOfBoot. The boot cycle id and seqNo for this record go on the
     * outer item that toDataLoggingUsagePeriodsTimeOfBoot builds.
     */
    fun toDataLoggingItem(data: HCUsagePeriodsTimeOfBoot) =
        SchemasMobileSdkHealthUsagePeriodUnixTimeOfBootTable110UsagePeriodUnixTimeOfBootItemUsagePeriodUnixTimeOfBoot(
            data.unixTimeOfBoot
        )

    /**
     * Copies count and accumulatedLatency as they are; nothing such as an average latency per tap
     * is computed here.
     */
    fun toDataLoggingItem(data: HCUsagePeriodsDoubleTapStats) =
        SchemasMobileSdkHealthUsagePeriodDoubleTapTable110UsagePeriodDoubleTapItemUsagePeriodDoubleTap(
            data.count,
            data.accumulatedLatency
        )

    /**
     * Passes the four counters in the order moderate automatic, moderate manual, vigorous
     * automatic, vigorous manual; reordering them would move values between columns without a
     * compile error if the types match.
     */
    fun toDataLoggingItem(data: HCUsagePeriodExerciseMinutes) =
        SchemasMobileSdkHealthUsagePeriodExerciseMinutesTable110UsagePeriodExerciseMinutesItemUsagePeriodExerciseMinutes(
            data.moderateAutomatic,
            data.moderateManual,
            data.vigorousAutomatic,
            data.vigorousManual
        )

    /**
     * Wrapped shape for activity times. Kotlin picks the toDataLoggingItem overload from the
     * static type of it.data, so the list's element type decides which payload is built.
     */
    fun toDataLoggingActivityTimes(data: List<BootCycleOwner<HCIntervalLoggingActivityTime>>) =
        data.map {
            SchemasMobileSdkHealthIntervalLoggingActivityTimeTable110IntervalLoggingActivityTimeItem(
                it.bootCycleId,
                it.seqNo,
                toDataLoggingItem(it.data)
            )
        }

    /**
     * Wrapped shape; the ambient-time records map to the ambient classification table types.
     */
    fun toDataLoggingAmbientTimes(data: List<BootCycleOwner<HCIntervalLoggingAmbientTime>>) =
        data.map {
            SchemasMobileSdkHealthIntervalLoggingAmbientClassificationTable110IntervalLoggingAmbientClassificationItem(
                it.bootCycleId,
                it.seqNo,
                toDataLoggingItem(it.data)
            )
        }

    /**
     * Wrapped shape; each record's data becomes an energy expenditure payload.
     */
    fun toDataLoggingEnergies(data: List<BootCycleOwner<HCIntervalLoggingEnergy>>) =
        data.map {
            SchemasMobileSdkHealthIntervalLoggingEnergyExpenditureTable110IntervalLoggingEnergyExpenditureItem(
                it.bootCycleId,
                it.seqNo,
                toDataLoggingItem(it.data)
            )
        }

    /**
     * Wrapped shape for running distances; the payload holds a single distance value.
     */
    fun toDataLoggingRunningDistances(data: List<BootCycleOwner<HCIntervalLoggingRunningDistance>>) =
        data.map {
            SchemasMobileSdkHealthIntervalLoggingRunningDistanceTable110IntervalLoggingRunningDistanceItem(
                it.bootCycleId,
                it.seqNo,
                toDataLoggingItem(it.data)
            )
        }

    /**
     * Wrapped shape; the step counts are split by activity level in the payload.
     */
    fun toDataLoggingSteps(data: List<BootCycleOwner<HCIntervalLoggingStepCount>>) =
        data.map {
            SchemasMobileSdkHealthIntervalLoggingStepCountTable110IntervalLoggingStepCountItem(
                it.bootCycleId,
                it.seqNo,
                toDataLoggingItem(it.data)
            )
        }

    /**
     * Wrapped shape; the streaming-time table types used here carry 120 in their names, while most
     * other wrapped tables here carry 110.
     */
    fun toDataLoggingStreamingTimes(data: List<BootCycleOwner<HCIntervalLoggingStreamingTime>>) =
        data.map {
            SchemasMobileSdkHealthIntervalLoggingStreamingTimeTable120IntervalLoggingStreamingTimeItem(
                it.bootCycleId,
                it.seqNo,
                toDataLoggingItem(it.data)
            )
        }

    /**
     * Flat shape: the record gives its own seqNo to the outer item, and the HCIntervalLoggingTime
     * overload puts its bootCycleId into the payload.
     */
    fun toDataLoggingIntervalTimes(data: List<HCIntervalLoggingTime>) =
        data.map {
            SchemasMobileSdkHealthIntervalLoggingTimeTable100IntervalLoggingTimeItem(
                it.seqNo,
                toDataLoggingItem(it)
            )
        }

    /**
     * Wrapped shape for walking distances, built the same way as running distances.
     */
    fun toDataLoggingWalkingDistances(data: List<BootCycleOwner<HCIntervalLoggingWalkingDistance>>) =
        data.map {
            SchemasMobileSdkHealthIntervalLoggingWalkingDistanceTable110IntervalLoggingWalkingDistanceItem(
                it.bootCycleId,
                it.seqNo,
                toDataLoggingItem(it.data)
            )
        }

    /**
     * Flat shape: the outer item gets it.seqNo, and the heart-rate payload carries the boot cycle
     * id taken from the record.
     */
    fun toDataLoggingHeartRate(data: List<HCHeartRate>) =
        data.map {
            SchemasMobileSdkHealthHeartRateMeasurementsTable100HeartRateMeasurementsItem(it.seqNo, toDataLoggingItem(it))
        }

    /**
     * Wrapped shape; the temperature records map to table types named for heart rate measurement
     * temperature.
     */
    fun toDataLoggingTemperature(data: List<BootCycleOwner<HCTemperature>>) =
        data.map {
            SchemasMobileSdkHealthHeartRateMeasurementsTemperatureTable110HeartRateMeasurementsTemperatureItem(
                it.bootCycleId,
                it.seqNo,
                toDataLoggingItem(it.data)
            )
        }

    /**
     * Copies bootCycleId, startTime, heartRate and qualityFactor as they are, then converts
     * measurementMode with the toDataLoggingMode extension, which becomes the last constructor
     * argument.
     */
    fun toDataLoggingItem(data: HCHeartRate) =
        SchemasMobileSdkHealthHeartRateMeasurementsTable100HeartRateMeasurementsItemHeartRateMeasurements(
            data.bootCycleId,
            data.startTime,
            data.heartRate,
            data.qualityFactor,
            data.measurementMode.toDataLoggingMode()
        )

    /**
     * Copies the two temperature readings, temperatureBte and temperatureIte, in that order and
     * without any unit conversion.
     */
    fun toDataLoggingItem(data: HCTemperature) =
        SchemasMobileSdkHealthHeartRateMeasurementsTemperatureTable110HeartRateMeasurementsTemperatureItemHeartRateMeasurementsTemperature(
            data.temperatureBte,
            data.temperatureIte
        )

    /**
     * Passes seven values by position: the three activity levels, no activity, the two positions
     * and off-body detection. Their order must match the generated constructor.
     */
    fun toDataLoggingItem(data: HCIntervalLoggingActivityTime) =
        SchemasMobileSdkHealthIntervalLoggingActivityTimeTable110IntervalLoggingActivityTimeItemIntervalLoggingActivityTime(
            data.lowActivity,
            data.mediumActivity,
            data.highActivity,
            data.noActivity,
            data.uprightPosition,
            data.recumbentPosition,
            data.offBodyDetection
        )

    /**
     * Passes eight values: seven ambient classes followed by inputLevel, which must stay last to
     * match the constructor.
     */
    fun toDataLoggingItem(data: HCIntervalLoggingAmbientTime) =
        SchemasMobileSdkHealthIntervalLoggingAmbientClassificationTable110IntervalLoggingAmbientClassificationItemIntervalLoggingAmbientClassification(
            data.speechInQuiet,
            data.quiet,
            data.speechInNoise,
            data.noise,
            data.reverberantSpeech,
            data.inCar,
            data.music,
            data.inputLevel
        )

    /**
     * Passes normal, automatic exercise, manual exercise and bmr energy values in that order.
     */
    fun toDataLoggingItem(data: HCIntervalLoggingEnergy) =
        SchemasMobileSdkHealthIntervalLoggingEnergyExpenditureTable110IntervalLoggingEnergyExpenditureItemIntervalLoggingEnergyExpenditure(
            data.normal,
            data.exerciseAutomatic,
            data.exerciseManual,
            data.bmr
        )

    /**
     * The payload holds only the distance; the boot cycle id and seqNo are set on the outer item.
     */
    fun toDataLoggingItem(data: HCIntervalLoggingRunningDistance) =
        SchemasMobileSdkHealthIntervalLoggingRunningDistanceTable110IntervalLoggingRunningDistanceItemIntervalLoggingRunningDistance(
            data.distance
        )

    /**
     * Passes the low, medium and high activity step counts in that order.
     */
    fun toDataLoggingItem(data: HCIntervalLoggingStepCount) =
        SchemasMobileSdkHealthIntervalLoggingStepCountTable110IntervalLoggingStepCountItemIntervalLoggingStepCount(
            data.lowActivity,
            data.mediumActivity,
            data.highActivity
        )

    /**
     * Passes eight streaming-source values by position, from mediaStreamer to airstreamMic;
     * inserting or reordering a field here would shift every later value into another column.
     */
    fun toDataLoggingItem(data: HCIntervalLoggingStreamingTime) =
        SchemasMobileSdkHealthIntervalLoggingStreamingTimeTable120IntervalLoggingStreamingTimeItemIntervalLoggingStreamingTime(
            data.mediaStreamer,
            data.bleAudioBroadcast,
            data.btA2dp,
            data.btHfpPhone,
            data.btHfpVoiceAssistance,
            data.rogerSchool,
            data.rogerAdult,
            data.airstreamMic
        )

    /**
     * Copies bootCycleId, startTime and duration by position, the same shape as the usage-period
     * time payload but into the interval-logging model.
     */
    fun toDataLoggingItem(data: HCIntervalLoggingTime) =
        SchemasMobileSdkHealthIntervalLoggingTimeTable100IntervalLoggingTimeItemIntervalLoggingTime(
            data.bootCycleId,
            data.startTime,
            data.duration
        )

    /**
     * The payload holds only the distance, just as for running distances.
     */
    fun toDataLoggingItem(data: HCIntervalLoggingWalkingDistance) =
        SchemasMobileSdkHealthIntervalLoggingWalkingDistanceTable110IntervalLoggingWalkingDistanceItemIntervalLoggingWalkingDistance(
            data.distance
        )
    // endregion DataLogging
}
