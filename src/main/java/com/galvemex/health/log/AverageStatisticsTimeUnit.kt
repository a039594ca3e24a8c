package com.galvemex.health.log

/**
 * The period an average is taken over.
 */
enum class AverageStatisticsTimeUnit {
    DAY, WEEK
}
