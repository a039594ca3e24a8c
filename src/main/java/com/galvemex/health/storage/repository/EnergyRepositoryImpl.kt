/*
 * Reads and writes energy records through EnergyDao, its only state, and mirrors the distance
 * repository. Request reads pick one of four DAO queries, map the entities with toLogItem, and
 * wrap them in a HealthLog. The boot-cycle read returns bare items. Writes create EnergyEntity
 * objects tagged with interval id and source, and deletes go by interval id.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.db.dao.EnergyDao
import com.galvemex.health.db.entity.EnergyEntity
import com.galvemex.health.db.mappers.toLogItem
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.Energy
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.utils.getInstant

class EnergyRepositoryImpl(
    private val energyDao: EnergyDao
) : EnergyRepository {

    override suspend fun getEnergy(
        request: HealthDataRequest
    ): HealthLog<Energy> {
        return HealthLog(
            items = when {
                // The branches are checked in order, so this first case needs both a bounded range
                // and a device filter. Devices are copied into a List for the DAO.
                request.isUnboundTimeRange.not() && request.devices.isNotEmpty() -> {
                    energyDao.getEnergyRecords(
                        startTime = request.start.getInstant(),
                        endTime = request.end.getInstant(),
                        devices = request.devices.toList()
                    )
                }

                // Bounded range with an empty device list: every device inside the window.
                request.isUnboundTimeRange.not() -> {
                    energyDao.getEnergyRecords(
                        startTime = request.start.getInstant(),
                        endTime = request.end.getInstant()
                    )
                }

                // Reaching this branch means the range is unbound, so start and end are ignored
                // and only devices filter.
                request.devices.isNotEmpty() -> {
                    energyDao.getEnergyRecords(devices = request.devices.toList())
                }

                else -> {
                    // Unbound range and no devices: every energy row.
                    energyDao.getEnergyRecords()
                }
            }.map { it.toLogItem() }
        )
    }

    override suspend fun getDeviceSyncedEnergy(
        offset: Int,
        count: Int
    ): HealthLog<Energy> {
        return HealthLog(
            items = energyDao.getEnergyRecordsBySource(
                Source.DEVICE,
                offset,
                count
            ).map { it.toLogItem() }
        )
    }

    /**
     * This takes ofDevice before bootCycleId, unlike the distance counterpart, but passes
     * bootCycleId first to the DAO.
     */
    override suspend fun getEnergy(
        ofDevice: String,
        bootCycleId: Long,
        intervalsToIgnoreIds: List<Long>
    ): List<HealthLog.Item<Energy>> {
        return energyDao.getEnergyRecords(
            bootCycleId, ofDevice, intervalsToIgnoreIds
        ).map { it.toLogItem() }
    }

    override suspend fun saveEnergy(
        energy: Energy,
        intervalId: Long,
        source: Source
    ) {
        energyDao.insertOrIgnoreSuspend(
            EnergyEntity.create(
                energy = energy,
                intervalId = intervalId,
                source = source
            )
        )
    }

    /**
     * Each map entry becomes one entity, with the key as interval id and one shared source, all in
     * a single insert.
     */
    override suspend fun saveEnergy(
        energy: Map<Long, Energy>,
        source: Source
    ) {
        energyDao.insertOrIgnoreSuspend(
            energy.map { (intervalId, energy) ->
                EnergyEntity.create(
                    energy = energy,
                    intervalId = intervalId,
                    source = source
                )
            }
        )
    }

    override suspend fun deleteEnergyByIntervalIds(
        intervalIds: List<Long>
    ) {
        energyDao.deleteByIntervalIds(intervalIds)
    }

}
