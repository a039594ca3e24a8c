package com.galvemex.mobilesdk.services.health

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DateInterval
import com.galvemex.mobilesdk.services.common.DayOfWeek
import java.time.Instant
import java.util.Date
import java.util.UUID

/** A value a hearing device logs or measures for a health metric. */
interface HealthValue

/** Steps counted per activity level. */
data class StepCount(val lowActivity: Int, val mediumActivity: Int, val highActivity: Int) : HealthValue

/** Time the device was worn, in seconds. */
data class UsageTime(val time: Int) : HealthValue

data class HeartRate(val heartRate: Int, val qualityFactor: Int, val measurementMode: MeasurementMode) : HealthValue

/** How a heart rate was measured. */
enum class MeasurementMode { EXERCISE_AUTOMATIC, EXERCISE_MANUAL, LIVE, PERIODIC_NORMAL, PERIODIC_RESTING, MINIMAL_DAILY_RESTING }

/** The lowest and highest heart rate measured in each measurement mode. */
data class HeartRateStatistics(val ranges: Map<MeasurementMode, HeartRateRange>) : HealthValue {
    data class HeartRateRange(val min: Int, val max: Int)
}

data class Distance(val walkingDistance: Int, val runningDistance: Int) : HealthValue

/** Time spent in each acoustic environment, and the input level. */
data class AmbientTime(
    val speechInQuiet: Int,
    val quiet: Int,
    val speechInNoise: Int,
    val noise: Int,
    val reverberantSpeech: Int,
    val inCar: Int,
    val music: Int,
    val inputLevel: Int,
) : HealthValue

data class AmbientTimeStatistics(
    val speechInQuiet: Int,
    val quiet: Int,
    val speechInNoise: Int,
    val noise: Int,
    val reverberantSpeech: Int,
    val inCar: Int,
    val music: Int,
) : HealthValue

/** Energy spent; active is the normal energy unless given. */
data class Energy(
    val normal: Int,
    val resting: Int,
    val exerciseAutomatic: Int,
    val exerciseManual: Int,
    val active: Int = normal,
    val total: Int = resting + active,
) : HealthValue

data class ActivityLevelTime(
    val noActivity: Int,
    val lowActivity: Int,
    val mediumActivity: Int,
    val highActivity: Int,
    val offBodyDetection: Int,
    val recumbentPosition: Int,
    val uprightPosition: Int,
) : HealthValue

/** The device a health value comes from. */
data class DeviceInfo(val serialNumber: String, val side: Side, val isPhoneEar: Boolean)

/** The logged records of one metric. */
data class HealthRecords<T : HealthValue>(val records: List<HealthRecord<T>>)

data class HealthRecord<T : HealthValue>(val value: T, val context: HealthRecordContext)

/** Where and when a record was logged. */
data class HealthRecordContext(
    val interval: HealthInterval,
    val reconstructedTime: HealthReconstructedTime,
    val sequenceNumber: Int?,
    val deviceInfo: DeviceInfo,
)

/** A logging interval of a device, in seconds since its boot cycle started. */
data class HealthInterval(val bootCycleId: Long, val startTimeSinceBoot: Int, val duration: Int)

/** The wall-clock time a record covers, as far as it can be worked out. */
data class HealthReconstructedTime(val minStart: Instant?, val maxEnd: Instant, val accuracy: Accuracy) {
    enum class Accuracy { APPROXIMATE, EXACT }
}

/** Whether values of several devices are merged into one or reported per device. */
enum class HealthDataGroupingMode { GROUPED, UNGROUPED }

enum class HealthRecordsMetric { STEP_COUNT, USAGE_TIME, DISTANCE, HEART_RATE, ENERGY, ACTIVITY_LEVEL_TIME, AMBIENT_TIME, STREAMING_TIME }

enum class HealthStatisticsMetric { STEP_COUNT, USAGE_TIME, DISTANCE, HEART_RATE_STATISTICS, ENERGY, ACTIVITY_LEVEL_TIME, AMBIENT_TIME_STATISTICS, STREAMING_TIME }

enum class HealthLiveValuesMetric { STEP_COUNT, USAGE_TIME, DISTANCE, HEART_RATE, ENERGY, ACTIVITY_LEVEL_TIME, AMBIENT_TIME_STATISTICS, STREAMING_TIME }

enum class HealthSyncState { IDLE, IN_PROGRESS }

enum class HealthSyncEnabledState { ENABLED, DISABLED }

/** The records of each metric that one device synchronised; a metric the device does not log is null. */
data class HealthSyncData(
    val usageTime: HealthRecords<UsageTime>?,
    val heartRate: HealthRecords<HeartRate>?,
    val stepCount: HealthRecords<StepCount>?,
    val distance: HealthRecords<Distance>?,
    val ambientTime: HealthRecords<AmbientTime>?,
    val activityLevelTime: HealthRecords<ActivityLevelTime>?,
    val energy: HealthRecords<Energy>?,
    val streamingTime: HealthRecords<StreamingTime>?,
)

/** Which part of an interval holds records of a metric on the phone. */
data class HealthRecordsAvailability(
    val metric: HealthRecordsMetric,
    val dateInterval: DateInterval,
    val syncStatus: SyncStatus,
    val syncedDateIntervals: List<DateInterval>,
) {
    enum class SyncStatus { COMPLETE, PARTIAL, NONE }
}

/** Which records a deletion removes. */
sealed class HealthRecordsDeleteMode {
    /** The records whose start date is not known. */
    object UnknownStartDate : HealthRecordsDeleteMode()

    /** All records; with [rebootDevices] the devices are restarted, which needs a running service. */
    data class All(val rebootDevices: Boolean) : HealthRecordsDeleteMode()
}

/** Statistics of a metric split into consecutive intervals of the fetched interval. */
data class HealthStatisticsBreakdown<T>(val items: List<Item<T>>, val interval: DateInterval) {
    data class Item<T>(val interval: DateInterval, val value: T, val accuracy: ValueAccuracy) {
        enum class ValueAccuracy { APPROXIMATE, EXACT, UNDEFINED }
    }
}

/** The unit an average is taken over. */
enum class AverageStatisticsTimeUnit { DAY, WEEK }

sealed class BreakdownTotalStatisticsTimeUnit {
    object Hour : BreakdownTotalStatisticsTimeUnit()
    object Day : BreakdownTotalStatisticsTimeUnit()
    data class Week(val beginningDayOfWeek: DayOfWeek) : BreakdownTotalStatisticsTimeUnit()
    object Month : BreakdownTotalStatisticsTimeUnit()
}

sealed class BreakdownAverageStatisticsTimeUnit {
    data class Week(val beginningDayOfWeek: DayOfWeek) : BreakdownAverageStatisticsTimeUnit()
    object Month : BreakdownAverageStatisticsTimeUnit()
}

/** The body data health metrics are computed with. */
data class HealthUserProfile(val dateOfBirth: Date, val height: Double, val weight: Double, val gender: Gender)

enum class Gender { MALE, FEMALE, UNDEFINED }

/** One reading of a live value observation started under [id]. */
data class LiveValueEvent<T : HealthValue>(val id: UUID, val value: Map<DeviceInfo, AsyncResult<T, SMError>>)
