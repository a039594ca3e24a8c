/*
 * Translates health data between the communication module's log model and the SDK's public health
 * model, in both directions. A HealthLog becomes HealthRecords by mapping each item's value
 * through toSdkHealthValue and its context through toSdkHealthRecordContext. toCompHealthLog does
 * the reverse. Both keep the item order and count. The two value dispatchers choose a private
 * per-type mapper by runtime type and throw IllegalArgumentException for any type without a
 * branch. Context conversion hands off to the interval, reconstructed-time, device-info, side,
 * accuracy and measurement-mode mappers, which keep no state and can be called in any order.
 */
package com.galvemex.mobilesdk.services.health.internal

import com.galvemex.health.model.DeviceLogItemContext
import com.galvemex.health.model.log.ActivityLevelTime
import com.galvemex.health.model.log.AmbientTime
import com.galvemex.health.model.log.AmbientTimeStatistics
import com.galvemex.health.model.log.Distance
import com.galvemex.health.model.log.Energy
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.model.log.HeartRate
import com.galvemex.health.model.log.HeartRateRange
import com.galvemex.health.model.log.HeartRateRanges
import com.galvemex.health.model.log.ReconstructedTime
import com.galvemex.health.model.log.StepCount
import com.galvemex.health.model.log.StreamingTime
import com.galvemex.health.model.log.WearingTime
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.services.health.DeviceInfo
import com.galvemex.mobilesdk.services.health.HealthInterval
import com.galvemex.mobilesdk.services.health.HealthReconstructedTime
import com.galvemex.mobilesdk.services.health.HealthRecord
import com.galvemex.mobilesdk.services.health.HealthRecordContext
import com.galvemex.mobilesdk.services.health.HealthRecords
import com.galvemex.mobilesdk.services.health.HeartRateStatistics
import com.galvemex.mobilesdk.services.health.MeasurementMode
import com.galvemex.mobilesdk.services.health.UsageTime

/**
 * Converts [HealthLog] to [HealthRecords].
 */
internal fun <T : HealthValue<T>, E : com.galvemex.mobilesdk.services.health.HealthValue> HealthLog<T>.toSdkHealthRecords() =
    HealthRecords<E>(items.map { HealthRecord(it.value.toSdkHealthValue(), it.context.toSdkHealthRecordContext()) })

/**
 * Converts [HealthRecords] to [HealthLog].
 */
internal fun <T : com.galvemex.mobilesdk.services.health.HealthValue, E : HealthValue<E>> HealthRecords<T>.toCompHealthLog() =
    HealthLog<E>(records.map { HealthLog.Item(it.value.toCompHealthValue(), it.context.toCompDeviceLogItemContext()) })

/**
 * Converts [HealthValue] (from communication module) to [com.galvemex.mobilesdk.services.health.HealthValue] (SDK type).
 */
internal fun <T : HealthValue<T>, E : com.galvemex.mobilesdk.services.health.HealthValue> HealthValue<T>.toSdkHealthValue(): E =
    when (this) {
        is StepCount -> toSdkStepCount()
        is WearingTime -> toSdkUsageTime()
        is HeartRate -> toSdkHeartRate()
        is Distance -> toSdkDistance()
        is AmbientTime -> toSdkAmbientTime()
        is AmbientTimeStatistics -> toSdkAmbientTimeStatistics()
        is HeartRateRanges -> toSdkHeartRateStatistics()
        is ActivityLevelTime -> toSdkActivityLevelTime()
        is Energy -> toSdkEnergy()
        is StreamingTime -> toSdkStreamingTime()
        else -> throw IllegalArgumentException("Unable to convert logs, reason: unknown HealthValue ${this::class.simpleName}")
    } as E

/**
 * Converts [com.galvemex.mobilesdk.services.health.HealthValue] (SDK type) to [HealthValue] (from communication module).
 */
