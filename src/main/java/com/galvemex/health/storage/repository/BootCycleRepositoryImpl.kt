/*
 * Saves boot cycles per device serial through BootCycleDao and reads them back as BootCycle
 * models. Every write goes through addBootCycle, which looks the entity up by id and then either
 * inserts or updates it. addAll feeds each map item into addBootCycle. Reads convert stored
 * entities with toBootCycle.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.db.dao.BootCycleDao
import com.galvemex.health.db.entity.BootCycleEntity
import com.galvemex.health.db.mappers.toBootCycle
import com.galvemex.health.logger.logD
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.model.bootcycle.BootCycle

internal class BootCycleRepositoryImpl(private val bootCycleDao: BootCycleDao) :
    BootCycleRepository {

    override suspend fun addBootCycle(bootCycle: BootCycle, device: String) {
        val entity = BootCycleEntity.create(bootCycle, device)

        // The lookup and the write are two separate DAO calls, so an item saved twice is inserted
        // the first time and updated the second.
        if (!isBootCycleKnown(entity.id)) {
            bootCycleDao.insertSuspend(entity)
            logD("BootCycleRepositoryImpl", DebugMessage.publicMessage("Inserting BootCycle with id = ${bootCycle.id}"))
        } else {
            bootCycleDao.updateSuspend(entity)
            logD(
                "BootCycleRepositoryImpl",
                DebugMessage.publicMessage("BootCycle with id = ${bootCycle.id} already saved, updating item")
            )
        }
    }

    /**
     * Items are written one at a time in map order, so if an id repeats in the input, the last
     * copy written is what stays stored.
     */
    override suspend fun addAll(bootCycles: Map<String, List<BootCycle>>) {
        bootCycles.forEach { (deviceSerial, bootCyclesList) ->
            bootCyclesList.forEach { bootCycle ->
                addBootCycle(bootCycle, deviceSerial)
            }
        }
    }

    override fun getBootCycle(bootCycleId: Long): BootCycle? {
        return bootCycleDao.getBootCycleById(bootCycleId)?.toBootCycle()
    }

    override fun getBootCycles(ids: List<Long>): List<BootCycle> {
        return bootCycleDao.getBootCyclesById(ids).map { it.toBootCycle() }
    }

    override fun isBootCycleKnown(bootCycleId: Long): Boolean {
        return bootCycleDao.getBootCycleById(bootCycleId) != null
    }

    override fun getLastKnownBootCycle(ofDevice: String): BootCycle? {
        return bootCycleDao.getLastKnownBootCycle(ofDevice)?.toBootCycle()
    }

    override suspend fun getLastKnownBootCycle(ofDevices: List<String>): Map<String, BootCycle> {
        // If several rows share a serial, the last one wins; devices with no stored row are absent
        // from the map.
        return bootCycleDao.getLastKnownBootCycle(ofDevices).associate {
            it.deviceSerial to it.toBootCycle()
        }
    }
}
