/*
 * Sorts every MetricType into croppable or not; with no else branch, a newly added constant won't
 * compile until it is listed here.
 */
package com.galvemex.health.extensions

import com.galvemex.health.MetricType

/**
 * Checks whether a metric is croppable or not.
 */
internal fun MetricType.isCropable(): Boolean  =
  when(this){
    // Only heart-rate metrics return false.
    MetricType.HEART_RATE,
    MetricType.HEART_RATE_STAT ->  false
    MetricType.AMBIENT_TIME,
    MetricType.ACTIVITY_LEVEL_TIME,
    MetricType.AMBIENT_TIME_STATISTICS,
    MetricType.DISTANCE,
    MetricType.STEP_COUNT,
    MetricType.STREAMING_TIME,
    MetricType.ENERGY,
    MetricType.USAGE_TIME  ->  true
  }
