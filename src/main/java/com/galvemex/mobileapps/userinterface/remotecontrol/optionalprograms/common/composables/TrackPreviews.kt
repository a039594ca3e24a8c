package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Preview
@Composable
private fun OptimaSliderTrackPreview() {
    // Both track previews use 5f in 0f..10f, the midpoint. This one relies on OptimaSliderTrack's
    // default for showProgress, while the next passes true explicitly.
    val sliderState = SliderState(
        value = 5f,
        valueRange = 0f..10f,
    )
    OptimaSliderTrack(
        sliderState = sliderState,
        enabled = true,
        modifier = Modifier.fillMaxWidth().height(60.dp),
    )
}

@Preview
@Composable
private fun OptimaSliderTrackSecondPreview() {
    val sliderState = SliderState(
        value = 5f,
        valueRange = 0f..10f,
    )
    OptimaSliderTrack(
        sliderState = sliderState,
        enabled = true,
        modifier = Modifier.fillMaxWidth().height(60.dp),
        showProgress = true,
    )
}
