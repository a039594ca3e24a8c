/*
 * Bundles what a volume slider view needs: optional SliderSide states for both, right and left,
 * split and pairing flags, and callbacks for split clicks and value changes.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.data

import com.galvemex.mobileapps.audiologicalcore.ActionSide

/**
 * Every argument has a default, so SliderProps() gives three default sides and callbacks that do
 * nothing; onSliderValueSet gets the ActionSide together with the new Float value.
 */
data class SliderProps(
    val both: SliderSide? = SliderSide(),
    val right: SliderSide? = SliderSide(),
    val left: SliderSide? = SliderSide(),
    val isMonauralPairing: Boolean = false,
    val isSplit: Boolean = false,
    val isSplitSupported: Boolean = false,
    val onSplitClicked: () -> Unit = {},
    val splitJoinEnabled: Boolean = false,
    val onSliderValueSet: (actionSide: ActionSide, newValue: Float) -> Unit = {_,_ ->},
)
