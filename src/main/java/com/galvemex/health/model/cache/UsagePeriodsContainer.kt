/*
 * Holds four index-aligned lists of usage-period data and can trim them to start at a given boot
 * cycle. The derived owner lists pair each entry with the boot cycle id from usagePeriodsTime at
 * the same index. dropElementsBeforeBootCycle finds that index in usagePeriodsTime and slices
 * every list from it.
 */
package com.galvemex.health.model.cache

import com.galvemex.health.model.device.HCUsagePeriodExerciseMinutes
import com.galvemex.health.model.device.HCUsagePeriodsDoubleTapStats
import com.galvemex.health.model.device.HCUsagePeriodsTime
import com.galvemex.health.model.device.HCUsagePeriodsTimeOfBoot
import com.galvemex.health.model.device.UsagePeriodsBootCycleOwner

data class UsagePeriodsContainer(
    val usagePeriodsTime: List<HCUsagePeriodsTime>,
    val usagePeriodsTimeOfBoot: List<HCUsagePeriodsTimeOfBoot>,
    val usagePeriodsDoubleTapStats: List<HCUsagePeriodsDoubleTapStats>,
    val usagePeriodsExerciseMinutes: List<HCUsagePeriodExerciseMinutes>
){
    // Each entry is paired with the boot cycle id of the usage period at the same index.
    val timeOfBootBootCycleOwner: List<UsagePeriodsBootCycleOwner.TimeOfBoot>
        get() = usagePeriodsTimeOfBoot.mapIndexed { index, item -> UsagePeriodsBootCycleOwner.TimeOfBoot(usagePeriodsTime[index].bootCycleId, item) }
    val doubleTapStatsBootCycleOwner: List<UsagePeriodsBootCycleOwner.DoubleTapStats>
        get() = usagePeriodsDoubleTapStats.mapIndexed { index, item -> UsagePeriodsBootCycleOwner.DoubleTapStats(usagePeriodsTime[index].bootCycleId, item) }
    val exerciseMinutesBootCycleOwner: List<UsagePeriodsBootCycleOwner.ExerciseMinutes>
        get() = usagePeriodsExerciseMinutes.mapIndexed { index, item -> UsagePeriodsBootCycleOwner.ExerciseMinutes(usagePeriodsTime[index].bootCycleId, item) }

    /**
     * Data-class equality compares all four lists, so this is true only when every list is empty.
     */
    val isEmpty: Boolean get() = this == EMPTY

    companion object {
        val EMPTY: UsagePeriodsContainer = UsagePeriodsContainer(emptyList(), emptyList(), emptyList(), emptyList())
    }
}

fun UsagePeriodsContainer.dropElementsBeforeBootCycle(bootCycleId: Long): UsagePeriodsContainer {
    // The earliest match wins: with ids [3, 5, 5, 7] and bootCycleId 5, startIndex is 1 and three
    // entries stay.
    val startIndex = usagePeriodsTime.indexOfFirst { it.bootCycleId == bootCycleId }

    // An id that is absent from usagePeriodsTime yields EMPTY, even when later cycles are present.
    if (startIndex == -1) {
        return UsagePeriodsContainer.EMPTY
    }

    // Each non-empty list needs at least startIndex entries, or subList throws; the results are
    // views onto the original lists.
    return UsagePeriodsContainer(
        usagePeriodsTime.subListIfNotEmpty(startIndex, usagePeriodsTime.size),
        usagePeriodsTimeOfBoot.subListIfNotEmpty(startIndex, usagePeriodsTimeOfBoot.size),
        usagePeriodsDoubleTapStats.subListIfNotEmpty(startIndex, usagePeriodsDoubleTapStats.size),
        usagePeriodsExerciseMinutes.subListIfNotEmpty(startIndex, usagePeriodsExerciseMinutes.size)
    )
}

// Empty lists are returned unchanged instead of being sliced.
private fun <T> List<T>.subListIfNotEmpty(fromIndex:Int, toIndex: Int) = if (this.isNotEmpty()) subList(fromIndex, toIndex) else this
