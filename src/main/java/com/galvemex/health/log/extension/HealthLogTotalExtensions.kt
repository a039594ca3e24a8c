/*
 * Folds health log items into single values: the combined HealthValue, with a per-metric default
 * when the list is empty, integer or double totals of a chosen field, and the summed interval
 * duration.
 */
package com.galvemex.health.log.extension

import com.galvemex.health.MetricType
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HealthValue

private const val INT_ZERO_DURATION = 0

internal fun <T: HealthValue<T>> HealthLog<T>.numeric(metricType: MetricType): T = items.numeric(metricType)

/**
 * reduce throws on an empty list, so the empty case returns defaultItem for the metric instead;
 * otherwise values are combined pairwise with the type's plus operator.
 */
internal fun <T: HealthValue<T>> List<HealthLog.Item<T>>.numeric(metricType: MetricType): T {
    return if (isEmpty()) {
        defaultItem(metricType)
    } else {
        val items = map { item -> item.value }

        items.reduce { acc, item -> acc + item }
    }
}

internal fun <T : HealthValue<T>> HealthLog<T>.totalBy(selector: (T) -> Int): Int =
    items.sumOf { item ->
        selector(item.value)
    }

internal fun <T : HealthValue<T>> HealthLog<T>.totalByDouble(selector: (T) -> Double): Double =
    items.sumOf { item ->
        selector(item.value)
    }

internal fun <T : HealthValue<T>> List<HealthLog.Item<T>>.totalDuration(): Int =
    if (isEmpty()) INT_ZERO_DURATION else {
        sumOf {
            it.context.interval.duration
        }
    }
