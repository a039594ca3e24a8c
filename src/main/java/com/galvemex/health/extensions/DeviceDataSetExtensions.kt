package com.galvemex.health.extensions

import com.galvemex.health.model.cache.DeviceDataSet
import com.galvemex.health.utils.DataLakeSchemaDefinitions.ChargingPeriodTimeTable
import com.galvemex.health.utils.DataLakeSchemaDefinitions.HealthProfile
import com.galvemex.health.utils.DataLakeSchemaDefinitions.HeartRateMeasurementsTable
import com.galvemex.health.utils.DataLakeSchemaDefinitions.HeartRateMeasurementsTemperatureTable
import com.galvemex.health.utils.DataLakeSchemaDefinitions.IntervalLoggingActivityTimeTable
import com.galvemex.health.utils.DataLakeSchemaDefinitions.IntervalLoggingAmbientClassificationTable
import com.galvemex.health.utils.DataLakeSchemaDefinitions.IntervalLoggingEnergyExpenditureTable
import com.galvemex.health.utils.DataLakeSchemaDefinitions.IntervalLoggingRunningDistanceTable
import com.galvemex.health.utils.DataLakeSchemaDefinitions.IntervalLoggingStepCountTable
import com.galvemex.health.utils.DataLakeSchemaDefinitions.IntervalLoggingStreamingTimeTable
import com.galvemex.health.utils.DataLakeSchemaDefinitions.IntervalLoggingTimeTable
import com.galvemex.health.utils.DataLakeSchemaDefinitions.IntervalLoggingWalkingDistanceTable
import com.galvemex.health.utils.DataLakeSchemaDefinitions.UsagePeriodDoubleTapTable
import com.galvemex.health.utils.DataLakeSchemaDefinitions.UsagePeriodExerciseMinutesTable
import com.galvemex.health.utils.DataLakeSchemaDefinitions.UsagePeriodTimeTable
import com.galvemex.health.utils.DataLakeSchemaDefinitions.UsagePeriodUnixTimeOfBootTable

/**
 * Extension function to check whether the user has consented to the [HealthProfile] data scheme
 * for analytics usage or not.
 */
internal fun DeviceDataSet.hasHealthProfileConsent(): Boolean =
  hasConsent(HealthProfile.schemaId)

/**
 * Extension function to check whether the user has consented to the [ChargingPeriodTimeTable]
 * data scheme for analytics usage or not.
 */
internal fun DeviceDataSet.hasChargingPeriodTimeTableConsent(): Boolean =
  hasConsent(ChargingPeriodTimeTable.schemaId)

/**
 * Extension function to check whether the user has consented to the [UsagePeriodTimeTable]
 * data scheme for analytics usage or not.
 */
internal fun DeviceDataSet.hasUsagePeriodTimeTableConsent(): Boolean =
  hasConsent(UsagePeriodTimeTable.schemaId)

/**
 * Extension function to check whether the user has consented to the [UsagePeriodUnixTimeOfBootTable]
 * data scheme for analytics usage or not.
 */
internal fun DeviceDataSet.hasUsagePeriodUnixTimeOfBootTableConsent(): Boolean =
  hasConsent(UsagePeriodUnixTimeOfBootTable.schemaId)

/**
 * Extension function to check whether the user has consented to the [UsagePeriodDoubleTapTable]
 * data scheme for analytics usage or not.
 */
internal fun DeviceDataSet.hasUsagePeriodDoubleTapTableConsent(): Boolean =
  hasConsent(UsagePeriodDoubleTapTable.schemaId)

/**
 * Extension function to check whether the user has consented to the [UsagePeriodExerciseMinutesTable]
 * data scheme for analytics usage or not.
 */
internal fun DeviceDataSet.hasUsagePeriodExerciseMinutesTableConsent(): Boolean =
  hasConsent(UsagePeriodExerciseMinutesTable.schemaId)

/**
 * Extension function to check whether the user has consented to the [IntervalLoggingTimeTable]
 * data scheme for analytics usage or not.
 */
internal fun DeviceDataSet.hasIntervalLoggingTimeTableConsent(): Boolean =
  hasConsent(IntervalLoggingTimeTable.schemaId)

/**
 * Extension function to check whether the user has consented to the [IntervalLoggingStepCountTable]
 * data scheme for analytics usage or not.
 */
internal fun DeviceDataSet.hasIntervalLoggingStepCountTableConsent(): Boolean =
  hasConsent(IntervalLoggingStepCountTable.schemaId)

/**
 * Extension function to check whether the user has consented to the [IntervalLoggingWalkingDistanceTable]
 * data scheme for analytics usage or not.
 */
internal fun DeviceDataSet.hasIntervalLoggingWalkingDistanceTableConsent(): Boolean =
  hasConsent(IntervalLoggingWalkingDistanceTable.schemaId)

/**
 * Extension function to check whether the user has consented to the [IntervalLoggingRunningDistanceTable]
 * data scheme for analytics usage or not.
 */
internal fun DeviceDataSet.hasIntervalLoggingRunningDistanceTableConsent(): Boolean =
  hasConsent(IntervalLoggingRunningDistanceTable.schemaId)

/**
 * Extension function to check whether the user has consented to the [IntervalLoggingStreamingTimeTable]
 * data scheme for analytics usage or not.
 */
internal fun DeviceDataSet.hasIntervalLoggingStreamingTimeTableConsent(): Boolean =
  hasConsent(IntervalLoggingStreamingTimeTable.schemaId)

/**
 * Extension function to check whether the user has consented to the [IntervalLoggingAmbientClassificationTable]
 * data scheme for analytics usage or not.
 */
internal fun DeviceDataSet.hasIntervalLoggingAmbientClassificationTableConsent(): Boolean =
  hasConsent(IntervalLoggingAmbientClassificationTable.schemaId)

/**
 * Extension function to check whether the user has consented to the [IntervalLoggingActivityTimeTable]
 * data scheme for analytics usage or not.
 */
internal fun DeviceDataSet.hasIntervalLoggingActivityTimeTableConsent(): Boolean =
  hasConsent(IntervalLoggingActivityTimeTable.schemaId)

/**
 * Extension function to check whether the user has consented to the [IntervalLoggingEnergyExpenditureTable]
 * data scheme for analytics usage or not.
 */
internal fun DeviceDataSet.hasIntervalLoggingEnergyExpenditureTableConsent(): Boolean =
  hasConsent(IntervalLoggingEnergyExpenditureTable.schemaId)

/**
 * Extension function to check whether the user has consented to the [HeartRateMeasurementsTable]
 * data scheme for analytics usage or not.
 */
internal fun DeviceDataSet.hasHeartRateMeasurementsTableConsent(): Boolean =
  hasConsent(HeartRateMeasurementsTable.schemaId)

/**
 * Extension function to check whether the user has consented to the [HeartRateMeasurementsTemperatureTable]
 * data scheme for analytics usage or not.
 */
internal fun DeviceDataSet.hasHeartRateMeasurementsTemperatureTableConsent(): Boolean =
  hasConsent(HeartRateMeasurementsTemperatureTable.schemaId)

/**
 * Checks whether the given [schemaId] exists in the [consentedSchemaIds] of this [DeviceDataSet] or not.
 */
fun DeviceDataSet.hasConsent(schemaId: String): Boolean = consentedSchemaIds.contains(schemaId)
