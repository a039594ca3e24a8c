package com.galvemex.health.model.log

import com.galvemex.health.model.DeviceLogItemContext
import java.time.Instant

/**
 * The logged values of one metric, each with the context it was logged in.
 */
data class HealthLog<T : HealthValue<T>>(val items: List<Item<T>>) {

    data class Item<T : HealthValue<T>>(
        val value: T,
        val context: DeviceLogItemContext,
    ) {
        /**
         * The end of the item's reconstructed time, which orders items in time.
         */
        val timestamp: Instant get() = context.reconstructedTime.end
    }

    companion object {
        fun <T : HealthValue<T>> empty(): HealthLog<T> = HealthLog(emptyList())
    }
}

/**
 * EXACT only when every item's time is exact; null for no items.
 */
fun <T : HealthValue<T>> List<HealthLog.Item<T>>.getAccuracy(): ReconstructedTime.Accuracy? = when {
    isEmpty() -> null
    all { it.context.reconstructedTime.accuracy == ReconstructedTime.Accuracy.EXACT } -> ReconstructedTime.Accuracy.EXACT
    else -> ReconstructedTime.Accuracy.APPROXIMATE
}