internal fun <E : HealthValue<E>> com.galvemex.mobilesdk.services.health.HealthValue.toCompHealthValue(): E =
    when (this) {
        is com.galvemex.mobilesdk.services.health.StepCount -> toCompStepCount()
        is com.galvemex.mobilesdk.services.health.UsageTime -> toCompUsageTime()
        is com.galvemex.mobilesdk.services.health.HeartRate -> this.toCompHeartRate()
        is com.galvemex.mobilesdk.services.health.Distance -> toCompDistance()
        is com.galvemex.mobilesdk.services.health.AmbientTime -> toCompAmbientTime()
        is com.galvemex.mobilesdk.services.health.ActivityLevelTime -> toCompActivityLevelTime()
        is com.galvemex.mobilesdk.services.health.Energy -> toCompEnergy()
        is com.galvemex.mobilesdk.services.health.StreamingTime -> toCompStreamingTime()
        else -> throw IllegalArgumentException("Unable to convert logs, reason: unknown HealthValue ${this::class.simpleName}")
    } as E

// DeviceInfo type conversions

internal fun com.galvemex.health.model.DeviceInfo.toSdkDeviceInfo() =
    DeviceInfo(
        serialNumber = serialNumber,
        side = side.toSdkSide(),
        isPhoneEar = isPhoneEar,
    )
/**
 * Reverse of toSdkDeviceInfo. The serial number and isPhoneEar flag pass through unchanged, and
 * only the side enum needs translating, because each module has its own Side type.
 */
internal fun DeviceInfo.toCompDeviceInfo() =
    com.galvemex.health.model.DeviceInfo(
        serialNumber = serialNumber,
        side = side.toCompSide(),
        isPhoneEar = isPhoneEar,
    )

/**
 * This when is exhaustive over the enum and needs no else branch, so adding a constant to the
 * communication module's Side stops compilation here until it is mapped.
 */
private fun com.galvemex.health.model.Side.toSdkSide() =
    when (this) {
        // Constants are matched one to one by name, so left stays left across the module boundary.
        com.galvemex.health.model.Side.LEFT -> Side.LEFT
        // Same one-to-one pairing for the right side.
        com.galvemex.health.model.Side.RIGHT -> Side.RIGHT
    }

/**
 * Mirror of toSdkSide. A round trip through both functions returns the original constant.
 */
private fun Side.toCompSide() =
    when (this) {
        // The SDK left side maps back to the communication module's left side.
        Side.LEFT -> com.galvemex.health.model.Side.LEFT
        // The SDK right side maps back to the communication module's right side.
        Side.RIGHT -> com.galvemex.health.model.Side.RIGHT
    }

// Data conversion between communication module and SDK data types

private fun StepCount.toSdkStepCount() =
    com.galvemex.mobilesdk.services.health.StepCount(
        lowActivity = lowActivity,
        mediumActivity = mediumActivity,
        highActivity = highActivity,
    )

/**
 * Reverse of toSdkStepCount. The three activity buckets are copied field for field, so a round
 * trip keeps the same counts.
 */
private fun com.galvemex.mobilesdk.services.health.StepCount.toCompStepCount() =
    StepCount(
        lowActivity = lowActivity,
        mediumActivity = mediumActivity,
        highActivity = highActivity,
    )

/**
 * The communication module calls this value WearingTime, and the SDK exposes it as UsageTime. Only
 * the single time field is carried.
 */
private fun WearingTime.toSdkUsageTime() =
    com.galvemex.mobilesdk.services.health.UsageTime(time = time)

/**
 * Turns SDK UsageTime back into WearingTime. This is the name change that toCompHealthValue relies
 * on for its UsageTime branch.
 */
private fun com.galvemex.mobilesdk.services.health.UsageTime.toCompUsageTime() =
    WearingTime(time = time)

/**
 * The heart rate and quality factor are copied as they are. The measurement mode goes through
 * toSdkMeasurementMode, because the two modules declare separate enums.
 */
private fun HeartRate.toSdkHeartRate() =
    com.galvemex.mobilesdk.services.health.HeartRate(
        heartRate = heartRate,
        qualityFactor = qualityFactor,
        measurementMode = measurementMode.toSdkMeasurementMode(),
    )

/**
 * Reverse of toSdkHeartRate. The mode goes through toCompMeasurementMode, which maps
 * MINIMAL_DAILY_RESTING back to MIN_DAILY_RESTING.
 */
