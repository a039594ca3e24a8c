/*
 * Maps SAM communication types into the health component's HC models, and builds a few device
 * state values. Each toHCModel extension and toHealthComponentItem copies fields from the source
 * object into its model and adds the seqNumber or seqNo the caller passes in. Sequence numbers are
 * therefore chosen by the caller and never taken from the source data. Enum values are mapped
 * through when expressions with no else branch, except the battery charging state, which falls
 * back to DISCHARGING. Fitting dates are moved from a 2000-01-01 base to Unix epoch seconds before
 * an Instant is built. Several fields are converted with toInt on the way, so the HC models
 * receive Int values for them.
 */
package com.galvemex.health.component.service.sync

import com.galvemex.communicationtypes.generated.BootCycleId
import com.galvemex.communicationtypes.generated.ChargingPeriodsTime
import com.galvemex.communicationtypes.generated.ChargingState
import com.galvemex.communicationtypes.generated.DoubleTapStats
import com.galvemex.communicationtypes.generated.FittingId
import com.galvemex.communicationtypes.generated.HeartRateMeasurementMode
import com.galvemex.communicationtypes.generated.HeartRateMeasurementsTable
import com.galvemex.communicationtypes.generated.HeartRateMeasurementsTemperatureTable
import com.galvemex.communicationtypes.generated.IntervalLoggingActivityTime
import com.galvemex.communicationtypes.generated.IntervalLoggingAmbientClassification
import com.galvemex.communicationtypes.generated.IntervalLoggingEnergyExpenditure
import com.galvemex.communicationtypes.generated.IntervalLoggingRunningDistance
import com.galvemex.communicationtypes.generated.IntervalLoggingStepCount
import com.galvemex.communicationtypes.generated.IntervalLoggingTime
import com.galvemex.communicationtypes.generated.IntervalLoggingWalkingDistance
import com.galvemex.communicationtypes.generated.TimeInSeconds
import com.galvemex.communicationtypes.generated.UsagePeriodsExerciseMinutes
import com.galvemex.communicationtypes.generated.UsagePeriodsTime
import com.galvemex.communicationtypes.generated.UsagePeriodsUnixTimeOfBoot
import com.galvemex.health.device.model.ExtBootCycleState
import com.galvemex.health.model.device.HCBatteryChargingState
import com.galvemex.health.model.device.HCChargingPeriod
import com.galvemex.health.model.device.HCHeartRate
import com.galvemex.health.model.device.HCIntervalLoggingActivityTime
import com.galvemex.health.model.device.HCIntervalLoggingAmbientTime
import com.galvemex.health.model.device.HCIntervalLoggingEnergy
import com.galvemex.health.model.device.HCIntervalLoggingRunningDistance
import com.galvemex.health.model.device.HCIntervalLoggingStepCount
import com.galvemex.health.model.device.HCIntervalLoggingStreamingTime
import com.galvemex.health.model.device.HCIntervalLoggingTime
import com.galvemex.health.model.device.HCIntervalLoggingWalkingDistance
import com.galvemex.health.model.device.HCTemperature
import com.galvemex.health.model.device.HCUsagePeriodExerciseMinutes
import com.galvemex.health.model.device.HCUsagePeriodsDoubleTapStats
import com.galvemex.health.model.device.HCUsagePeriodsTime
import com.galvemex.health.model.device.HCUsagePeriodsTimeOfBoot
import com.galvemex.health.utils.FIRST_OF_JANUARY_2000
import com.galvemex.health.utils.SAMIntervalLoggingStreamingTime

import java.time.Instant

/**
 * Converts a [ChargingPeriodsTime] into an [HCChargingPeriod] with the given sequence number.
 */
internal fun toHealthComponentItem(seqNo: Int, data: ChargingPeriodsTime): HCChargingPeriod {
	val samState = data.state
	// This when is used as an expression and has no else, so it must cover every ChargingState
	// value. A new ChargingState constant therefore stops this from compiling instead of picking a
	// default. toHCBatteryChargingState differs: it sends any state other than CHARGING to
	// DISCHARGING.
	val state = when (samState) {
		// Both states map to the model constants of the same name. For example, a period with
		// state DISCHARGING and startTime 3600 becomes an HCChargingPeriod with State.DISCHARGING
		// and startTime 3600.
		ChargingState.CHARGING -> HCChargingPeriod.State.CHARGING
		ChargingState.DISCHARGING -> HCChargingPeriod.State.DISCHARGING
	}
	// startTime is converted with toInt, while bootCycleId and duration are copied as they are.
	// seqNo comes from the caller, not from data, so the same source period can be given any
	// number.
	return HCChargingPeriod(
		bootCycleId = data.bootCycleId,
		startTime = data.startTime.toInt(),
		duration = data.duration,
		state = state,
		seqNo = seqNo
	)
}

