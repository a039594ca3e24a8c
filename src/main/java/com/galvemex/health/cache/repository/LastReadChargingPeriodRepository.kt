/*
 * Saves one charging period per device and data-set context type, and reads back all the periods
 * saved for a device as a list.
 */
package com.galvemex.health.cache.repository

import com.galvemex.health.model.cache.DataSetContext
import com.galvemex.health.model.device.HCChargingPeriod

/**
 * The last charging period read from each device.
 */
internal interface LastReadChargingPeriodRepository {
    suspend fun saveLastReadChargingPeriods(serialNumber: String, dataSetContextType: DataSetContext.Type, chargingPeriods: HCChargingPeriod)

    suspend fun getLastReadChargingPeriod(serialNumber: String): List<HCChargingPeriod>
}
