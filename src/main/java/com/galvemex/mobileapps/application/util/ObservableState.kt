package com.galvemex.mobileapps.application.util

import kotlinx.coroutines.flow.StateFlow

/**
 * A value that can be observed for changes.
 */
interface ObservableState<T> {
  val value: T

  /**
   * The value as StateFlow. Observe this for value updates.
   */
  val valueFlow: StateFlow<T>

  /**
   * Afterwards value and valueFlow both report the given value.
   */
  fun setValue(value: T)
}
