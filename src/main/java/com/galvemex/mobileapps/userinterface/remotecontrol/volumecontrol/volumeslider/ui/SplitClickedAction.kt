/*
 * Adapts SliderProps.onSplitClicked to a no-argument () -> Unit that can be handed over as a click
 * handler.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.ui

import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.data.SliderProps

private class SplitClickedAction(private val volumeSliderProps: SliderProps) : () -> Unit {
    override fun invoke() = volumeSliderProps.onSplitClicked()
}