private fun com.galvemex.mobilesdk.services.health.HeartRate.toCompHeartRate() =
    HeartRate(
        heartRate = heartRate,
        qualityFactor = qualityFactor,
        measurementMode = measurementMode.toCompMeasurementMode(),
    )

/**
 * Walking and running distances are copied into the SDK Distance with no unit conversion.
 */
private fun Distance.toSdkDistance() =
    com.galvemex.mobilesdk.services.health.Distance(
        walkingDistance = walkingDistance,
        runningDistance = runningDistance,
    )

/**
 * Reverse of toSdkDistance, copying the same two fields back.
 */
private fun com.galvemex.mobilesdk.services.health.Distance.toCompDistance() =
    Distance(
        walkingDistance = walkingDistance,
        runningDistance = runningDistance,
    )

/**
 * All eight ambient categories, including inputLevel, are copied by name into the SDK AmbientTime.
 */
private fun AmbientTime.toSdkAmbientTime() =
    com.galvemex.mobilesdk.services.health.AmbientTime(
        speechInQuiet = speechInQuiet,
        quiet = quiet,
        speechInNoise = speechInNoise,
        noise = noise,
        reverberantSpeech = reverberantSpeech,
        inCar = inCar,
        music = music,
        inputLevel = inputLevel,
    )

/**
 * Reverse of toSdkAmbientTime, copying the same eight fields back.
 */
private fun com.galvemex.mobilesdk.services.health.AmbientTime.toCompAmbientTime() =
    AmbientTime(
        speechInQuiet = speechInQuiet,
        quiet = quiet,
        speechInNoise = speechInNoise,
        noise = noise,
        reverberantSpeech = reverberantSpeech,
        inCar = inCar,
        music = music,
        inputLevel = inputLevel,
    )

/**
 * Copies seven categories. Unlike AmbientTime, there is no inputLevel field. This conversion runs
 * only from the communication module to the SDK, and toCompHealthValue has no
 * AmbientTimeStatistics branch.
 */
private fun AmbientTimeStatistics.toSdkAmbientTimeStatistics() =
    com.galvemex.mobilesdk.services.health.AmbientTimeStatistics(
        speechInQuiet = speechInQuiet,
        quiet = quiet,
        speechInNoise = speechInNoise,
        noise = noise,
        reverberantSpeech = reverberantSpeech,
        inCar = inCar,
        music = music,
    )

/**
 * Copies six fields, including active and total as read from the communication module value.
 */
private fun Energy.toSdkEnergy() =
    com.galvemex.mobilesdk.services.health.Energy(
        normal = normal,
        resting = resting,
        exerciseAutomatic = exerciseAutomatic,
        exerciseManual = exerciseManual,
        active = active,
        total = total,
    )

/**
 * Builds the communication module Energy from the four fields normal, resting, exerciseAutomatic
 * and exerciseManual. Active and total are not passed to its constructor.
 */
private fun com.galvemex.mobilesdk.services.health.Energy.toCompEnergy() =
    Energy(
        normal = normal,
        resting = resting,
        exerciseAutomatic = exerciseAutomatic,
        exerciseManual = exerciseManual,
    )

/**
 * Seven time buckets are copied by name. These cover the activity levels, off-body detection and
 * body position.
 */
private fun ActivityLevelTime.toSdkActivityLevelTime() =
    com.galvemex.mobilesdk.services.health.ActivityLevelTime(
        noActivity = noActivity,
        lowActivity = lowActivity,
        mediumActivity = mediumActivity,
        highActivity = highActivity,
        offBodyDetection = offBodyDetection,
        recumbentPosition = recumbentPosition,
        uprightPosition = uprightPosition,
    )

/**
 * Reverse of toSdkActivityLevelTime, copying the same seven fields back.
 */
private fun com.galvemex.mobilesdk.services.health.ActivityLevelTime.toCompActivityLevelTime() =
    ActivityLevelTime(
        noActivity = noActivity,
        lowActivity = lowActivity,
        mediumActivity = mediumActivity,
        highActivity = highActivity,
        offBodyDetection = offBodyDetection,
        recumbentPosition = recumbentPosition,
        uprightPosition = uprightPosition,
    )

