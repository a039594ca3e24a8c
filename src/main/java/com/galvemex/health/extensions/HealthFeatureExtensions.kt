/*
 * Maps each HealthFeature to the data-lake schema IDs it covers, and turns that mapping into a
 * consent decision. The schemaIds getter builds a new list on every access, so callers that read
 * it in loops rebuild it each time. The FetchGroup helpers are such callers: they flatMap it to
 * find a group by schema ID. isConsented reads that list and asks the AnalyticsConsentProvider
 * about each ID, so its result follows both the provider's answers and this mapping.
 */
package com.galvemex.health.extensions

import com.galvemex.health.analytics.AnalyticsConsentProvider
import com.galvemex.health.features.internal.HealthFeature
import com.galvemex.health.utils.DataLakeSchemaDefinitions.ChargingPeriodTimeTable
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
 * Property to retrieve the schemaIds associated with this HealthFeature.
 */
internal val HealthFeature.schemaIds: List<String>
  get() = buildList {
    // Each branch appends the IDs for one feature. A feature that matched no branch would end with
    // an empty list, which isConsented treats as needing no consent and reports as true.
    when (this@schemaIds) {
      HealthFeature.CHARGING_PERIODS -> add(ChargingPeriodTimeTable.schemaId)
      HealthFeature.USAGE_PERIODS -> add(UsagePeriodTimeTable.schemaId)
      HealthFeature.USAGE_PERIODS_BOOT_TIME -> add(UsagePeriodUnixTimeOfBootTable.schemaId)
      HealthFeature.USAGE_PERIODS_DOUBLE_TAP_STATS -> add(UsagePeriodDoubleTapTable.schemaId)
      HealthFeature.USAGE_PERIODS_EXERCISE_MINUTES -> add(UsagePeriodExerciseMinutesTable.schemaId)
      HealthFeature.INTERVAL_LOGGING -> add(IntervalLoggingTimeTable.schemaId)
      HealthFeature.INTERVAL_LOGGING_STEP_COUNT -> add(IntervalLoggingStepCountTable.schemaId)
      // Distance is the one feature with two schemas. With walking consented and running not,
      // isConsented still returns true, and a sequence-number lookup by either ID finds this
      // feature's group.
      HealthFeature.INTERVAL_LOGGING_DISTANCE -> {
        add(IntervalLoggingWalkingDistanceTable.schemaId)
        add(IntervalLoggingRunningDistanceTable.schemaId)
      }
      HealthFeature.INTERVAL_LOGGING_STREAMING_TIME -> add(IntervalLoggingStreamingTimeTable.schemaId)
      HealthFeature.INTERVAL_LOGGING_AMBIENT_TIME -> add(IntervalLoggingAmbientClassificationTable.schemaId)
      HealthFeature.INTERVAL_LOGGING_ACTIVITY_LEVEL_TIME -> add(IntervalLoggingActivityTimeTable.schemaId)
      HealthFeature.INTERVAL_LOGGING_ENERGY -> add(IntervalLoggingEnergyExpenditureTable.schemaId)
      HealthFeature.HEART_RATE_LOGGING -> add(HeartRateMeasurementsTable.schemaId)
      // Temperature has its own schema ID, so its consent is checked apart from
      // HEART_RATE_LOGGING.
      HealthFeature.TEMPERATURE_LOGGING -> add(HeartRateMeasurementsTemperatureTable.schemaId)
    }
  }

/**
 * Checks whether any of the [schemaIds] associated with this [HealthFeature] is consented according
 * to the [consentProvider] or not. If the [HealthFeature] does not need any consent, this function
 * will return true by default.
 */
internal fun HealthFeature.isConsented(consentProvider: AnalyticsConsentProvider) =
  schemaIds.takeIf { it.isNotEmpty() }?.any { schemaId ->
    consentProvider.isConsentProvided(schemaId)
  } ?: true
