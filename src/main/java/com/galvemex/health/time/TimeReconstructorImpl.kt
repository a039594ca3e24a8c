package com.galvemex.health.time

import com.galvemex.health.component.service.sync.BootCycleUtils
import com.galvemex.health.model.bootcycle.BootCycle
import com.galvemex.health.model.log.ReconstructedTime
import java.time.Duration
import java.time.Instant
import kotlin.math.absoluteValue

internal class TimeReconstructorImpl() : TimeReconstructor {

    /**
     * Get final boot cycle list from list of boot cycle candidates.
     *
     * @param bootCycleCandidates list of [BootCycleCandidate] used to get the final boot cycle list.
     * @return a list of [BootCycle]
     */
    override fun reconstructBootCycles(
        currentBootCycle: BootCycle,
        previousBootCycle: BootCycle?,
        bootCycleCandidates: List<BootCycleCandidate>,
        currentTime: Instant
    ): List<BootCycle> {
        val bootCycleCandidatesWithAnchors = mutableListOf<BootCycleCandidate>()
        // exact candidate (added from previous boot cycle) is used as time anchor to reconstruct
        // timeline when the first candidate in the queue is an approximate. DO NOT persist!
        if (bootCycleCandidates.firstOrNull() is BootCycleCandidate.Approximate && previousBootCycle != null) {
            bootCycleCandidatesWithAnchors += BootCycleUtils.createExactCandidate(
                previousBootCycle
            )
        }

        // Anchors live only in this working list. The result maps over bootCycleCandidates, so
        // anchors are never returned.
        bootCycleCandidatesWithAnchors += bootCycleCandidates

        // exact candidate (added from current boot cycle) is used as time anchor to reconstruct
        // timeline when the last candidate in the queue is an approximate. DO NOT persist!
        if (bootCycleCandidates.lastOrNull() is BootCycleCandidate.Approximate) {
            bootCycleCandidatesWithAnchors += BootCycleUtils.createExactCandidate(
                currentBootCycle
            )
        }

        val exactCandidates =
            bootCycleCandidatesWithAnchors.filterIsInstance<BootCycleCandidate.Exact>()
        // If two Exact candidates share an id, the later one wins.
        val exactBootCycles = exactCandidates.associate {
            it.id to BootCycleUtils.createBootCycle(it)
        }

        val approximateBootCycles: Map<Long, BootCycle> =
            bootCycleCandidatesWithAnchors.getRangesWithApproximateCandidates()
                .flatMap { bootCyclesRange ->
                    val bootCycleCandidatesSegment =
                        bootCycleCandidatesWithAnchors.slice(bootCyclesRange).toMutableList()
                    // The segment starts with an Approximate only for a range beginning at index
                    // 0. That case has a single anchor.
                    val firstBootCycle =
                        if (bootCycleCandidatesSegment.first() is BootCycleCandidate.Exact) {
                            // The non-null assertion holds because first() already proved the
                            // segment non-empty.
                            exactBootCycles.getValue(bootCycleCandidatesSegment.removeFirstOrNull()!!.id)
                        } else null
                    // Every range ends on an Exact, so this lookup succeeds.
                    val lastBootCycle =
                        exactBootCycles.getValue(bootCycleCandidatesSegment.removeLastOrNull()!!.id)
                    // Only Approximates lie between the two ends, so this only narrows the type.
                    val candidates =
                        bootCycleCandidatesSegment.filterIsInstance<BootCycleCandidate.Approximate>()
                    val bootCyclesStartTime = firstBootCycle?.let {
                        getBootCyclesStartTimeBetweenTwoExactStartTimes(
                            it,
                            lastBootCycle,
                            candidates,
                        )
                    } ?: getBootCyclesStartTimeWithOneExactStartTime(lastBootCycle, candidates)

                    candidates.map {
                        it.id to BootCycleUtils.createBootCycle(
                            it, bootCyclesStartTime.getValue(it.id)
                        )
                    }
                }
                .toMap()

        // getValue throws if an Approximate was not covered by any range. The anchors above ensure
        // trailing ones are covered.
        return bootCycleCandidates.map { candidate ->
            when (candidate) {
                is BootCycleCandidate.Exact -> exactBootCycles.getValue(candidate.id)
                is BootCycleCandidate.Approximate -> approximateBootCycles.getValue(candidate.id)
            }
        }
    }

