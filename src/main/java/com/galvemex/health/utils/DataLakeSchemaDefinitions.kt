/*
 * Gives each data lake table one named handle that holds two things: the typed schema identifier
 * constant from the generated client models, and that constant's string value. Every entry is a
 * singleton object extending one sealed base. Callers can pass a definition around, switch over
 * the closed set with an exhaustive when, and read either the typed constant or the plain string
 * without repeating the model lookup. Nothing changes after construction, since each object is
 * built once from fixed constants.
 */
package com.galvemex.health.utils

import com.galvemex.datalake.client.models.SchemasMobileSdkHealthChargingPeriodTimeTable100
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthHeartRateMeasurementsTable100
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthHeartRateMeasurementsTemperatureTable110
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingActivityTimeTable110
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingAmbientClassificationTable110
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingEnergyExpenditureTable110
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingRunningDistanceTable110
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingStepCountTable110
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingStreamingTimeTable120
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingTimeTable100
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingWalkingDistanceTable110
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthUsagePeriodDoubleTapTable110
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthUsagePeriodExerciseMinutesTable110
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthUsagePeriodTimeTable100
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthUsagePeriodUnixTimeOfBootTable110
import com.galvemex.datalake.client.models.SchemasMobileSdkUserInformation010

/**
 * The out variance lets any entry stand where a DataLakeSchemaDefinitions<Any> is expected, so
 * objects with unrelated schema types can share one list or parameter; T is only produced through
 * schema, never taken in. Because the class is sealed, entries must be declared in this package
 * and module. Adding one makes existing exhaustive when expressions fail to compile until they
 * handle it. schemaId repeats information already reachable from schema, so callers that want a
 * String need not know T.
 */
sealed class DataLakeSchemaDefinitions<out T: Any>(val schema: T, val schemaId: String) {

    /**
     * Unlike every other entry, this one draws on a user information model rather than a health
     * table model. Both arguments come from the same constant, which keeps schema and schemaId in
     * agreement.
     */
    object HealthProfile : DataLakeSchemaDefinitions<SchemasMobileSdkUserInformation010.SchemaId>(
        SchemasMobileSdkUserInformation010.SchemaId.MobileSdkSlashUserInformationSlash0Period1Period0,
        SchemasMobileSdkUserInformation010.SchemaId.MobileSdkSlashUserInformationSlash0Period1Period0.value
    )

    /**
     * This rule holds for every entry from here on. The type argument, the constant passed as
     * schema, and the constant whose value becomes schemaId must all come from one generated model
     * class. The compiler enforces only the first pairing. schemaId is checked just to be a
     * String, so pointing it at another class's constant would compile and silently mismatch the
     * two fields.
     */
    object IntervalLoggingTimeTable : DataLakeSchemaDefinitions<SchemasMobileSdkHealthIntervalLoggingTimeTable100.SchemaId>(
        SchemasMobileSdkHealthIntervalLoggingTimeTable100.SchemaId.MobileSdkSlashHealthSlashIntervalLoggingTimeTableSlash1Period0Period0,
        SchemasMobileSdkHealthIntervalLoggingTimeTable100.SchemaId.MobileSdkSlashHealthSlashIntervalLoggingTimeTableSlash1Period0Period0.value
    )

    /**
     * The model class name appears three times here. When moving this table to another model
     * class, change the type argument and both constant paths together.
     */
    object IntervalLoggingStepCountTable : DataLakeSchemaDefinitions<SchemasMobileSdkHealthIntervalLoggingStepCountTable110.SchemaId>(
        SchemasMobileSdkHealthIntervalLoggingStepCountTable110.SchemaId.MobileSdkSlashHealthSlashIntervalLoggingStepCountTableSlash1Period1Period0,
        SchemasMobileSdkHealthIntervalLoggingStepCountTable110.SchemaId.MobileSdkSlashHealthSlashIntervalLoggingStepCountTableSlash1Period1Period0.value
    )