/**
 * Converts the modification date of [data], counted in seconds since 2000-01-01T00:00:00Z, into an [Instant].
 */
internal fun toFittingDate(data: FittingId): Instant = Instant.ofEpochSecond(
	data.modificationDate.seconds + FIRST_OF_JANUARY_2000
)

/**
 * Constructs a [ExtBootCycleState] instance.
 */
internal fun toBootCycleState(bootCycleId: BootCycleId, timeSinceBoot: TimeInSeconds, chargingState: ChargingState) =
	ExtBootCycleState(
		bootCycleId = bootCycleId.bootCycleId,
		timeSinceBoot = timeSinceBoot.timeInSeconds,
		chargingState = toHCBatteryChargingState(chargingState)
	)

/**
 * Converts an SAMBatteryChargingState into an HCBatteryChargingState instance.
 */
internal fun toHCBatteryChargingState(samBatteryChargingState: ChargingState) = when (samBatteryChargingState) {
	// Only CHARGING maps to CHARGING. DISCHARGING and any other ChargingState value reach else, so
	// an unlisted state is reported as DISCHARGING without a compile error.
	ChargingState.CHARGING -> HCBatteryChargingState.CHARGING
	else -> HCBatteryChargingState.DISCHARGING
}

/**
 * Converts a UsagePeriodsTime into a HCUsagePeriodsTime
 */
internal fun UsagePeriodsTime.toHCModel(seqNumber: Int): HCUsagePeriodsTime =
	HCUsagePeriodsTime(bootCycleId, startTime.toInt(), duration, seqNumber)

/**
 * Converts a UsagePeriodsUnixTimeOfBoot into a HCUsagePeriodsTimeOfBoot
 */
internal fun UsagePeriodsUnixTimeOfBoot.toHCModel(seqNumber: Int): HCUsagePeriodsTimeOfBoot =
	HCUsagePeriodsTimeOfBoot(unixTimeOfBoot.value, seqNumber)

/**
 * Converts a DoubleTapStats into a HCUsagePeriodsDoubleTapStats
 */
internal fun DoubleTapStats.toHCModel(seqNumber: Int): HCUsagePeriodsDoubleTapStats =
	HCUsagePeriodsDoubleTapStats(accumulatedLatency, count, seqNumber)

/**
 * Converts a UsagePeriodsExerciseMinutes into a HCUsagePeriodExerciseMinutes
 */
internal fun UsagePeriodsExerciseMinutes.toHCModel(seqNumber: Int): HCUsagePeriodExerciseMinutes =
	HCUsagePeriodExerciseMinutes(
		moderateExerciseAutomatic,
		moderateExerciseManual,
		vigorousExerciseAutomatic,
		vigorousExerciseManual,
		seqNumber
	)

/**
 * Converts a IntervalLoggingTime into an HCIntervalLoggingTime
 */
internal fun IntervalLoggingTime.toHCModel(seqNumber: Int): HCIntervalLoggingTime =
	HCIntervalLoggingTime(bootCycleId, startTime.toInt(), duration.toInt(), seqNumber)

/**
 * Converts a IntervalLoggingActivityTime into an HCIntervalLoggingActivityTime
 */
internal fun IntervalLoggingActivityTime.toHCModel(seqNumber: Int): HCIntervalLoggingActivityTime =
	HCIntervalLoggingActivityTime(
		lowActivity,
		mediumActivity,
		highActivity,
		noActivity,
		uprightPosition,
		recumbentPosition,
		offBodyDetection,
		seqNumber
	)

/**
 * Converts a IntervalLoggingAmbientClassification into an HCIntervalLoggingAmbientTime
 */
internal fun IntervalLoggingAmbientClassification.toHCModel(seqNumber: Int): HCIntervalLoggingAmbientTime =
	HCIntervalLoggingAmbientTime(
		classSpeechInQuiet.toInt(),
		classQuiet.toInt(),
		classSpeechInNoise.toInt(),
		classNoise.toInt(),
		classReverberantSpeech.toInt(),
		classInCar.toInt(),
		classMusic.toInt(),
		inputLevel.toInt(),
		seqNumber
	)

