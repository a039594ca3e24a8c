/*
 * Converts database DTOs and entities into model objects, one extension function per source type,
 * each copying fields into a new model instance. The functions hold no state and can be called in
 * any order. DeviceInfo is built from either a DeviceInfoDTO or a DeviceVariationEntity, and
 * HeartRate from either a stored or a live heart rate entity. Only the heart rate mappers differ
 * in how the measurement mode is filled.
 */
package com.galvemex.health.db.mappers

import com.galvemex.health.db.dto.ActivityLevelTimeDTO
import com.galvemex.health.db.dto.AmbientTimeDTO
import com.galvemex.health.db.dto.DeviceInfoDTO
import com.galvemex.health.db.dto.DistanceDTO
import com.galvemex.health.db.dto.EnergyDTO
import com.galvemex.health.db.dto.StepCountDTO
import com.galvemex.health.db.dto.StreamingTimeDTO
import com.galvemex.health.db.entity.DeviceVariationEntity
import com.galvemex.health.db.entity.HeartRateEntity
import com.galvemex.health.db.entity.LiveHeartRateEntity
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.log.ActivityLevelTime
import com.galvemex.health.model.log.AmbientTime
import com.galvemex.health.model.log.Distance
import com.galvemex.health.model.log.Energy
import com.galvemex.health.model.log.HeartRate
import com.galvemex.health.model.log.RawAmbientTime
import com.galvemex.health.model.log.StepCount
import com.galvemex.health.model.log.StreamingTime

internal fun DeviceInfoDTO.toDeviceInfo() = DeviceInfo(
    serialNumber = this.serialNumber,
    side = this.side,
    isPhoneEar = this.isPhoneEar
)

internal fun StepCountDTO.toStepCount() = StepCount(
    lowActivity = this.lowActivity,
    mediumActivity = this.mediumActivity,
    highActivity = this.highActivity
)

internal fun StreamingTimeDTO.toStreamingTime() = StreamingTime(
    mediaStreamer = this.mediaStreamer,
    bleAudioBroadcast = this.bleAudioBroadcast,
    btA2dp = this.btA2dp,
    btHfpPhone = this.btHfpPhone,
    btHfpVoiceAssistance = this.btHfpVoiceAssistance,
    rogerSchool = this.rogerSchool,
    rogerAdult = this.rogerAdult,
    airstreamMic = this.airstreamMic
)

internal fun DistanceDTO.toDistance() = Distance(
    walkingDistance = this.walkingDistance,
    runningDistance = this.runningDistance
)

/**
 * Only the two exercise fields change name: exerciseMinutesAutomatic and exerciseMinutesManual
 * feed exerciseAutomatic and exerciseManual.
 */
internal fun EnergyDTO.toEnergy() = Energy(
    normal = this.normal,
    resting = this.resting,
    exerciseAutomatic = this.exerciseMinutesAutomatic,
    exerciseManual = this.exerciseMinutesManual
)

/**
 * The stored mode string must match a MeasurementMode constant name exactly, case included.
 * Otherwise valueOf throws IllegalArgumentException, so an unknown value in the table fails the
 * whole mapping.
 */
internal fun HeartRateEntity.toHeartRate() = HeartRate(
    heartRate = this.heartRate,
    qualityFactor = this.qualityFactor,
    measurementMode = HeartRate.MeasurementMode.valueOf(this.measurementMode)
)

/**
 * The live entity carries no mode column, so every live reading is tagged LIVE whatever its
 * values.
 */
internal fun LiveHeartRateEntity.toHeartRate() = HeartRate(
    heartRate = this.heartRate,
    qualityFactor = this.qualityFactor,
    measurementMode = HeartRate.MeasurementMode.LIVE
)

internal fun AmbientTimeDTO.toAmbientTime() = AmbientTime(
    speechInQuiet = this.speechInQuiet,
    quiet = this.quiet,
    speechInNoise = this.speechInNoise,
    noise = this.noise,
    reverberantSpeech = this.reverberantSpeech,
    inCar = this.inCar,
    music = this.music,
    inputLevel = this.inputLevel
)

/**
 * Copies the same eight ambient fields as toAmbientTime and adds the caller's streamingDuration
 * unchanged as streamingTime, with no check or conversion.
 */
internal fun AmbientTimeDTO.toRawAmbientTime(streamingDuration: Int) = RawAmbientTime(
    speechInQuiet = this.speechInQuiet,
    quiet = this.quiet,
    speechInNoise = this.speechInNoise,
    noise = this.noise,
    reverberantSpeech = this.reverberantSpeech,
    inCar = this.inCar,
    music = this.music,
    inputLevel = this.inputLevel,
    streamingTime = streamingDuration
)

/**
 * Every field keeps its name.
 */
internal fun ActivityLevelTimeDTO.toActivityTime() = ActivityLevelTime(
    noActivity = this.noActivity,
    lowActivity = this.lowActivity,
    mediumActivity = this.mediumActivity,
    highActivity = this.highActivity,
    offBodyDetection = this.offBodyDetection,
    recumbentPosition = this.recumbentPosition,
    uprightPosition = this.uprightPosition
)

/**
 * Copies the same three fields as DeviceInfoDTO.toDeviceInfo, so a device read from either source
 * gives a DeviceInfo with the same values.
 */
internal fun DeviceVariationEntity.toDeviceInfo() = DeviceInfo(
    serialNumber = this.serialNumber,
    side = this.side,
    isPhoneEar = this.isPhoneEar
)
