package com.galvemex.health.model.breakdown

import com.galvemex.health.common.DateInterval
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.model.log.ReconstructedTime

/**
 * Values of one metric split into buckets over [breakdownFetchInterval]. A bucket without data
 * has a null accuracy.
 */
data class HealthValueBreakdown<T : HealthValue<T>>(
    val breakdownData: List<Item<T>>,
    val breakdownFetchInterval: DateInterval,
) {
    data class Item<T : HealthValue<T>>(
        val data: T,
        val interval: DateInterval,
        val accuracy: ReconstructedTime.Accuracy?,
    )
}
