/*
 * Base for persisted observable values: the setter writes through storeValue, then updates a flow
 * that is seeded lazily from loadValue.
 */
package com.galvemex.mobileapps.userinterface.common.utility

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class ObservableStateImpl<T> : ObservableState<T> {

    /**
     * Lazy, so loadValue runs after subclass properties exist; calling it during base construction
     * would see them uninitialized.
     */
    private val mutableValueFlow: MutableStateFlow<T> by lazy { MutableStateFlow(loadValue()) }
    final override val valueFlow: StateFlow<T> by lazy { mutableValueFlow.asStateFlow() }

    final override var value: T
        get() = mutableValueFlow.value
        set(value) {
            // If storeValue throws, the flow keeps its old value.
            storeValue(value = value)
            mutableValueFlow.value = value
        }

    protected abstract fun loadValue(): T
    protected abstract fun storeValue(value: T)
}
