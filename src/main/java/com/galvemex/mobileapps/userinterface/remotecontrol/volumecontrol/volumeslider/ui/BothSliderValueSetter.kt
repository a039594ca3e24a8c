/*
 * Wraps a SliderProps as a reusable (Float) -> Unit that forwards each slider value to
 * onSliderValueSet with ActionSide.BOTH.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.ui

import com.galvemex.mobileapps.audiologicalcore.ActionSide
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.data.SliderProps

private class BothSliderValueSetter(private val volumeSliderProps: SliderProps) : (Float) -> Unit {
    override fun invoke(value: Float) = volumeSliderProps.onSliderValueSet(ActionSide.BOTH, value)
}
