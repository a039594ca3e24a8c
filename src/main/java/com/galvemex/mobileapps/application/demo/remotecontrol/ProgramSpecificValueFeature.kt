/*
 * Keeps one value per program id in a shared persistent map and exposes the value for whichever
 * program is currently active. Reads combine the active-program flow with the map flow. Writes go
 * through the map's MutableStateFlow only after requireActiveProgramIdWithFeature confirms that
 * the active id is already a key, so writes only change existing entries and never add program
 * ids.
 */
package com.galvemex.mobileapps.application.demo.remotecontrol

import com.galvemex.mobileapps.application.demo.checkFeatureState
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.common.FeatureStateNotAvailabilityReason
import kotlinx.collections.immutable.PersistentMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

open class ProgramSpecificValueFeature<T>(
    private val state: State<T>,
    private val activeProgramIdFlow: StateFlow<Short?>,
) {
    open class State<T>(programValues: PersistentMap<Short, T>) {
        open val valuesFlow: MutableStateFlow<PersistentMap<Short, T>> = MutableStateFlow(programValues)
    }

    /**
     * Emits null when no program is active or the active id has no entry, and re-emits whenever
     * either the id or the map changes.
     */
    val valueFlow: Flow<T?> =
        combine(activeProgramIdFlow, state.valuesFlow) { programId, programValues ->
            programValues[programId]
        }

    /**
     * Skips null ids. Availability is rechecked only when the program id changes, not when the map
     * changes.
     */
    val featureAvailableFlow: Flow<Boolean> =
        activeProgramIdFlow.filterNotNull().map { programId -> isFeatureAvailable(programId) }

    fun setValue(value: T) {
        state.valuesFlow.update { programValues ->
            programValues.put(requireActiveProgramIdWithFeature(), value)
        }
    }

    fun updateValue(update: (T) -> T) {
        // Read once outside the update lambda, so a retried update uses the same key; the !!
        // relies on the earlier key check.
        val programId = requireActiveProgramIdWithFeature()
        state.valuesFlow.update { programValues ->
            programValues.put(programId, update(programValues[programId]!!))
        }
    }

    // Helper methods

    protected fun requireActiveProgramIdWithFeature(): Short {
        // Throws if no program is active.
        val programId = activeProgramIdFlow.value!!
        checkFeatureState(
            if (isFeatureAvailable(programId)) {
                FeatureState.Available
            } else {
                FeatureState.NotAvailable(FeatureStateNotAvailabilityReason.NotConnected)
            },
        )

        return programId
    }

    private fun isFeatureAvailable(programId: Short): Boolean =
        state.valuesFlow.value.containsKey(programId)
}
