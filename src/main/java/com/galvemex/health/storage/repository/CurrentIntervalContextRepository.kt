/*
 * Saves, reads and deletes the current interval contexts of a device, with one more read narrowed
 * to a boot cycle.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.model.CurrentIntervalContext

/**
 * The intervals the devices currently log into.
 */
internal interface CurrentIntervalContextRepository {
    suspend fun saveIntervalContext(context: CurrentIntervalContext)

    suspend fun getIntervalContexts(deviceSerial: String): List<CurrentIntervalContext>

    suspend fun getIntervalContextsByBootCycleId(bootCycleId: Long, deviceSerial: String): List<CurrentIntervalContext>

    suspend fun deleteIntervalContexts(deviceSerial: String)
}
