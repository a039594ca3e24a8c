/*
 * Maps the health module's enums for charging state, heart-rate measurement mode and gender onto
 * the enums of the generated data-lake schema models, so records can be logged in the schema's own
 * types. Each function is a one-to-one lookup with no fallback value.
 */
package com.galvemex.health.datalogging

import com.galvemex.datalake.client.models.SchemasMobileSdkHealthChargingPeriodTimeTable100ChargingPeriodTimeItemChargingPeriodTime
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthHeartRateMeasurementsTable100HeartRateMeasurementsItemHeartRateMeasurements
import com.galvemex.datalake.client.models.SchemasMobileSdkUserInformation010
import com.galvemex.health.model.device.HCChargingPeriod
import com.galvemex.health.model.device.HCHeartRate
import com.galvemex.health.profile.Gender

/**
 * Exhaustive when with no else branch: adding a constant to HCChargingPeriod.State stops the build
 * until it is mapped here, instead of silently picking a default.
 */
internal fun HCChargingPeriod.State.toDataLoggingState() =
  when (this) {
    HCChargingPeriod.State.CHARGING -> SchemasMobileSdkHealthChargingPeriodTimeTable100ChargingPeriodTimeItemChargingPeriodTime.State.Charging
    HCChargingPeriod.State.DISCHARGING -> SchemasMobileSdkHealthChargingPeriodTimeTable100ChargingPeriodTimeItemChargingPeriodTime.State.Discharging
  }

/**
 * Each of the four modes maps to the schema constant of the same meaning; the return type is
 * inferred as the schema's MeasurementMode enum.
 */
internal fun HCHeartRate.MeasurementMode.toDataLoggingMode() =
  when (this) {
    HCHeartRate.MeasurementMode.PERIODIC_NORMAL -> SchemasMobileSdkHealthHeartRateMeasurementsTable100HeartRateMeasurementsItemHeartRateMeasurements.MeasurementMode.PeriodicNormal
    HCHeartRate.MeasurementMode.PERIODIC_RESTING -> SchemasMobileSdkHealthHeartRateMeasurementsTable100HeartRateMeasurementsItemHeartRateMeasurements.MeasurementMode.PeriodicResting
    HCHeartRate.MeasurementMode.EXERCISE_MINUTES_AUTOMATIC -> SchemasMobileSdkHealthHeartRateMeasurementsTable100HeartRateMeasurementsItemHeartRateMeasurements.MeasurementMode.ExerciseMinutesAutomatic
    HCHeartRate.MeasurementMode.EXERCISE_MINUTES_MANUAL -> SchemasMobileSdkHealthHeartRateMeasurementsTable100HeartRateMeasurementsItemHeartRateMeasurements.MeasurementMode.ExerciseMinutesManual
  }

/**
 * UNDEFINED has its own schema value, so a user with no gender set is still logged, as Undefined.
 */
internal fun Gender.toDataLoggingGender() =
  when (this) {
    Gender.MALE -> SchemasMobileSdkUserInformation010.Gender.Male
    Gender.FEMALE -> SchemasMobileSdkUserInformation010.Gender.Female
    Gender.UNDEFINED -> SchemasMobileSdkUserInformation010.Gender.Undefined
  }