/**
 * Each of the eight streaming sources keeps its name on the SDK side, so the mapping is field for
 * field.
 */
private fun StreamingTime.toSdkStreamingTime() =
    com.galvemex.mobilesdk.services.health.StreamingTime(
        mediaStreamer = mediaStreamer,
        bleAudioBroadcast = bleAudioBroadcast,
        btA2dp = btA2dp,
        btHfpPhone = btHfpPhone,
        btHfpVoiceAssistance = btHfpVoiceAssistance,
        rogerSchool = rogerSchool,
        rogerAdult = rogerAdult,
        airstreamMic = airstreamMic,
    )

/**
 * Reverse of toSdkStreamingTime, copying the same eight fields back.
 */
private fun com.galvemex.mobilesdk.services.health.StreamingTime.toCompStreamingTime() =
    StreamingTime(
        mediaStreamer = mediaStreamer,
        bleAudioBroadcast = bleAudioBroadcast,
        btA2dp = btA2dp,
        btHfpPhone = btHfpPhone,
        btHfpVoiceAssistance = btHfpVoiceAssistance,
        rogerSchool = rogerSchool,
        rogerAdult = rogerAdult,
        airstreamMic = airstreamMic,
    )

/**
 * The communication module's HeartRateRanges becomes the SDK's HeartRateStatistics. The map keeps
 * its keys, but each key and each value is translated.
 */
private fun HeartRateRanges.toSdkHeartRateStatistics() =
    HeartRateStatistics(
        ranges.map {
            // Example: an entry PERIODIC_RESTING to a range with min 50 and max 70 becomes
            // MeasurementMode.PERIODIC_RESTING to HeartRateStatistics.HeartRateRange(50, 70). Keys
            // stay distinct because the mode mapping is one to one, so toMap drops no entries.
            it.key.toSdkMeasurementMode() to it.value.toSdkHeartRateRange()
        }.toMap()
    )

/**
 * Copies the min and max bounds into the range type nested in HeartRateStatistics.
 */
private fun HeartRateRange.toSdkHeartRateRange() =
    HeartRateStatistics.HeartRateRange(
        min = min,
        max = max,
    )

/**
 * Used by toCompHealthLog. Each part of the context goes through its own mapper, and
 * sequenceNumber is passed through unchanged.
 */
private fun HealthRecordContext.toCompDeviceLogItemContext() =
    DeviceLogItemContext(
        interval = interval.toCompInterval(),
        reconstructedTime = reconstructedTime.toCompReconstructedTime(),
        sequenceNumber = sequenceNumber,
        deviceInfo = deviceInfo.toCompDeviceInfo(),
    )

/**
 * Used by toSdkHealthRecordContext callers in toSdkHealthRecords. It mirrors
 * toCompDeviceLogItemContext part for part, so a context survives a round trip.
 */
private fun DeviceLogItemContext.toSdkHealthRecordContext() =
    HealthRecordContext(
        interval = interval.toSdkHealthInterval(),
        reconstructedTime = reconstructedTime.toSdkHealthReconstructedTime(),
        sequenceNumber = sequenceNumber,
        deviceInfo = deviceInfo.toSdkDeviceInfo(),
    )

/**
 * The field named startTime in the communication module is exposed in the SDK as
 * startTimeSinceBoot. bootCycleId and duration keep their names.
 */
private fun DeviceLogItemContext.Interval.toSdkHealthInterval() =
    HealthInterval(
        bootCycleId = bootCycleId,
        startTimeSinceBoot = startTime,
        duration = duration,
    )

/**
 * Reverse of toSdkHealthInterval. It maps startTimeSinceBoot back onto startTime.
 */
private fun HealthInterval.toCompInterval() =
    DeviceLogItemContext.Interval(
        bootCycleId = bootCycleId,
        startTime = startTimeSinceBoot,
        duration = duration,
    )

/**
 * The SDK value is built directly with its constructor. Only the accuracy enum needs translating.
 */
private fun ReconstructedTime.toSdkHealthReconstructedTime() =
    HealthReconstructedTime(
        minStart = minStart,
        maxEnd = maxEnd,
        accuracy = accuracy.toSdkAccuracy(),
    )

