/*
 * Turns charging periods into a usage-time health log for one device. Each period whose boot cycle
 * is found in the map and whose state is DISCHARGING becomes one item, and its wearing time is the
 * period's duration. The item's context holds the period's interval, sequence number and device,
 * plus a reconstructed time derived from the boot cycle's own.
 */
package com.galvemex.health.log.mappers

import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.DeviceLogItemContext
import com.galvemex.health.model.bootcycle.BootCycle
import com.galvemex.health.model.device.HCChargingPeriod
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.WearingTime
import com.galvemex.health.utils.minusSeconds
import com.galvemex.health.utils.plusSeconds

internal object UsageTimeMapper {
    fun extractUsageTime(
        device: DeviceInfo,
        bootCycles: Map<Long, BootCycle>,
        chargingData: List<HCChargingPeriod>
    ): HealthLog<WearingTime> {
        // A period is dropped if its boot cycle id has no entry in the map or if it is not
        // discharging; mapNotNull keeps the input order of the periods that remain.
        val usageTimes = chargingData.mapNotNull { charging ->
            val bootCycle = bootCycles[charging.bootCycleId] ?: return@mapNotNull null

            // Only discharging periods count as usage time
            if (charging.state == HCChargingPeriod.State.DISCHARGING) {
                HealthLog.Item(
                    WearingTime(time = charging.duration),
                    DeviceLogItemContext(
                        interval = DeviceLogItemContext.Interval(
                            bootCycleId = charging.bootCycleId,
                            startTime = charging.startTime,
                            duration = charging.duration
                        ),
                        reconstructedTime = bootCycle.reconstructedTime.update(
                            start = {
                                it?.plusSeconds(charging.startTime)
                            },
                            closing = {
                                it.minusSeconds(bootCycle.chargingDuration)
                            }
                        ),
                        sequenceNumber = charging.seqNo,
                        deviceInfo = device
                    )
                )
            } else {
                null
            }
        }

        return HealthLog(usageTimes)
    }
}
