/*
 * Describes the mute and value state of one slider side, with defaults from DefaultSliderValues so
 * an unconfigured side starts disabled, unmuted and at the default value.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.data

import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.manager.VolumeControlSliderManager.DefaultSliderValues
import kotlin.ranges.ClosedFloatingPointRange

/**
 * currentValue and defaultValue share one default, so a fresh SliderSide sits at its default
 * position, and onMuteClicked does nothing unless supplied.
 */
data class SliderSide(
    val canMute: Boolean = false,
    val isEnabled: Boolean = false,
    val rangeMic: ClosedFloatingPointRange<Float> =
        DefaultSliderValues.defaultSliderRange,
    val currentValue: Float = DefaultSliderValues.defaultSliderValue,
    val defaultValue: Float = DefaultSliderValues.defaultSliderValue,
    val isMuted: Boolean = false,
    val onMuteClicked: () -> Unit = {},
)
