package com.galvemex.health.component.service.sync

import com.galvemex.health.model.bootcycle.BootCycle
import com.galvemex.health.model.cache.DeviceDataSet
import com.galvemex.health.model.device.HCChargingPeriod
import com.galvemex.health.time.BootCycleCandidate
import java.time.Instant

/** Boot cycles as the charging-periods log of a device tells of them. */
internal object ChargingPeriodsHelper {
    /**
     * One candidate per boot cycle in the read charging periods, oldest first, with the time it
     * spent charging and discharging. A boot cycle whose unix time of boot the usage periods give
     * is exact; the others are approximate.
     */
    fun createBootCycleCandidates(deviceDataSets: List<DeviceDataSet>): List<BootCycleCandidate> {
        val timesOfBoot = deviceDataSets.flatMap { it.usagePeriodsData.timeOfBootBootCycleOwner }
            .associate { it.bootCycleId to Instant.ofEpochSecond(it.data.unixTimeOfBoot) }
        return deviceDataSets.flatMap { it.chargingData }.distinctBy { it.seqNo }.sortedBy { it.seqNo }
            .groupBy { it.bootCycleId }
            .map { (id, periods) ->
                val charging = periods.filter { it.state == HCChargingPeriod.State.CHARGING }.sumOf { it.duration }
                val discharging = periods.filter { it.state == HCChargingPeriod.State.DISCHARGING }.sumOf { it.duration }
                timesOfBoot[id]?.let { BootCycleCandidate.Exact(id, charging, discharging, it) }
                    ?: BootCycleCandidate.Approximate(id, charging, discharging)
            }
    }
}

/**
 * The boot cycles a sync works out: those whose times could be reconstructed, which get health
 * logs, and the candidates left out.
 */
internal data class BootCycleResult(
    val currentBootCycle: BootCycle,
    val lastKnownBootCycle: BootCycle?,
    val bootCyclesWithHealthLogs: List<BootCycle>,
    val bootCyclesWithoutHealthLogs: List<BootCycleCandidate>,
) {
    /** The candidates left out, whose logs are not kept. */
    val filtered: List<BootCycleCandidate> get() = bootCyclesWithoutHealthLogs

    /** All boot cycles of the sync, oldest first: the last known one, the reconstructed ones, the current one. */
    fun toList(): List<BootCycle> = listOfNotNull(lastKnownBootCycle) + bootCyclesWithHealthLogs + currentBootCycle
}
