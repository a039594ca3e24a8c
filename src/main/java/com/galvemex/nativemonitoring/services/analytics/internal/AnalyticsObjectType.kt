package com.galvemex.nativemonitoring.services.analytics.internal

internal enum class AnalyticsObjectType {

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
         * isArray() splits the entries, so each one lands in exactly one of these two sets.
         */
        val arrayTypes: Set<AnalyticsObjectType> = entries.filterTo(mutableSetOf()) { it.isArray() }
        val singularTypes: Set<AnalyticsObjectType> = entries.filterTo(mutableSetOf()) { !it.isArray() }
    }
}
