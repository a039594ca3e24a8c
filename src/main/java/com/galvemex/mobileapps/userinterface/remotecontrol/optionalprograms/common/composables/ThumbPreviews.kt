/*
 * Previews OptimaSliderThumb twice with the same SliderState, value 5 in the range 0..10, which is
 * the midpoint. Both previews are enabled and draw native dots. They differ only in
 * isUnknownValue, which is true in the first and false in the second.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.composables

import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun OptimaSliderThumbPreview() {
    val sliderState = SliderState(
        value = 5f,
        valueRange = 0f..10f,
    )
    OptimaSliderThumb(
        sliderState = sliderState,
        enabled = true,
        isUnknownValue = true,
        drawNativeDots = true,
    )
}

@Preview
@Composable
private fun OptimaSliderThumbSecondPreview() {
    val sliderState = SliderState(
        value = 5f,
        valueRange = 0f..10f,
    )
    OptimaSliderThumb(
        sliderState = sliderState,
        enabled = true,
        isUnknownValue = false,
        drawNativeDots = true,
    )
}
