/*
 * Stores boot cycles against a device serial and reads them back by id or as a device's last known
 * one; addAll takes lists keyed by serial.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.model.bootcycle.BootCycle

/**
 * Boot cycles of the devices, by id.
 */
internal interface BootCycleRepository {
    suspend fun addBootCycle(bootCycle: BootCycle, device: String)

    suspend fun addAll(bootCycles: Map<String, List<BootCycle>>)

    /**
     * The id lookups do not suspend, while the adds and the multi-device lookup do.
     */
    fun getBootCycle(bootCycleId: Long): BootCycle?

    fun getBootCycles(ids: List<Long>): List<BootCycle>

    fun isBootCycleKnown(bootCycleId: Long): Boolean

    fun getLastKnownBootCycle(ofDevice: String): BootCycle?

    suspend fun getLastKnownBootCycle(ofDevices: List<String>): Map<String, BootCycle>
}