    /**
     * Get approximate [ReconstructedTime] for each [candidates].
     *
     * @param firstBootCycle boot cycle with exact start time (used as reference for timeline)
     * @param secondBootCycle second boot cycle (used as reference for timeline)
     * @param candidates list of candidates for which we want to get [ReconstructedTime]
     * @return map which associate id to their corresponding [ReconstructedTime].
     */
    fun getBootCyclesStartTimeBetweenTwoExactStartTimes(
        firstBootCycle: BootCycle,
        secondBootCycle: BootCycle,
        candidates: List<BootCycleCandidate.Approximate>,
    ): Map<Long, ReconstructedTime> {
        // Candidates must be in chronological order. Starts are packed forward from the first
        // cycle's end.
        var timelineStart = firstBootCycle.reconstructedTime.end
        val timelineEnd = secondBootCycle.reconstructedTime.start!!
        val totalDuration = candidates.sumOf { it.duration }.toLong()
        val accuracy =
            getBootCyclesReconstructedTimeAccuracy(timelineStart, timelineEnd, totalDuration)
        // Ends are packed backward from the second cycle's start. With a 600 s gap and durations
        // 100 and 200 s, the first candidate spans 0..400 s and the second spans 100..600 s. This
        // makes each interval run from its earliest start to its latest end.
        var timelineIntervalStart = timelineEnd.minusSeconds(totalDuration)

        return candidates.associate { candidate ->
            val duration = candidate.duration.toLong()
            val intervalEnd = timelineIntervalStart.plusSeconds(duration)

            val bootCycleReconstructedTime = ReconstructedTime(
                start = timelineStart,
                end = intervalEnd,
                accuracy = accuracy
            )

            timelineIntervalStart = intervalEnd
            timelineStart = timelineStart.plusSeconds(duration)

            candidate.id to bootCycleReconstructedTime
        }
    }

    /**
     * Get approximate [ReconstructedTime] for each [candidates].
     *
     * @param bootCycle boot cycle with exact start time (used as reference for timeline)
     * @param candidates list of candidates for which we want to get [ReconstructedTime]
     * @return map which associate id to their corresponding [ReconstructedTime].
     */
    fun getBootCyclesStartTimeWithOneExactStartTime(
        bootCycle: BootCycle,
        candidates: List<BootCycleCandidate.Approximate>,
    ): Map<Long, ReconstructedTime> {
        val timelineEnd = bootCycle.reconstructedTime.start!!
        val bootCycles = mutableMapOf<Long, ReconstructedTime>()
        // Walks newest to oldest. The newest candidate is anchored at the exact cycle's start.
        candidates.asReversed()
            .forEachIndexed { indexCandidate, candidate ->
                bootCycles[candidate.id] = when {
                    indexCandidate > 0 -> {
                        val timelineStart = candidates.asReversed()[indexCandidate - 1]
                        // This is always present because the previous iteration stored it.
                        val timelineReconstructedTime = bootCycles[timelineStart.id] as ReconstructedTime
                        // For example, if the newer candidate ends at 12:00 and lasts 300 s, the
                        // older one is anchored at 11:55.
                        val intervalEnd =
                            timelineReconstructedTime.end.minusSeconds(timelineStart.duration.toLong())
                        ReconstructedTime.createApproximateInterval(intervalEnd)
                    }

                    else -> {
                        ReconstructedTime.createApproximateInterval(timelineEnd)
                    }
                }
            }

        return bootCycles
    }

    /**
     * Get reconstructed time accuracy.
     *
     * @param timelineStart timeline start [Instant]
     * @param timelineEnd timeline end [Instant]
     * @param candidatesDuration duration of candidates.
     * @return [ReconstructedTime.Accuracy.EXACT] when the timeline length matches the candidates
     * duration within [MAXIMUM_TIME_DELTA] seconds, [ReconstructedTime.Accuracy.APPROXIMATE] otherwise
     */
    fun getBootCyclesReconstructedTimeAccuracy(
        timelineStart: Instant,
        timelineEnd: Instant,
        candidatesDuration: Long
    ): ReconstructedTime.Accuracy {
        // Argument order does not matter. With a 600 s timeline, 597 s of candidates gives EXACT
        // and 590 s gives APPROXIMATE.
        val timeBetween =
            Duration.between(timelineStart, timelineEnd).seconds.absoluteValue
        val delta = (timeBetween - candidatesDuration).absoluteValue
        return if (delta <= MAXIMUM_TIME_DELTA) ReconstructedTime.Accuracy.EXACT
        else ReconstructedTime.Accuracy.APPROXIMATE
    }

    private companion object {
        /**
         * The tolerance is inclusive and measured in seconds.
         */
        private const val MAXIMUM_TIME_DELTA = 5L // 5s
    }
}
