/*
 * Keeps a slider's shown value steady while the user drags and while the observed value reloads.
 * setTargetValue stores the dragged value and passes it to one of two AsyncValue instances, which
 * call setValue with the persistent flag. setDragging feeds a debounced flag, and displayValue
 * combines it with the dragged, observed and default values, so a dragged value only shows while
 * dragging is set.
 */
package com.galvemex.mobileapps.userinterface.common.utility

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

class SliderFeature<T>(
    coroutineScope: CoroutineScope,
    observedValue: Flow<T?>,
    defaultValue: T,
    notDraggingDebounceTime: Duration = 750.milliseconds,
    nullValueDebounceTime: Duration = 500.milliseconds,
    private val setValue: suspend (T, Boolean) -> Unit,
) {
    private val draggedValueFlow = MutableStateFlow<T?>(null)
    private val isDraggingFlow = MutableStateFlow(false)

    private val persistentAsyncValue: AsyncValue<T> by lazy { AsyncValue(coroutineScope) { setValue(it, true) } }
    private val volatileAsyncValue: AsyncValue<T> by lazy { AsyncValue(coroutineScope) { setValue(it, false) } }

    @OptIn(FlowPreview::class)
    private val debouncedDraggingFlow: StateFlow<Boolean> =
        isDraggingFlow
            .debounce {
                if (it) {
                    0.milliseconds
                } else {
                    // The end of a drag is held back, 750 ms by default, and a newer true within
                    // that time cancels it, so the dragged value stays shown while the observed
                    // value catches up.
                    notDraggingDebounceTime
                }
            }
            .onEach {
                if (!it) {
                    // Clearing only after the debounce keeps an old dragged value from showing at
                    // the start of the next drag.
                    draggedValueFlow.value = null
                }
            }
            .stateIn(coroutineScope, SharingStarted.WhileSubscribed(), false)

    @OptIn(FlowPreview::class)
    private val debouncedObservedValueFlow: Flow<T?> =
        observedValue.debounce {
            if (it != null) {
                0.milliseconds
            } else {
                // A null is held back, 500 ms by default, and is replaced if a non-null value
                // arrives first, so a short gap does not flash the default.
                nullValueDebounceTime
            }
        }

    // The dragged value wins while dragging, then the observed value, then the default.
    val displayValue: StateFlow<T> =
        combine(
            draggedValueFlow,
            debouncedObservedValueFlow,
            debouncedDraggingFlow,
        ) { draggedValue, observedValue, isDragging ->
            when {
                // The dragged value is null after a drag ends or before any setTargetValue, and
                // then the observed value is used.
                isDragging -> draggedValue
                else -> null
            } ?: observedValue ?: defaultValue
        }.stateIn(coroutineScope, SharingStarted.WhileSubscribed(), defaultValue)

    fun setTargetValue(targetValue: T, persistent: Boolean) {
        draggedValueFlow.value = targetValue

        val futureValue = if (persistent) persistentAsyncValue else volatileAsyncValue
        futureValue.setTargetValue(targetValue)
    }

    fun isDragging(): Boolean {
        return isDraggingFlow.value
    }

    fun setDragging(newValue: Boolean) {
        isDraggingFlow.value = newValue
    }

    @Suppress("unused")
    suspend fun persistDisplayValue() {
        // Before displayValue has been collected, its value is still the default.
        setValue(displayValue.value, true)
    }
}