    object IntervalLoggingAmbientClassificationTable : DataLakeSchemaDefinitions<SchemasMobileSdkHealthIntervalLoggingAmbientClassificationTable110.SchemaId>(
        SchemasMobileSdkHealthIntervalLoggingAmbientClassificationTable110.SchemaId.MobileSdkSlashHealthSlashIntervalLoggingAmbientClassificationTableSlash1Period1Period0,
        SchemasMobileSdkHealthIntervalLoggingAmbientClassificationTable110.SchemaId.MobileSdkSlashHealthSlashIntervalLoggingAmbientClassificationTableSlash1Period1Period0.value
    )

    object IntervalLoggingActivityTimeTable : DataLakeSchemaDefinitions<SchemasMobileSdkHealthIntervalLoggingActivityTimeTable110.SchemaId>(
        SchemasMobileSdkHealthIntervalLoggingActivityTimeTable110.SchemaId.MobileSdkSlashHealthSlashIntervalLoggingActivityTimeTableSlash1Period1Period0,
        SchemasMobileSdkHealthIntervalLoggingActivityTimeTable110.SchemaId.MobileSdkSlashHealthSlashIntervalLoggingActivityTimeTableSlash1Period1Period0.value
    )

    /**
     * Like IntervalLoggingTimeTable and UsagePeriodTimeTable, this entry uses a class numbered 100
     * rather than 110. The class chosen decides which constant, and so which identifier string,
     * this definition exposes.
     */
    object ChargingPeriodTimeTable : DataLakeSchemaDefinitions<SchemasMobileSdkHealthChargingPeriodTimeTable100.SchemaId>(
        SchemasMobileSdkHealthChargingPeriodTimeTable100.SchemaId.MobileSdkSlashHealthSlashChargingPeriodTimeTableSlash1Period0Period0,
        SchemasMobileSdkHealthChargingPeriodTimeTable100.SchemaId.MobileSdkSlashHealthSlashChargingPeriodTimeTableSlash1Period0Period0.value
    )

    object UsagePeriodDoubleTapTable : DataLakeSchemaDefinitions<SchemasMobileSdkHealthUsagePeriodDoubleTapTable110.SchemaId>(
        SchemasMobileSdkHealthUsagePeriodDoubleTapTable110.SchemaId.MobileSdkSlashHealthSlashUsagePeriodDoubleTapTableSlash1Period1Period0,
        SchemasMobileSdkHealthUsagePeriodDoubleTapTable110.SchemaId.MobileSdkSlashHealthSlashUsagePeriodDoubleTapTableSlash1Period1Period0.value
    )

    object UsagePeriodTimeTable : DataLakeSchemaDefinitions<SchemasMobileSdkHealthUsagePeriodTimeTable100.SchemaId>(
        SchemasMobileSdkHealthUsagePeriodTimeTable100.SchemaId.MobileSdkSlashHealthSlashUsagePeriodTimeTableSlash1Period0Period0,
        SchemasMobileSdkHealthUsagePeriodTimeTable100.SchemaId.MobileSdkSlashHealthSlashUsagePeriodTimeTableSlash1Period0Period0.value
    )

    /**
     * As a Kotlin object, this entry is created on first access and then shared, so the schema
     * reference it holds is the same instance for every caller.
     */
    object HeartRateMeasurementsTable : DataLakeSchemaDefinitions<SchemasMobileSdkHealthHeartRateMeasurementsTable100.SchemaId>(
        SchemasMobileSdkHealthHeartRateMeasurementsTable100.SchemaId.MobileSdkSlashHealthSlashHeartRateMeasurementsTableSlash1Period0Period0,
        SchemasMobileSdkHealthHeartRateMeasurementsTable100.SchemaId.MobileSdkSlashHealthSlashHeartRateMeasurementsTableSlash1Period0Period0.value
    )

    /**
     * This entry is separate from HeartRateMeasurementsTable and uses a different model class, so
     * the two carry different schema types and different identifier strings.
     */
    object HeartRateMeasurementsTemperatureTable : DataLakeSchemaDefinitions<SchemasMobileSdkHealthHeartRateMeasurementsTemperatureTable110.SchemaId>(
        SchemasMobileSdkHealthHeartRateMeasurementsTemperatureTable110.SchemaId.MobileSdkSlashHealthSlashHeartRateMeasurementsTemperatureTableSlash1Period1Period0,
        SchemasMobileSdkHealthHeartRateMeasurementsTemperatureTable110.SchemaId.MobileSdkSlashHealthSlashHeartRateMeasurementsTemperatureTableSlash1Period1Period0.value
    )

