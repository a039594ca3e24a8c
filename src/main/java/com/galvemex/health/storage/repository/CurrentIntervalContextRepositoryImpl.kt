/*
 * Keeps the current interval contexts of each device in CurrentIntervalContextDao. Saving builds
 * an entity from serial, interval id and logging type, reads map rows back with
 * toCurrentIntervalContext, and deletion clears every context of a serial.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.db.dao.CurrentIntervalContextDao
import com.galvemex.health.db.entity.CurrentIntervalContextEntity
import com.galvemex.health.db.mappers.toCurrentIntervalContext
import com.galvemex.health.model.CurrentIntervalContext

internal class CurrentIntervalContextRepositoryImpl(
    private val currentIntervalContextDao: CurrentIntervalContextDao
) : CurrentIntervalContextRepository {

    override suspend fun saveIntervalContext(context: CurrentIntervalContext) {
        // Insert-or-ignore keeps an already stored row instead of a conflicting new one, so
        // replacing a context needs deleteIntervalContexts first.
        currentIntervalContextDao.insertOrIgnoreSuspend(
            CurrentIntervalContextEntity.create(
                context.deviceSerial,
                context.intervalId,
                context.loggingType
            )
        )
    }

    override suspend fun getIntervalContexts(deviceSerial: String): List<CurrentIntervalContext> {
        return currentIntervalContextDao.getIntervalContexts(deviceSerial).map { it.toCurrentIntervalContext() }
    }

    override suspend fun getIntervalContextsByBootCycleId(
        bootCycleId: Long,
        deviceSerial: String
    ): List<CurrentIntervalContext> {
        // Rows must match both the boot cycle id and the serial.
        return currentIntervalContextDao.getIntervalContextsByBootCycleId(bootCycleId, deviceSerial).map { it.toCurrentIntervalContext() }
    }

    override suspend fun deleteIntervalContexts(deviceSerial: String) {
        currentIntervalContextDao.delete(deviceSerial)
    }
}
