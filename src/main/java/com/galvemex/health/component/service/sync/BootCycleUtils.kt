package com.galvemex.health.component.service.sync

import com.galvemex.health.device.model.ExtBootCycleState
import com.galvemex.health.device.model.getReconstructedTime
import com.galvemex.health.model.bootcycle.BootCycle
import com.galvemex.health.model.device.HCBatteryChargingState
import com.galvemex.health.model.device.HCChargingPeriod
import com.galvemex.health.model.log.ReconstructedTime
import com.galvemex.health.time.BootCycleCandidate as Candidate
import com.galvemex.health.utils.orZero
import com.galvemex.health.utils.plusSeconds
import com.galvemex.health.utils.positiveOrZero
import java.time.Instant
import kotlin.math.max
import com.galvemex.health.device.model.ChargingPeriod

internal object BootCycleUtils {

    /**
     * Creates the Current [BootCycle]
     * @param state dynamic state of boot cycle
     * @param candidate optional boot cycle candidate
     * @param now current timestamp
     * @return Current [BootCycle]
     */
    fun createCurrentBootCycle(
        state: ExtBootCycleState,
        candidate: Candidate?,
        now: Instant = Instant.now(),
    ): BootCycle {
        // While discharging, the time since boot less the candidate's charging time counts as
        // discharging. Otherwise the candidate's discharging time is used, or zero.
        val discharging = if (state.state == HCBatteryChargingState.DISCHARGING) {
            state.timeSinceBoot.toInt() - candidate?.chargingTime.orZero()
        } else {
            candidate?.dischargingTime.orZero()
        }
        // Clamped so a candidate discharging time above timeSinceBoot cannot give negative
        // charging. Example: timeSinceBoot 600, discharging 400 gives charging 200.
        val charging = (state.timeSinceBoot.toInt() - discharging).positiveOrZero()
        return BootCycle(
            id = state.id,
            reconstructedTime = state.getReconstructedTime(from = now),
            chargingDuration = charging,
            dischargingDuration = discharging
        )
    }

    fun createBootCycle(candidate: Candidate.Exact): BootCycle {
        return BootCycle(
            id = candidate.id,
            reconstructedTime = ReconstructedTime.createExactInterval(
                start = candidate.startTime,
                end = candidate.startTime.plusSeconds(candidate.duration)
            ),
            chargingDuration = candidate.chargingTime,
            dischargingDuration = candidate.dischargingTime
        )
    }

    fun createBootCycle(candidate: Candidate.Approximate, reconstructedTime: ReconstructedTime): BootCycle {
        return BootCycle(
            id = candidate.id,
            reconstructedTime = reconstructedTime,
            chargingDuration = candidate.chargingTime,
            dischargingDuration = candidate.dischargingTime
        )
    }

    /**
     * Updates the Current [BootCycle]
     * @param current current boot cycle
     * @param state dynamic state of boot cycle
     * @param candidate optional boot cycle candidate
     * @param now current timestamp
     * @return Updated Current [BootCycle]
     */
    fun updateCurrentBootCycle(
        current: BootCycle,
        state: ExtBootCycleState,
        candidate: Candidate?,
        now: Instant = Instant.now()
    ): BootCycle {
        // Keeps the start and accuracy and moves the end to now.
        val reconstructedTime =
            ReconstructedTime(current.reconstructedTime.start, now, current.reconstructedTime.accuracy)
        var charging = current.chargingDuration
        var discharging = current.dischargingDuration
        if (state.state == HCBatteryChargingState.CHARGING) {
            // Charging takes whatever part of timeSinceBoot is not already recorded as
            // discharging.
            charging = (state.timeSinceBoot - current.dischargingDuration).toInt()
        } else {
            // Discharging takes whatever part of timeSinceBoot is not already recorded as
            // charging. It only grows here and never drops below the stored value.
            discharging = max(current.dischargingDuration, (state.timeSinceBoot - current.chargingDuration).toInt())
        }
        val updated = current.copy(
            reconstructedTime = reconstructedTime,
            chargingDuration = charging,
            dischargingDuration = discharging,
        )

        return if (candidate == null) updated else updateBootCycle(updated, candidate)
    }

    /**
     * Throws unless the boot cycle is EXACT. This also applies through updateCurrentBootCycle when
     * a candidate is given.
     */
    @Throws(IllegalArgumentException::class)
    fun updateBootCycle(bootCycle: BootCycle, candidate: Candidate?): BootCycle {

        require(bootCycle.reconstructedTime.accuracy == ReconstructedTime.Accuracy.EXACT) {
            "Past boot cycle must have an EXACT reconstructed time"
        }

        // A missing or zero candidate value keeps the stored discharging duration.
        val discharging = candidate?.dischargingTime.orZero().let {
            if (it == 0) bootCycle.dischargingDuration else it
        }

        val charging = candidate?.chargingTime.orZero().let {
            // Derived charging is capped at the stored value, so this path never adds to the
            // delta. Example: total 1000, discharging 700, stored charging 400 gives 300.
            if (it == 0) {
                (bootCycle.totalDuration - discharging).toInt().coerceAtMost(bootCycle.chargingDuration).positiveOrZero()
            } else {
                it
            }
        }
        // Only growth counts, and the end time moves later by the sum. Example: charging 300 to
        // 350 and discharging 700 to 760 moves the end 110 s.
        val chargingDelta = (charging - bootCycle.chargingDuration).positiveOrZero()
        val dischargingDelta = (discharging - bootCycle.dischargingDuration).positiveOrZero()
        val delta = chargingDelta + dischargingDelta

        // With no growth the input is returned unchanged, even if a duration would have shrunk.
        if (delta <= 0) return bootCycle

        return bootCycle.copy(
            chargingDuration = charging,
            dischargingDuration = discharging,
            reconstructedTime = bootCycle.reconstructedTime.updateEndTime {
                it.plusSeconds(delta)
            }
        )
    }

