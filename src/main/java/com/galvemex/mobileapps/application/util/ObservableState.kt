package com.galvemex.mobileapps.application.util

import kotlinx.coroutines.flow.StateFlow

/**
 * A value that can be observed for changes.
 */
interface ObservableState<T> {
  /**
   * Setting it stores the value; afterwards value and valueFlow both report it.
   */
  var value: T

  /**
   * The value as StateFlow. Observe this for value updates.
   */
  val valueFlow: StateFlow<T>
}
