package com.galvemex.mobileapps.application.demo.remotecontrol

import com.galvemex.mobileapps.application.demo.checkFeatureState
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.common.FeatureStateNotAvailabilityReason

import kotlinx.collections.immutable.PersistentMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Base class for adjustments whose values are defined per program.
 */
open class ProgramSpecificAdjustmentFeature<T>(
    protected open val state: State<T>,
    private val activeProgramIdFlow: StateFlow<ProgramId?>,
    coroutineScope: CoroutineScope,
) {
    init {
        // Collecting a StateFlow delivers its current value at once, so any preview is cleared at
        // start-up too. Equal consecutive ids are conflated, so only a real program change clears
        // it.
        coroutineScope.launch {
            activeProgramIdFlow.collect {
                // Discard the preview when the active program changes.
                state.previewFlow.value = null
            }
        }
    }

    /** Provides the currently set value for the active program. */
    val valueFlow = combine(
        activeProgramIdFlow,
        state.valuesFlow,
        state.previewFlow,
    ) { programId, values, preview ->
        preview?.takeIf { it.programId == programId }?.value ?: values[programId]
    }

    /** Provides whether the feature is available for the active program. */
    val featureAvailableFlow = activeProgramIdFlow.filterNotNull().map { isFeatureAvailable(it) }

    /** Changes the currently set value for the active program. */
    fun setValue(value: T) {
        // Only programs that already have a key are accepted, so this never adds a new program to
        // the map.
        state.valuesFlow.update { it.put(requireActiveProgramIdWithFeature(), value) }
    }

    /** Sets the preview value. */
    fun setPreviewValue(value: T) {
        state.previewFlow.value = PreviewValue(value, requireActiveProgramIdWithFeature())
    }

    private fun requireActiveProgramIdWithFeature(): ProgramId {
        // Throws a NullPointerException when there is no active program.
        val activeProgramId = activeProgramIdFlow.value!!

        // A program without a value is reported as NotConnected.
        checkFeatureState(
            if (isFeatureAvailable(activeProgramId)) FeatureState.Available
            else FeatureState.NotAvailable(FeatureStateNotAvailabilityReason.NotConnected),
        )

        return activeProgramId
    }

    /**
     * Availability means the program has an entry in the values map.
     */
    internal fun isFeatureAvailable(programId: ProgramId) = state.valuesFlow.value.containsKey(programId)

    open class State<T>(programValues: PersistentMap<ProgramId, T>) {
        /** The values of the feature per program. */
        val valuesFlow = MutableStateFlow(programValues)

        /** The current preview value. */
        val previewFlow = MutableStateFlow<PreviewValue<T>?>(null)
    }

    class PreviewValue<T>(val value: T, val programId: ProgramId)
}
