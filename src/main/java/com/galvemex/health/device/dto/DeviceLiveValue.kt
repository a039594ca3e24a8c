package com.galvemex.health.device.dto

import com.galvemex.communicationtypes.generated.HeartRateStreamData
import com.galvemex.communicationtypes.generated.LiveActivityTime
import com.galvemex.communicationtypes.generated.LiveAmbientClassification
import com.galvemex.communicationtypes.generated.LiveEnergyExpenditureV2
import com.galvemex.communicationtypes.generated.LiveRunningDistance
import com.galvemex.communicationtypes.generated.LiveStepCount
import com.galvemex.communicationtypes.generated.LiveWalkingDistance
import com.galvemex.communicationtypes.generated.TimeInSeconds
import com.galvemex.health.model.log.ActivityLevelTime
import com.galvemex.health.model.log.AmbientTime as HealthAmbientTime
import com.galvemex.health.model.log.Distance
import com.galvemex.health.model.log.Energy
import com.galvemex.health.model.log.HeartRate as HealthHeartRate
import com.galvemex.health.model.log.StepCount as HealthStepCount
import com.galvemex.health.model.log.StreamingTime as HealthStreamingTime
import com.galvemex.health.model.log.WearingTime
import com.galvemex.health.utils.HealthProfileUtils
import com.galvemex.health.utils.SAMLiveStreamingTime

/** Live energy values with the time since boot they were counted over. */
data class SAMLiveEnergyResponse(val energy: LiveEnergyExpenditureV2, val timeSinceBoot: TimeInSeconds)

/**
 * Pairs the walking and running responses so that a single create overload can accept both.
 */
data class SAMLiveWalkingAndRunningDistanceResponse(val walking: LiveWalkingDistance, val running: LiveRunningDistance)

/** A live value as read from a device, one case per metric. */
sealed class DeviceLiveValue {
    data class UsageTime(val value: TimeInSeconds) : DeviceLiveValue()
    data class StepCount(val value: LiveStepCount) : DeviceLiveValue()
    data class HeartRate(val value: HeartRateStreamData) : DeviceLiveValue()
    data class EnergyResult(val value: SAMLiveEnergyResponse) : DeviceLiveValue()
    data class DistanceResult(val walkingLiveValue: LiveWalkingDistance, val runningLiveValue: LiveRunningDistance) : DeviceLiveValue()
    data class ActivityTime(val value: LiveActivityTime) : DeviceLiveValue()
    data class AmbientTime(val value: LiveAmbientClassification) : DeviceLiveValue()
    data class StreamingTime(val value: SAMLiveStreamingTime) : DeviceLiveValue()

    companion object {
        fun create(value: TimeInSeconds): DeviceLiveValue = UsageTime(value)
        fun create(value: LiveStepCount): DeviceLiveValue = StepCount(value)
        fun create(value: SAMLiveEnergyResponse): DeviceLiveValue = EnergyResult(value)
        /**
         * The pair is unpacked into two fields, so DistanceResult does not keep the response
         * object.
         */
        fun create(value: SAMLiveWalkingAndRunningDistanceResponse): DeviceLiveValue = DistanceResult(value.walking, value.running)
        fun create(value: LiveActivityTime): DeviceLiveValue = ActivityTime(value)
        fun create(value: LiveAmbientClassification): DeviceLiveValue = AmbientTime(value)
        fun create(value: SAMLiveStreamingTime): DeviceLiveValue = StreamingTime(value)
    }
}

fun DeviceLiveValue.UsageTime.toDomain() = WearingTime(value.timeInSeconds.toInt())

/**
 * The three live counts fill StepCount's low, medium and high activity arguments, in that order.
 */
fun DeviceLiveValue.StepCount.toDomain() =
    HealthStepCount(value.lowActivity.toInt(), value.mediumActivity.toInt(), value.highActivity.toInt())

/**
 * The live heart rate is tagged with MeasurementMode.LIVE, and the quality factor is passed as its
 * raw value.
 */
fun DeviceLiveValue.HeartRate.toDomain() =
    HealthHeartRate(value.heartRate.toInt(), value.qualityFactor.value, HealthHeartRate.MeasurementMode.LIVE)

/** The basal part is the device's daily basal metabolic rate scaled to the time since boot. */
fun DeviceLiveValue.EnergyResult.toDomain() = Energy(
    normal = value.energy.normal,
    resting = HealthProfileUtils.calculateBmrPerDuration(value.energy.basalMetabolicRate, value.timeSinceBoot.timeInSeconds),
    exerciseAutomatic = value.energy.exerciseMinutesAutomatic,
    exerciseManual = value.energy.exerciseMinutesManual,
)

/**
 * Only the distance field of each live response is kept.
 */
fun DeviceLiveValue.DistanceResult.toDomain() = Distance(walkingLiveValue.distance, runningLiveValue.distance)

/**
 * The arguments are named, so the seven activity and position counters cannot be mixed up by their
 * order.
 */
fun DeviceLiveValue.ActivityTime.toDomain() = ActivityLevelTime(
    noActivity = value.noActivity.toInt(),
    lowActivity = value.lowActivity.toInt(),
    mediumActivity = value.mediumActivity.toInt(),
    highActivity = value.highActivity.toInt(),
    offBodyDetection = value.offBodyDetection.toInt(),
    recumbentPosition = value.recumbentPosition.toInt(),
    uprightPosition = value.uprightPosition.toInt(),
)

/**
 * The eight values are passed by position, so this order must match HealthAmbientTime's
 * parameters; a mismatch would still compile and would silently swap the classes.
 */
fun DeviceLiveValue.AmbientTime.toDomain() = HealthAmbientTime(
    value.classSpeechInQuiet.toInt(), value.classQuiet.toInt(), value.classSpeechInNoise.toInt(), value.classNoise.toInt(),
    value.classReverberantSpeech.toInt(), value.classInCar.toInt(), value.classMusic.toInt(), value.inputLevel.toInt(),
)

/**
 * The streaming counters are passed by position in the same order that StreamingTimeEntity.create
 * uses, so both must change together.
 */
fun DeviceLiveValue.StreamingTime.toDomain() = with(value) {
    HealthStreamingTime(
        mediaStreamer.toInt(), bleAudioBroadcast.toInt(), btA2dp.toInt(), btHfpPhone.toInt(),
        btHfpVoiceAssistance.toInt(), rogerSchool.toInt(), rogerAdult.toInt(), airstreamMic.toInt(),
    )
}
