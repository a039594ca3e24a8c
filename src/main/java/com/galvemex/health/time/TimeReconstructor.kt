/*
 * Declares the operation that rebuilds a timed list of boot cycles from candidates.
 */
package com.galvemex.health.time

import com.galvemex.health.model.bootcycle.BootCycle
import java.time.Instant

interface TimeReconstructor {
    /**
     * currentTime defaults to the clock at call time; previousBootCycle may be null.
     */
    fun reconstructBootCycles(
        currentBootCycle: BootCycle,
        previousBootCycle: BootCycle? = null,
        bootCycleCandidates: List<BootCycleCandidate>,
        currentTime: Instant = Instant.now()
    ): List<BootCycle>
}
