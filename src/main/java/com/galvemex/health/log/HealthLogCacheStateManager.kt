/*
 * Keeps records of which time ranges of a metric are already cached per device and source, and
 * reports that coverage for a requested range. addHealthLogCacheState fetches the records matching
 * a new state's device, metric, interval and source, then inserts it, stretches the matches
 * (device source) or merges them with it (other sources). checkHealthLogCacheState reads the
 * records for a metric and interval and clips their merged ranges to that interval. Every read and
 * write goes through the injected repository.
 */
package com.galvemex.health.log

import com.galvemex.health.MetricType
import com.galvemex.health.model.HealthLogCacheState
import com.galvemex.health.model.Source
import com.galvemex.health.model.combined
import com.galvemex.health.storage.repository.HealthLogCacheStateRepository
import com.galvemex.health.utils.datetime.Interval
import com.galvemex.health.utils.toDateInterval

internal class HealthLogCacheStateManager(private val healthLogCacheStateRepository: HealthLogCacheStateRepository) {

    suspend fun addHealthLogCacheState(healthLogCacheState: HealthLogCacheState) {

        val currentCacheStateList = healthLogCacheStateRepository.getHealthLogCacheStates(
            deviceSerial = healthLogCacheState.deviceSerial,
            type = healthLogCacheState.type,
            interval = healthLogCacheState.interval,
            source = healthLogCacheState.source
        )

        // With no matching record the new state is stored as is; otherwise the matches are
        // rewritten by the helper for its source.
        if (currentCacheStateList.isEmpty()) {
            healthLogCacheStateRepository.addHealthLogCacheState(healthLogCacheState)
        } else {
            if (healthLogCacheState.source == Source.DEVICE) {
                storeCacheStateForDeviceSource(healthLogCacheState, currentCacheStateList)
            } else {
                storeCacheStateForExternalSource(healthLogCacheState, currentCacheStateList)
            }
        }
    }

    suspend fun checkHealthLogCacheState(type: MetricType, interval: Interval): HealthLogMetadata {

        val cacheInterval = healthLogCacheStateRepository
            .getHealthLogCacheStates(type = type, interval = interval)

        val remainingIntervalList = mutableListOf<Interval>()

        // If one record alone covers the requested interval, the whole interval is returned as a
        // single range; with no records at all the list stays empty.
        if (cacheInterval.any { it.interval.contains(interval) }) {
            remainingIntervalList.add(interval)
        } else if (cacheInterval.isNotEmpty()) {

            // Example: a request of 10–50 with merged ranges 5–15, 20–30 and 40–60 gives 10–15,
            // 20–30 and 40–50. The first range is clipped on both sides, middle ranges are kept
            // whole and the last is clipped only at its end. With a single merged range, only the
            // first slot is filled.
            val mergedCacheIntervals = cacheInterval.combined().map { it.interval }.toMutableList()

            val maybeFirstRemainingInterval = mergedCacheIntervals.removeFirstOrNull()
            val maybeLastRemainingInterval = mergedCacheIntervals.removeLastOrNull()

            val firstRemainingInterval = maybeFirstRemainingInterval?.let {
                Interval(
                    start = maxOf(it.start, interval.start),
                    end = minOf(it.end, interval.end)
                )
            }

            val lastRemainingInterval = maybeLastRemainingInterval?.let {
                Interval(
                    start = it.start,
                    end = minOf(it.end, interval.end)
                )
            }

            firstRemainingInterval?.also { remainingIntervalList.add(it) }
            remainingIntervalList.addAll(mergedCacheIntervals)
            lastRemainingInterval?.also { remainingIntervalList.add(it) }
        }

        return HealthLogMetadata(
            metric = type,
            interval = interval.toDateInterval(),
            syncedDateIntervals = remainingIntervalList.map { it.toDateInterval() }
        )
    }

    //region Private Cache State manipulation
    private suspend fun storeCacheStateForDeviceSource(
        cacheState: HealthLogCacheState,
        currentStates: List<HealthLogCacheState>
    ) {
        // The matching records keep their own start but all take the new state's end; the new
        // state's start is not stored.
        val updatedCacheStates = currentStates
            .map { healthLogCacheState ->
                // Recreate each state with its end extended to the end of the new state
                HealthLogCacheState.create(
                    healthLogCacheState.deviceSerial,
                    healthLogCacheState.source,
                    healthLogCacheState.type,
                    Interval(
                        start = healthLogCacheState.interval.start,
                        end = cacheState.interval.end
                    )
                )
            }

        // The old records are deleted by id before their extended versions are inserted.
        healthLogCacheStateRepository
            .removeHealthLogCacheStateByIds(currentStates.map { it.id })

        healthLogCacheStateRepository
            .addHealthLogCacheStates(updatedCacheStates)
    }

    private suspend fun storeCacheStateForExternalSource(
        cacheState: HealthLogCacheState,
        currentStates: List<HealthLogCacheState>
    ) {
        // combined merges the existing records with the new one. The list subtractions then rely
        // on HealthLogCacheState equality, so records that merging leaves unchanged are neither
        // removed nor re-added.
        val allStates = (currentStates + cacheState)
        val updatedCacheStates = allStates.combined()

        val statesToRemove = currentStates - updatedCacheStates
        val statesToAdd = updatedCacheStates - currentStates

        // The new merged records are inserted before the replaced ones are deleted.
        healthLogCacheStateRepository
            .addHealthLogCacheStates(statesToAdd)

        healthLogCacheStateRepository
            .removeHealthLogCacheStateByIds(statesToRemove.map { it.id })
    }
    //endregion
}
