/*
 * Draws a slider track on a 30dp tall Canvas from the value and range of a Material3 SliderState.
 * A rounded background line spans the full width. An optional gradient progress line runs from the
 * left edge to the current value, and optional ticks are drawn through TaycanSliderTicks. Colors
 * come from the LocalColors composition local. Two previews render the track with a fresh
 * SliderState, with and without the progress line.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.composables

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.designsystem.Colors
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.composables.slider.TaycanSliderTicks
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalColors

@Composable
fun OptimaSliderTrack(
    sliderState: SliderState,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    tickValue: Float = (sliderState.valueRange.start + sliderState.valueRange.endInclusive) / 2,
    showProgress: Boolean = true,
    gradientColors: List<Color> =
        listOf(
            LocalColors.current.sliderGradientLeft1,
            LocalColors.current.sliderGradientLeft2,
        ),
    showTicks: Boolean = true,
) {
    val colors = LocalColors.current
    val range =
        sliderState.valueRange
    Canvas(modifier = modifier.height(30.dp)) {
        val trackWidth = size.width
        // The background line ends at stepWidth * endInclusive, which works out to the full canvas
        // width.
        val stepWidth = trackWidth / range.endInclusive
        // Maps the value linearly onto the canvas width: with a range of 0..10, a value of 5 and a
        // width of 200px, the x position is 5 / 10 * 200 = 100px.
        val positionOfValue =
            (sliderState.value - range.start) /
                (range.endInclusive - range.start) *
                trackWidth
        val thumbCenter = Offset(positionOfValue, size.height / 2f)
        // Both lines share this vertical center, which is 15dp on the 30dp canvas.
        val trackY = size.height / 2f
        drawLine(
            color = colors.itemBackground,
            start = Offset(0f, trackY),
            end = Offset(stepWidth * range.endInclusive, trackY),
            strokeWidth = 10.dp.toPx(),
            cap = StrokeCap.Round,
        )
        if (showProgress) {
            // A disabled slider draws its progress in a faded grey instead of the gradient colors.
            val adjustedColors =
                gradientColors.map { color ->
                    if (enabled) color else Colors.brandDarkGrey.copy(alpha = 0.38f)
                }
            // The progress line stops at the x position of the value, so the unfilled part shows
            // the background line.
            drawLine(
                brush = Brush.horizontalGradient(colors = adjustedColors),
                start = Offset(0f, trackY),
                end = Offset(thumbCenter.x, trackY),
                strokeWidth = 10.dp.toPx(),
                cap = StrokeCap.Round,
            )
        }
        // The ticks get the full range, the tick value, the canvas width and the same center line
        // as the track, with a zero offset.
        if (showTicks) TaycanSliderTicks(
            range,
            tickValue,
            trackWidth,
            trackY,
            true,
            offset = 0f,
        )
    }
}

@AllPreviews
@Composable
fun OptimaSliderTrackPreview() {
    OptimaTheme {
        OptimaSliderTrack(
            sliderState = remember { SliderState() },
            enabled = true,
        )
    }
}

@Composable
fun OptimaSliderTrackWithoutProgressPreview() {
    OptimaTheme {
        OptimaSliderTrack(
            sliderState = remember { SliderState() },
            enabled = true,
            showProgress = false,
        )
    }
}