    /**
     * Creates a boot cycle candidate from the given charging periods.
     * The candidate is exact when the boot time is known, approximate otherwise.
     */
    fun createCandidate(
        id: Long,
        periods: List<HCChargingPeriod>,
        bootTime: Instant?,
    ): Candidate {
        return if (bootTime != null) {
            Candidate.Exact(
                id,
                periods.charging().duration(),
                periods.discharging().duration(),
                bootTime
            )
        } else {
            Candidate.Approximate(
                id,
                periods.charging().duration(),
                periods.discharging().duration(),
            )
        }
    }

    /**
     * This candidate has no charging periods, so charging time is always zero.
     */
    fun createCandidate(id: Long, dischargingDuration: Int, bootTime: Instant?): Candidate {
        return if (bootTime != null) {
            Candidate.Exact(id, 0, dischargingDuration, bootTime)
        } else {
            Candidate.Approximate(id, 0, dischargingDuration)
        }
    }

    fun createExactCandidate(from: BootCycle): Candidate.Exact {
        // Throws IllegalArgumentException when the cycle is approximate or its start is null.
        require(from.reconstructedTime.accuracy == ReconstructedTime.Accuracy.EXACT) {
            "Cannot create Exact candidate from Approximate BootCycle"
        }
        val startTime = from.reconstructedTime.start
        requireNotNull(startTime) {
            "Cannot create Exact candidate from BootCycle with unknown start time"
        }
        return Candidate.Exact(
            from.id,
            from.chargingDuration,
            from.dischargingDuration,
            startTime
        )
    }

    /**
     * Merges two list of ids. The final list has to at least the same order as each list individually.
     *
     * @param first first list of ids
     * @param second second list of ids
     */
    fun mergeLists(first: List<Long>, second: List<Long>): List<Long> {
        when {
            first.isEmpty() -> return second
            second.isEmpty() || first == second -> return first
        }
        // The id sets are compared, so the same ids in another order return first unchanged.
        val firstId = first.toSet()

        // A sequence out of order holds the same ids.
        val secondId = second.toSet()
        if (firstId == secondId) return first

        // Check simple case
        val final = second.union(first)
        if (final.size == (first.size + second.size)) {
            return final.toList()
        }

        return internalMergePartiallyIntersectingLists(first, second)
    }

    /**
     * For a partial intersection, one pass with fast path has to find what every element in each list has to be considered.
     *
     * For example, if both lists are: [1, 3, 5, 7, 9] and [1, 2, 5 , 7], then the final is [1, 2, 3, 5, 7, 9]
     * If it would be only [1, 2, 5, 7], then this would be a fast path.
     */
    private fun internalMergePartiallyIntersectingLists(
        first: List<Long>,
        second: List<Long>
    ): List<Long> {
        val result = mutableListOf<Long>()
        val insertedItems = ArrayList<Long>(second.size)

        // The complexity is more like O(n^2)
        first.forEach { value ->
            val index = second.indexOf(value)

            // Before
            for (i in (index - 1) downTo 0) {
                val prev = second[i]
                // Stops at the first id already placed, since everything before it was handled
                // earlier.
                if (result.contains(prev)) {
                    break
                }
                // Inserted at the front to keep second's order while walking backwards.
                insertedItems.add(0, prev)
            }

            // At
            insertedItems += value

            // After, only when the value is present in the second list
            if (index >= 0) {
                for (i in (index + 1)..second.lastIndex) {
                    val next = second[i]
                    // Stops at the next id shared with first; that id is placed on its own turn.
                    if (first.contains(next)) {
                        break
                    }
                    insertedItems += next
                }
            }
            result += insertedItems
            insertedItems.clear()
        }
        return result
    }

    /**
     * Partial or full intersection of the candidate lists
     */
    fun mergeCandidates(
        first: List<Candidate>,
        second: List<Candidate>,
        third: List<Candidate> = emptyList()
    ): List<Candidate> {
        val mergedIds = mergeLists(
            mergeLists(
                first.map { it.id },
                second.map { it.id },
            ),
            third.map { it.id }
        )
        // Every merged id comes from one of the lists, so the final lookup always finds it. The
        // first list's candidate wins for a shared id.
        return mergedIds.map { id ->
            first.find { it.id == id }
                ?: second.find { it.id == id }
                ?: third.first { it.id == id }
        }
    }
}

/**
 * Keeps only the periods whose bootCycleId equals the given id, in their original order.
 */
fun List<ChargingPeriod>.ofBootCycle(with: Long): List<ChargingPeriod> {
    return filter { it.bootCycleId == with }
}

fun List<ChargingPeriod>.hasCharging(): Boolean {
    return any { it.state == HCBatteryChargingState.CHARGING }
}

fun List<ChargingPeriod>.hasDischarging(): Boolean {
    return any { it.state == HCBatteryChargingState.DISCHARGING }
}

fun List<HCChargingPeriod>.charging(): List<HCChargingPeriod> {
    return filter { it.state == HCChargingPeriod.State.CHARGING }
}

fun List<HCChargingPeriod>.discharging(): List<HCChargingPeriod> {
    return filter { it.state == HCChargingPeriod.State.DISCHARGING }
}

/**
 * Total duration of all periods in the list; an empty list gives 0.
 */
fun List<HCChargingPeriod>.duration(): Int {
    return sumOf { it.duration }
}
