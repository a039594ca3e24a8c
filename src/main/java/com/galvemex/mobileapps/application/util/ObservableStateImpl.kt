/*
 * Base for observable states: subclasses load and store the value, and this class mirrors it in a
 * StateFlow.
 */
package com.galvemex.mobileapps.application.util

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class ObservableStateImpl<T> : ObservableState<T> {

  /**
   * Lazy, so loadValue runs on first access after the subclass fields are set, not during base
   * construction.
   */
  private val mutableValueFlow by lazy {
    MutableStateFlow(loadValue())
  }

  final override val valueFlow: StateFlow<T> by lazy {
    mutableValueFlow.asStateFlow()
  }

  final override var value: T
    get() = mutableValueFlow.value
    set(value) {
      // If storeValue throws, the flow keeps its old value.
      storeValue(value)
      mutableValueFlow.value = value
    }

  protected abstract fun loadValue(): T

  protected abstract fun storeValue(value: T)
}
