/*
 * Energy values are read, saved and deleted against interval ids, with the same read shapes as the
 * other interval metrics.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.Energy
import com.galvemex.health.model.log.HealthLog

/**
 * Energy values of the logged intervals.
 */
interface EnergyRepository {
    suspend fun getEnergy(request: HealthDataRequest): HealthLog<Energy>

    suspend fun getDeviceSyncedEnergy(offset: Int, count: Int): HealthLog<Energy>

    suspend fun getEnergy(ofDevice: String, bootCycleId: Long, intervalsToIgnoreIds: List<Long>): List<HealthLog.Item<Energy>>

    suspend fun saveEnergy(energy: Energy, intervalId: Long, source: Source)

    /**
     * Each key is an interval id, and every value in the map is saved with the one given source.
     */
    suspend fun saveEnergy(energy: Map<Long, Energy>, source: Source)

    suspend fun deleteEnergyByIntervalIds(intervalIds: List<Long>)
}