    object IntervalLoggingRunningDistanceTable : DataLakeSchemaDefinitions<SchemasMobileSdkHealthIntervalLoggingRunningDistanceTable110.SchemaId>(
        SchemasMobileSdkHealthIntervalLoggingRunningDistanceTable110.SchemaId.MobileSdkSlashHealthSlashIntervalLoggingRunningDistanceTableSlash1Period1Period0,
        SchemasMobileSdkHealthIntervalLoggingRunningDistanceTable110.SchemaId.MobileSdkSlashHealthSlashIntervalLoggingRunningDistanceTableSlash1Period1Period0.value
    )

    object IntervalLoggingWalkingDistanceTable : DataLakeSchemaDefinitions<SchemasMobileSdkHealthIntervalLoggingWalkingDistanceTable110.SchemaId>(
        SchemasMobileSdkHealthIntervalLoggingWalkingDistanceTable110.SchemaId.MobileSdkSlashHealthSlashIntervalLoggingWalkingDistanceTableSlash1Period1Period0,
        SchemasMobileSdkHealthIntervalLoggingWalkingDistanceTable110.SchemaId.MobileSdkSlashHealthSlashIntervalLoggingWalkingDistanceTableSlash1Period1Period0.value
    )

    object IntervalLoggingEnergyExpenditureTable : DataLakeSchemaDefinitions<SchemasMobileSdkHealthIntervalLoggingEnergyExpenditureTable110.SchemaId>(
        SchemasMobileSdkHealthIntervalLoggingEnergyExpenditureTable110.SchemaId.MobileSdkSlashHealthSlashIntervalLoggingEnergyExpenditureTableSlash1Period1Period0,
        SchemasMobileSdkHealthIntervalLoggingEnergyExpenditureTable110.SchemaId.MobileSdkSlashHealthSlashIntervalLoggingEnergyExpenditureTableSlash1Period1Period0.value
    )

    /**
     * This is the only entry built on a class numbered 120. When editing, check its constant name
     * against this class rather than copying it from a 110 neighbour.
     */
    object IntervalLoggingStreamingTimeTable : DataLakeSchemaDefinitions<SchemasMobileSdkHealthIntervalLoggingStreamingTimeTable120.SchemaId>(
        SchemasMobileSdkHealthIntervalLoggingStreamingTimeTable120.SchemaId.MobileSdkSlashHealthSlashIntervalLoggingStreamingTimeTableSlash1Period2Period0,
        SchemasMobileSdkHealthIntervalLoggingStreamingTimeTable120.SchemaId.MobileSdkSlashHealthSlashIntervalLoggingStreamingTimeTableSlash1Period2Period0.value
    )

    object UsagePeriodUnixTimeOfBootTable : DataLakeSchemaDefinitions<SchemasMobileSdkHealthUsagePeriodUnixTimeOfBootTable110.SchemaId>(
        SchemasMobileSdkHealthUsagePeriodUnixTimeOfBootTable110.SchemaId.MobileSdkSlashHealthSlashUsagePeriodUnixTimeOfBootTableSlash1Period1Period0,
        SchemasMobileSdkHealthUsagePeriodUnixTimeOfBootTable110.SchemaId.MobileSdkSlashHealthSlashUsagePeriodUnixTimeOfBootTableSlash1Period1Period0.value
    )

    /**
     * The set closes here, so a when over DataLakeSchemaDefinitions must cover exactly these
     * sixteen objects to be exhaustive without an else branch.
     */
    object UsagePeriodExerciseMinutesTable : DataLakeSchemaDefinitions<SchemasMobileSdkHealthUsagePeriodExerciseMinutesTable110.SchemaId>(
        SchemasMobileSdkHealthUsagePeriodExerciseMinutesTable110.SchemaId.MobileSdkSlashHealthSlashUsagePeriodExerciseMinutesTableSlash1Period1Period0,
        SchemasMobileSdkHealthUsagePeriodExerciseMinutesTable110.SchemaId.MobileSdkSlashHealthSlashUsagePeriodExerciseMinutesTableSlash1Period1Period0.value
    )
}
