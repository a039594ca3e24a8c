/*
 * Forwards each slider value to the props' onSliderValueSet callback, always tagged with
 * ActionSide.LEFT.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.ui

import com.galvemex.mobileapps.audiologicalcore.ActionSide
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.data.SliderProps

internal class SliderValueSetter(
    private val volumeSliderProps: SliderProps
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        volumeSliderProps.onSliderValueSet(ActionSide.LEFT, value)
    }
}
