/*
 * The values of a device's current interval are saved whole or one item at a time, and deleted
 * either all for a serial or narrowed to one boot cycle and one metric type.
 */
package com.galvemex.health.storage.reader

import com.galvemex.health.MetricType
import com.galvemex.health.model.log.CurrentIntervalMeasurements
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HealthValue

/**
 * Stores the values of the interval the devices are logging into right now.
 */
interface CurrentIntervalMeasurementsStorage {
    suspend fun saveCurrentIntervalMeasurements(deviceSerial: String, currentIntervalMeasurements: CurrentIntervalMeasurements)

    /**
     * The item is nullable, and its metric type comes from the type parameter.
     */
    suspend fun <T : HealthValue<T>> saveCurrentIntervalItem(deviceSerial: String, intervalItem: HealthLog.Item<T>?)

    suspend fun deleteCurrentIntervalMeasurements(deviceSerial: String)

    suspend fun deleteCurrentIntervalMeasurementsByType(bootCycleId: Long, deviceSerial: String, metricType: MetricType)
}
