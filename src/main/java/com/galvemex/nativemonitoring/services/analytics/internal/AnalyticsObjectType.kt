/*
 * Enumerates the device analytics objects and maps each one to four things: its data lake schema
 * ID, its device object ID, the device object holding its rolling log state and, where there is
 * one, a boot cycle source object. Whether an entry is an array or singular comes from its mapped
 * DeviceObjectId, and the companion splits the entries into two sets on that basis. Every mapping
 * is an exhaustive when over the entries, so a new entry does not compile until each mapping
 * handles it.
 */
package com.galvemex.nativemonitoring.services.analytics.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.isArray
import com.galvemex.nativemonitoring.common.MonitoringError

internal enum class AnalyticsObjectType {

    /**
     * Kept apart from the rest because it has no rolling log state: rollingLogStateObjectId throws
     * for it and bootCycleSourceId is null.
     */
    BATTERY_ID,

    CHARGING_PERIODS_NTC_TEMPERATURE_HISTOGRAM,
    EVENT_LOG,
    EXCEPTION_LOG,
    EXCEPTION_LOG_BLOB,
    INTERVAL_LOGGING_HISTOGRAM_NFE,
    INTERVAL_LOGGING_HISTOGRAM_SNR,
    INTERVAL_LOGGING_DIRECTIONALITY_ENGAGEMENT,
    INTERVAL_LOGGING_CONVERSATIONAL_CLASSIFICATION_V2,
    PROGRAM_TRANSITION_LOG,
    PROGRAM_TRANSITION_LOG_MEAN_CURRENT;

    companion object {
        /**
         * Both sets are computed once, when the companion initializes. One filter is the negation
         * of the other, so together they hold every entry exactly once.
         */
        val arrayTypes: Set<AnalyticsObjectType> = entries.filterTo(mutableSetOf()) { it.isArray() }
        val singularTypes: Set<AnalyticsObjectType> = entries.filterTo(mutableSetOf()) { !it.isArray() }
    }
}

/**
 * Depends entirely on objectId, so changing an entry's objectId mapping can move it between
 * arrayTypes and singularTypes.
 */
internal fun AnalyticsObjectType.isArray(): Boolean = objectId.isArray

/**
 * Read by usedAnalyticsDataLakeSchemaIds, which collects these values into a set.
 */
internal val AnalyticsObjectType.schemaId: String
    get() = when (this) {
        AnalyticsObjectType.BATTERY_ID -> DataLakeSchemaDefinitions.BatteryId.schemaId
        AnalyticsObjectType.CHARGING_PERIODS_NTC_TEMPERATURE_HISTOGRAM -> DataLakeSchemaDefinitions.ChargingPeriodsNtcTemperatureHistogramTable.schemaId
        AnalyticsObjectType.EVENT_LOG -> DataLakeSchemaDefinitions.EventLogTable.schemaId
        AnalyticsObjectType.EXCEPTION_LOG -> DataLakeSchemaDefinitions.ExceptionLog.schemaId
        AnalyticsObjectType.EXCEPTION_LOG_BLOB -> DataLakeSchemaDefinitions.ExceptionLogBlob.schemaId
        AnalyticsObjectType.INTERVAL_LOGGING_HISTOGRAM_NFE -> DataLakeSchemaDefinitions.IntervalLoggingHistogramNfeTable.schemaId
        AnalyticsObjectType.INTERVAL_LOGGING_HISTOGRAM_SNR -> DataLakeSchemaDefinitions.IntervalLoggingHistogramSnrTable.schemaId
        AnalyticsObjectType.INTERVAL_LOGGING_DIRECTIONALITY_ENGAGEMENT -> DataLakeSchemaDefinitions.IntervalLoggingDirectionalityEngagementTable.schemaId
        AnalyticsObjectType.INTERVAL_LOGGING_CONVERSATIONAL_CLASSIFICATION_V2 -> DataLakeSchemaDefinitions.IntervalLoggingConversationalClassificationTableV2.schemaId
        AnalyticsObjectType.PROGRAM_TRANSITION_LOG -> DataLakeSchemaDefinitions.ProgramTransitionLogTable.schemaId
        AnalyticsObjectType.PROGRAM_TRANSITION_LOG_MEAN_CURRENT -> DataLakeSchemaDefinitions.ProgramTransitionLogMeanCurrentTable.schemaId
    }

