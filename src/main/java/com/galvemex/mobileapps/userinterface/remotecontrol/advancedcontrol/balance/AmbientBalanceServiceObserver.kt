/*
 * Adapts the application ambient balance observer into optional UI callbacks, forwarding each
 * state change on the main thread.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.advancedcontrol.balance

import com.galvemex.audiologicalcore.Sides
import com.galvemex.mobileapps.application.CanExecuteState
import com.galvemex.mobileapps.application.DiscreteRange
import com.galvemex.mobileapps.application.util.toLibSides
import com.galvemex.mobileapps.userinterface.common.utility.ThreadHelper

class AmbientBalanceServiceObserver(
  private val onAvailableSidesChanged: ((Sides) -> Unit)? = null,
  private val onDiscreteRangeChanged: ((DiscreteRange?) -> Unit)? = null,
  private val onSetStepCanExecuteChanged: ((CanExecuteState) -> Unit)? = null
) : com.galvemex.mobileapps.application.AmbientBalanceServiceObserver() {

  override fun onStateChanged(
    availableSides: com.galvemex.mobileapps.audiologicalcore.Sides,
    ambientBalanceDiscreteRange: DiscreteRange?,
    setStepCanExecute: CanExecuteState
  ) {
    // Each callback runs only if it was supplied. They run in this order: sides converted with
    // toLibSides, then the set-step execute state, then the discrete range, which may be null.
    ThreadHelper.postOnMainThread {
      onAvailableSidesChanged?.invoke(availableSides.toLibSides())
      onSetStepCanExecuteChanged?.invoke(setStepCanExecute)
      onDiscreteRangeChanged?.invoke(ambientBalanceDiscreteRange)
    }
  }
}