/**
 * The communication module's ReconstructedTime is obtained through its create factory, not a
 * constructor, using the same three values.
 */
private fun HealthReconstructedTime.toCompReconstructedTime() =
    ReconstructedTime.create(
        minStart = minStart,
        maxEnd = maxEnd,
        accuracy = accuracy.toCompAccuracy(),
    )

/**
 * An exhaustive when over the two accuracy levels, so a new constant forces a matching branch
 * here.
 */
private fun ReconstructedTime.Accuracy.toSdkAccuracy() =
    when (this) {
        // APPROXIMATE maps to the SDK constant of the same name.
        ReconstructedTime.Accuracy.APPROXIMATE -> HealthReconstructedTime.Accuracy.APPROXIMATE
        // EXACT maps to the SDK constant of the same name.
        ReconstructedTime.Accuracy.EXACT -> HealthReconstructedTime.Accuracy.EXACT
    }

/**
 * Mirror of toSdkAccuracy for the SDK-to-communication direction.
 */
private fun HealthReconstructedTime.Accuracy.toCompAccuracy() =
    when (this) {
        // The SDK APPROXIMATE maps back to the communication module's APPROXIMATE.
        HealthReconstructedTime.Accuracy.APPROXIMATE -> ReconstructedTime.Accuracy.APPROXIMATE
        // The SDK EXACT maps back to the communication module's EXACT.
        HealthReconstructedTime.Accuracy.EXACT -> ReconstructedTime.Accuracy.EXACT
    }

/**
 * An exhaustive when over six modes. It is used both for heart-rate samples and for the keys of
 * heart-rate range maps.
 */
private fun HeartRate.MeasurementMode.toSdkMeasurementMode() =
    when (this) {
        // Automatic exercise mode keeps its name in the SDK.
        HeartRate.MeasurementMode.EXERCISE_AUTOMATIC -> MeasurementMode.EXERCISE_AUTOMATIC
        // Manual exercise mode keeps its name in the SDK.
        HeartRate.MeasurementMode.EXERCISE_MANUAL -> MeasurementMode.EXERCISE_MANUAL
        // Live mode keeps its name in the SDK.
        HeartRate.MeasurementMode.LIVE -> MeasurementMode.LIVE
        // Periodic normal mode keeps its name in the SDK.
        HeartRate.MeasurementMode.PERIODIC_NORMAL -> MeasurementMode.PERIODIC_NORMAL
        // Periodic resting mode keeps its name in the SDK.
        HeartRate.MeasurementMode.PERIODIC_RESTING -> MeasurementMode.PERIODIC_RESTING
        // This is the only pair whose names differ: MIN_DAILY_RESTING becomes
        // MINIMAL_DAILY_RESTING.
        HeartRate.MeasurementMode.MIN_DAILY_RESTING -> MeasurementMode.MINIMAL_DAILY_RESTING
    }

/**
 * Mirror of toSdkMeasurementMode, used only by toCompHeartRate.
 */
private fun MeasurementMode.toCompMeasurementMode() =
    when (this) {
        // The SDK automatic exercise mode maps back to the same name.
        MeasurementMode.EXERCISE_AUTOMATIC -> HeartRate.MeasurementMode.EXERCISE_AUTOMATIC
        // The SDK manual exercise mode maps back to the same name.
        MeasurementMode.EXERCISE_MANUAL -> HeartRate.MeasurementMode.EXERCISE_MANUAL
        // The SDK live mode maps back to the same name.
        MeasurementMode.LIVE -> HeartRate.MeasurementMode.LIVE
        // The SDK periodic normal mode maps back to the same name.
        MeasurementMode.PERIODIC_NORMAL -> HeartRate.MeasurementMode.PERIODIC_NORMAL
        // The SDK periodic resting mode maps back to the same name.
        MeasurementMode.PERIODIC_RESTING -> HeartRate.MeasurementMode.PERIODIC_RESTING
        // The longer SDK name is mapped back to the shorter MIN_DAILY_RESTING, which keeps the
        // round trip exact.
        MeasurementMode.MINIMAL_DAILY_RESTING -> HeartRate.MeasurementMode.MIN_DAILY_RESTING
    }
