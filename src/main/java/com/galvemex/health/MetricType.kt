package com.galvemex.health

/**
 * The health metrics the component logs, stores and reports.
 */
enum class MetricType {
    STEP_COUNT,
    DISTANCE,
    STREAMING_TIME,
    ACTIVITY_LEVEL_TIME,
    AMBIENT_TIME,
    AMBIENT_TIME_STATISTICS,
    USAGE_TIME,
    HEART_RATE,
    HEART_RATE_STAT,
    ENERGY,
}
