/*
 * Adds a fixed per-program value range to the per-program adjustment, exposing the active
 * program's range beside its value.
 */
package com.galvemex.mobileapps.application.demo.remotecontrol

import com.galvemex.mobilesdk.common.Range

import kotlinx.collections.immutable.PersistentMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * Program-specific adjustment with a value range per program.
 */
class ProgramSpecificRangeFeature<T : Any>(
    state: State<T>,
    activeProgramIdFlow: StateFlow<ProgramId?>,
    coroutineScope: CoroutineScope,
) : ProgramSpecificAdjustmentFeature<T>(state, activeProgramIdFlow, coroutineScope) {
    /**
     * Emits null when no program is active or when the active program has no range.
     */
    val rangeFlow = activeProgramIdFlow.map { state.ranges[it] }

    /**
     * Unlike the mutable values flow, the ranges are fixed at construction.
     */
    class State<T : Any>(
        programValues: PersistentMap<ProgramId, T>,
        val ranges: PersistentMap<ProgramId, Range<T>>,
    ) : ProgramSpecificAdjustmentFeature.State<T>(programValues)
}
