/*
 * Declares suspending reads of a device's usage-periods data: the log's sequence numbers, its
 * record lists (period times, boot times, double-tap statistics, exercise minutes) and the current
 * live usage time.
 */
package com.galvemex.health.device.service

import com.galvemex.communicationtypes.generated.DoubleTapStats
import com.galvemex.communicationtypes.generated.UsagePeriods
import com.galvemex.communicationtypes.generated.UsagePeriodsExerciseMinutes
import com.galvemex.communicationtypes.generated.UsagePeriodsTime
import com.galvemex.communicationtypes.generated.UsagePeriodsUnixTimeOfBoot
import com.galvemex.health.device.model.StatefulDeviceLiveValue
import com.galvemex.health.device.samaccess.SamReadRequestPointer

/** Reads the usage-periods log of a device and its live usage time. */
internal interface UsagePeriodsService {
    /**
     * Takes no read pointer, unlike the record-list reads.
     */
    suspend fun readSeqNumbers(): UsagePeriods

    /**
     * Each record list is read for the given request pointer.
     */
    suspend fun readUsagePeriods(context: SamReadRequestPointer): List<UsagePeriodsTime>

    suspend fun readUsagePeriodsBootTime(context: SamReadRequestPointer): List<UsagePeriodsUnixTimeOfBoot>

    /**
     * Returns a single stateful live value rather than a record list.
     */
    suspend fun readLiveUsageTime(): StatefulDeviceLiveValue

    suspend fun readDoubleTapStats(context: SamReadRequestPointer): List<DoubleTapStats>

    suspend fun readExerciseMinutes(context: SamReadRequestPointer): List<UsagePeriodsExerciseMinutes>
}