internal val AnalyticsObjectType.objectId: DeviceObjectId
    get() = when (this) {
        AnalyticsObjectType.BATTERY_ID -> DeviceObjectId.BATTERY_ID
        AnalyticsObjectType.CHARGING_PERIODS_NTC_TEMPERATURE_HISTOGRAM -> DeviceObjectId.CHARGING_PERIODS_NTC_TEMPERATURE_HISTOGRAM_TABLE
        AnalyticsObjectType.EVENT_LOG -> DeviceObjectId.EVENT_LOG_TABLE
        AnalyticsObjectType.EXCEPTION_LOG -> DeviceObjectId.EXCEPTION_LOG
        AnalyticsObjectType.EXCEPTION_LOG_BLOB -> DeviceObjectId.EXCEPTION_LOG_BLOB
        AnalyticsObjectType.INTERVAL_LOGGING_HISTOGRAM_NFE -> DeviceObjectId.INTERVAL_LOGGING_HISTOGRAM_NFE_TABLE
        AnalyticsObjectType.INTERVAL_LOGGING_HISTOGRAM_SNR -> DeviceObjectId.INTERVAL_LOGGING_HISTOGRAM_SNR_TABLE
        AnalyticsObjectType.INTERVAL_LOGGING_DIRECTIONALITY_ENGAGEMENT -> DeviceObjectId.INTERVAL_LOGGING_DIRECTIONALITY_ENGAGEMENT_TABLE
        AnalyticsObjectType.INTERVAL_LOGGING_CONVERSATIONAL_CLASSIFICATION_V2 -> DeviceObjectId.INTERVAL_LOGGING_CONVERSATIONAL_CLASSIFICATION_TABLE_V2
        AnalyticsObjectType.PROGRAM_TRANSITION_LOG -> DeviceObjectId.PROGRAM_TRANSITION_LOG_TABLE
        AnalyticsObjectType.PROGRAM_TRANSITION_LOG_MEAN_CURRENT -> DeviceObjectId.PROGRAM_TRANSITION_LOG_MEAN_CURRENT_TABLE
    }

/**
 * Several entries share one state object. The four interval logging entries all map to
 * INTERVAL_LOGGING, and both program transition entries map to PROGRAM_TRANSITION_LOG_STATUS.
 */
internal val AnalyticsObjectType.rollingLogStateObjectId: DeviceObjectId
    get() = when (this) {
        // Throwing MonitoringError.Internal makes asking for the rolling log state of BATTERY_ID a
        // hard failure instead of a null result.
        AnalyticsObjectType.BATTERY_ID ->
            throw MonitoringError.Internal("$name is a singular object and does not have a state of rolling log")

        AnalyticsObjectType.CHARGING_PERIODS_NTC_TEMPERATURE_HISTOGRAM -> DeviceObjectId.CHARGING_PERIODS
        AnalyticsObjectType.EVENT_LOG -> DeviceObjectId.EVENT_LOG_STATUS
        AnalyticsObjectType.EXCEPTION_LOG -> DeviceObjectId.EXCEPTION_LOG_STATUS
        AnalyticsObjectType.EXCEPTION_LOG_BLOB -> DeviceObjectId.EXCEPTION_LOG_BLOB_STATUS
        AnalyticsObjectType.INTERVAL_LOGGING_HISTOGRAM_NFE,
        AnalyticsObjectType.INTERVAL_LOGGING_HISTOGRAM_SNR,
        AnalyticsObjectType.INTERVAL_LOGGING_DIRECTIONALITY_ENGAGEMENT,
        AnalyticsObjectType.INTERVAL_LOGGING_CONVERSATIONAL_CLASSIFICATION_V2 -> DeviceObjectId.INTERVAL_LOGGING
        AnalyticsObjectType.PROGRAM_TRANSITION_LOG,
        AnalyticsObjectType.PROGRAM_TRANSITION_LOG_MEAN_CURRENT -> DeviceObjectId.PROGRAM_TRANSITION_LOG_STATUS
    }

/**
 * Null for five entries: BATTERY_ID, EVENT_LOG, EXCEPTION_LOG, EXCEPTION_LOG_BLOB and
 * PROGRAM_TRANSITION_LOG. Every other entry maps to a separate device object.
 */
internal val AnalyticsObjectType.bootCycleSourceId: DeviceObjectId?
    get() = when (this) {
        AnalyticsObjectType.BATTERY_ID, AnalyticsObjectType.EVENT_LOG,
        AnalyticsObjectType.EXCEPTION_LOG, AnalyticsObjectType.EXCEPTION_LOG_BLOB,
        AnalyticsObjectType.PROGRAM_TRANSITION_LOG -> null

        AnalyticsObjectType.CHARGING_PERIODS_NTC_TEMPERATURE_HISTOGRAM -> DeviceObjectId.CHARGING_PERIODS_TIME_TABLE
        AnalyticsObjectType.INTERVAL_LOGGING_HISTOGRAM_NFE,
        AnalyticsObjectType.INTERVAL_LOGGING_HISTOGRAM_SNR,
        AnalyticsObjectType.INTERVAL_LOGGING_DIRECTIONALITY_ENGAGEMENT,
        AnalyticsObjectType.INTERVAL_LOGGING_CONVERSATIONAL_CLASSIFICATION_V2 -> DeviceObjectId.INTERVAL_LOGGING_TIME_TABLE

        // The boot cycle source here is the program transition log table, which is also
        // PROGRAM_TRANSITION_LOG's own objectId.
        AnalyticsObjectType.PROGRAM_TRANSITION_LOG_MEAN_CURRENT -> DeviceObjectId.PROGRAM_TRANSITION_LOG_TABLE
    }
