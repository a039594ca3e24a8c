/*
 * Declares how a device's charging-periods log is read: its sequence-number state, and a window of
 * entries chosen by offset and count.
 */
package com.galvemex.health.device.service

import com.galvemex.communicationtypes.generated.ChargingPeriods
import com.galvemex.communicationtypes.generated.ChargingPeriodsTime
import com.galvemex.health.device.samaccess.SamReadRequestPointer

/** Reads the charging-periods log of a device. */
internal interface ChargingPeriodsService {
    suspend fun readSeqNumbers(): ChargingPeriods

    suspend fun readChargingPeriods(context: SamReadRequestPointer): List<ChargingPeriodsTime>
}
