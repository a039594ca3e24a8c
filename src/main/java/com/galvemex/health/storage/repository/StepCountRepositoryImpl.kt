/*
 * Reads and writes step counts through StepCountDao. Queries pick a DAO overload from the
 * request's time bounds and device list, map each returned row with toLogItem and wrap the items
 * in a HealthLog. Saving builds a StepCountEntity from the model, its interval id and its source,
 * and deletion goes by interval id.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.db.dao.StepCountDao
import com.galvemex.health.db.entity.StepCountEntity
import com.galvemex.health.db.mappers.toLogItem
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.StepCount
import com.galvemex.health.utils.getInstant

internal class StepCountRepositoryImpl(
    private val stepCountDao: StepCountDao
) : StepCountRepository {

    override suspend fun getStepCount(request: HealthDataRequest): HealthLog<StepCount> {
        // The unbound check comes first, so start and end are read only for a bounded range. An
        // empty device list picks an overload with no device argument instead of passing an empty
        // list. For example, a bounded request with devices ["a"] reaches the last branch.
        val stepCounts = when {
            request.isUnboundTimeRange -> when {
                request.devices.isEmpty() -> stepCountDao.getStepCount()
                else -> stepCountDao.getStepCount(request.devices)
            }
            request.devices.isEmpty() -> stepCountDao.getStepCount(
                startInstant = request.start.getInstant(),
                endInstant = request.end.getInstant()
            )
            else -> stepCountDao.getStepCount(
                startInstant = request.start.getInstant(),
                endInstant = request.end.getInstant(),
                devices = request.devices
            )
        }
        return HealthLog(
            items = stepCounts.map { selectModel ->
                selectModel.toLogItem()
            }
        )
    }

    override suspend fun getDeviceSyncedStepCount(
        offset: Int,
        count: Int
    ): HealthLog<StepCount> {
        // Only rows with Source.DEVICE are read, and offset and count go to the DAO unchanged.
        val stepCount = stepCountDao.getStepCountBySource(
            source = Source.DEVICE, offset = offset, count = count
        )
        return HealthLog(items = stepCount.map { it.toLogItem() })
    }

    override suspend fun getStepCount(
        bootCycleId: Long,
        ofDevice: String,
        intervalsToIgnoreIds: List<Long>
    ): List<HealthLog.Item<StepCount>> {
        // Returns bare items rather than a HealthLog. The boot cycle, device and ids to ignore go
        // to getSepCount as given.
        return stepCountDao.getSepCount(bootCycleId, ofDevice, intervalsToIgnoreIds).map { it.toLogItem() }
    }

    override suspend fun saveStepCount(stepCount: StepCount, intervalId: Long, source: Source) {
        val stepCountEntity = StepCountEntity.create(stepCount, intervalId, source)
        stepCountDao.insertOrIgnoreSuspend(stepCountEntity)
    }

    override suspend fun deleteStepCountByIntervalIds(intervalIds: List<Long>) {
        stepCountDao.deleteByIntervalIds(intervalIds)
    }
}
