package com.galvemex.health.time

import java.time.Instant

/**
 * Candidate from which a [BootCycle] is created once its timestamps have been reconstructed.
 */
sealed interface BootCycleCandidate {
    val id: Long
    val chargingTime: Int
    val dischargingTime: Int
    /**
     * Used as seconds by the reconstructor, e.g. 120 charging plus 300 discharging gives 420 s.
     * Exact and Approximate candidates share this total.
     */
    val duration: Int get() = this.chargingTime + this.dischargingTime

    /**
     * Candidate with a known [startTime], used as a time reference.
     */
    data class Exact(
        override val id: Long,
        override val chargingTime: Int,
        override val dischargingTime: Int,
        val startTime: Instant,
    ) : BootCycleCandidate

    /**
     * Candidate without a start time.
     *
     * Here we use [duration] derivatives to find non-overlapping time slices. [Exact] candidates
     * act as anchor references to get approximate intervals.
     */
    data class Approximate(
        override val id: Long,
        override val chargingTime: Int,
        override val dischargingTime: Int,
    ) : BootCycleCandidate
}
