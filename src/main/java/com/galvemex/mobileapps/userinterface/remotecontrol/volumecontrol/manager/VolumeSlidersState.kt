/*
 * Groups the left, right and both-sides Slider values into one immutable snapshot of volume slider
 * state.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.manager

import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.data.Slider

data class VolumeSlidersState(
    val leftSlider: Slider,
    val rightSlider: Slider,
    val bothSlider: Slider
)