/**
 * Converts a IntervalLoggingEnergyExpenditure into an HCIntervalLoggingEnergy
 */
internal fun IntervalLoggingEnergyExpenditure.toHCModel(seqNumber: Int): HCIntervalLoggingEnergy =
	HCIntervalLoggingEnergy(normal, exerciseMinutesAutomatic, exerciseMinutesManual, basalMetabolicRate, seqNumber)

/**
 * Converts a IntervalLoggingRunningDistance into an HCIntervalLoggingRunningDistance
 */
internal fun IntervalLoggingRunningDistance.toHCModel(seqNumber: Int): HCIntervalLoggingRunningDistance =
	HCIntervalLoggingRunningDistance(distance, seqNumber)

/**
 * Converts a IntervalLoggingStepCount into an HCIntervalLoggingStepCount
 */
internal fun IntervalLoggingStepCount.toHCModel(seqNumber: Int): HCIntervalLoggingStepCount =
	HCIntervalLoggingStepCount(lowActivity, mediumActivity, highActivity, seqNumber)

/**
 * Converts a IntervalLoggingWalkingDistance into an HCIntervalLoggingWalkingDistance
 */
internal fun IntervalLoggingWalkingDistance.toHCModel(seqNumber: Int): HCIntervalLoggingWalkingDistance =
	HCIntervalLoggingWalkingDistance(distance, seqNumber)

/**
 * Converts a SAMIntervalLoggingStreamingTime into an HCIntervalLoggingStreamingTime
 */
fun SAMIntervalLoggingStreamingTime.toHCModel(seqNumber: Int): HCIntervalLoggingStreamingTime =
	HCIntervalLoggingStreamingTime(
		mediaStreamer,
		bleAudioBroadcast,
		btA2dp,
		btHfpPhone,
		btHfpVoiceAssistant,
		rogerSchool,
		rogerAdult,
		airstreamMic,
		seqNumber
	)

/**
 * Converts an [HeartRateMeasurementsTable] to its [HCHeartRate] representation, adding a seqNumber
 */
internal fun HeartRateMeasurementsTable.toHCModel(seqNumber: Int): HCHeartRate {
	// The mode is mapped first through toHCMeasurementMode. Its when has no else, so every
	// HeartRateMeasurementMode must have a matching HCHeartRate.MeasurementMode branch there.
	val mode = measurementMode.toHCMeasurementMode()
	// heartRate is converted with toInt and qualityFactor is unwrapped to its value. startTime and
	// bootCycleId are copied as they are, unlike the usage and interval mappers above, which call
	// toInt on startTime.
	return HCHeartRate(
		bootCycleId = bootCycleId,
		startTime = startTime,
		heartRate = heartRate.toInt(),
		qualityFactor = qualityFactor.value,
		measurementMode = mode,
		seqNo = seqNumber
	)
}

/**
 * Converts an [HeartRateMeasurementMode] into an [HCHeartRate.MeasurementMode] representation
 */
internal fun HeartRateMeasurementMode.toHCMeasurementMode() = when (this) {
	// Each of the four source modes maps to the HC constant with the same name. Since the when is
	// the function's result and has no else, a mode missing from this list is a compile error
	// rather than a runtime fallback.
	HeartRateMeasurementMode.PERIODIC_NORMAL -> HCHeartRate.MeasurementMode.PERIODIC_NORMAL
	HeartRateMeasurementMode.PERIODIC_RESTING -> HCHeartRate.MeasurementMode.PERIODIC_RESTING
	HeartRateMeasurementMode.EXERCISE_MINUTES_AUTOMATIC -> HCHeartRate.MeasurementMode.EXERCISE_MINUTES_AUTOMATIC
	HeartRateMeasurementMode.EXERCISE_MINUTES_MANUAL -> HCHeartRate.MeasurementMode.EXERCISE_MINUTES_MANUAL
}

/**
 * Converts a [HeartRateMeasurementsTemperatureTable] into an [HCTemperature]
 */
internal fun HeartRateMeasurementsTemperatureTable.toHCModel(seqNumber: Int): HCTemperature =
	HCTemperature(temperatureBte.toInt(), temperatureIte.toInt(), seqNumber)
