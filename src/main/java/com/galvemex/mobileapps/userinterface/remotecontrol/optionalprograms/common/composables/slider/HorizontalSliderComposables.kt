/*
 * Draws a horizontal slider with an optional title and optional start and end captions below it.
 * The caller owns the value, and the slider keeps a local position that follows the caller's value
 * except while it is being dragged. A null value puts it in a no-value mode: callbacks stay
 * silent, the thumb becomes empty space and the track shows no progress. SliderWithLTR and
 * BottomSliderTextIndicators lay out the captions, and two previews show the mode with a value and
 * the mode without one.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.composables.slider

import androidx.annotation.StringRes
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.composables.LeftToRightLayout
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.composables.OptimaSliderThumb
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.composables.OptimaSliderTrack
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalTextStyle

import kotlin.math.abs
import kotlin.math.roundToInt

@Composable
fun HorizontalSlidingBar(
    value: Float?,
    onValueChanged: (Float) -> Unit,
    modifier: Modifier = Modifier,
    onValueChangeFinished: (Float) -> Unit = {},
    thumbSize: Dp = 22.dp,
    @StringRes labelRes: Int? = null,
    @StringRes startLabelRes: Int? = null,
    @StringRes endLabelRes: Int? = null,
    @StringRes thumbLabelRes: Int? = null,
    enabled: Boolean = true,
    useIntegerSteps: Boolean = false,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    defaultValue: Float = (valueRange.start + valueRange.endInclusive) / 2f,
    thumbEnabled: Boolean = true,
    colors: List<Color> = listOf(LocalColors.current.sliderGradientLeft1, LocalColors.current.sliderGradientLeft2),
    onPressedChanged: (Boolean) -> Unit = {},
    startAligned: Boolean = true,
    showTrackEnds: Boolean = true,
    isLeftToRight: Boolean = false,
    contentDescription: String
) {
    // A null value turns off every callback, the visible thumb and the progress fill, while the
    // slider still draws at defaultValue.
    val defaultValueExists = value != null

    // The position is remembered only once, so later changes to value reach it through the sync
    // check below, not through this initializer.
    var sliderPosition by remember { mutableFloatStateOf(value ?: defaultValue) }
    val interactionSource = remember { MutableInteractionSource() }
    val isDragged by interactionSource.collectIsDraggedAsState()

    // This syncs to the caller's value during composition only while the user is not dragging.
    // During a drag the finger's position wins, so a stale external value cannot make the thumb
    // jump back.
    if (!isDragged && sliderPosition != (value ?: defaultValue)) {
        sliderPosition = value ?: defaultValue
    }

    // Keyed on isDragged, this runs on the first composition and on each drag start and end. It
    // reports false first and then each change, but only when a value exists.
    LaunchedEffect(isDragged, defaultValueExists) {
        if (defaultValueExists) {
            onPressedChanged(isDragged)
        }
    }

    // Remembered without keys, so the step count is worked out once. Later changes to
    // useIntegerSteps or valueRange do not change it.
    val steps = remember {
        if (useIntegerSteps) {
            // For 0f..10f this gives 10 - 0 - 1 = 9 intermediate steps, so there are 11 stops at
            // 0, 1, …, 10.
            getIntegerSteps(valueRange)
        } else {
            0
        }
    }

    val alignment = if (startAligned) Alignment.Start else Alignment.CenterHorizontally

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = alignment
    ) {
        // The inner labelRes shadows the parameter of the same name. The title and its 16dp gap
        // appear only when a resource is given.
        labelRes?.let { labelRes ->
            Text(
                text = stringResource(labelRes),
                color = LocalColors.current.primaryText
            )
            Spacer(modifier = Modifier.size(16.dp))
        }
        Slider(
            value = sliderPosition,
            onValueChange = {
                sliderPosition = it
                if (defaultValueExists) {
                    onValueChanged(it)
                }
            },
            enabled = enabled,
            interactionSource = interactionSource,
            onValueChangeFinished = {
                if (defaultValueExists) {
                    // This reports sliderPosition, which onValueChange has already set to the last
                    // dragged value.
                    onValueChangeFinished(sliderPosition)
                }
            },
            thumb = { sliderState ->
                if (defaultValueExists) {
                    // The value bubble shows only during a drag and only when thumbEnabled is
                    // true.
                    OptimaSliderThumb(
                        sliderState = sliderState,
                        enabled = enabled,
                        showValue = thumbEnabled && ((isDragged)),
                        isHorizontal = true,
                        res = thumbLabelRes
                    )
                } else {
                    // With no value, an empty box twice thumbSize wide stands in for the thumb.
                    Box(Modifier.size(thumbSize * 2))
                }
            },
            track = { sliderState ->
                OptimaSliderTrack(
                    sliderState = sliderState,
                    enabled = enabled,
                    modifier = Modifier.fillMaxWidth(),
                    tickValue = defaultValue,
                    showProgress = defaultValueExists,
                    gradientColors = colors,
                    showTicks = showTrackEnds
                )
            },
            valueRange = valueRange,
            steps = steps,
            modifier = Modifier
                .semantics {
                    // The caller's description replaces the slider's spoken label. The polite live
                    // region lets screen readers announce changes without cutting in.
                    this.contentDescription = contentDescription
                    liveRegion = LiveRegionMode.Polite //Live announcement of value changes
                }
        )
    }

    // This is emitted after the Column, not inside it, so the captions fall in whatever layout
    // holds HorizontalSlidingBar.
    SliderWithLTR(isLeftToRight) {
        // Both captions must be given. If only one resource is supplied, neither is drawn.
        if (startLabelRes != null && endLabelRes != null) {
            Spacer(modifier = Modifier.size(18.dp))
            BottomSliderTextIndicators(
                startLabelRes = startLabelRes,
                endLabelRes = endLabelRes,
                thumbSize = thumbSize
            )
        }
    }
}

// Number of intermediate steps so that the slider snaps to whole numbers
private fun getIntegerSteps(valueRange: ClosedFloatingPointRange<Float>) =
    abs(valueRange.endInclusive - valueRange.start).roundToInt() - 1

@Composable
fun SliderWithLTR(isLeftToRight: Boolean, content: @Composable () -> Unit) {
    if (isLeftToRight) {
        LeftToRightLayout {
            content()
        }
    } else {
        content()
    }
}

@Composable
fun BottomSliderTextIndicators(
    startLabelRes: Int,
    endLabelRes: Int,
    thumbSize: Dp,
    modifier: Modifier = Modifier
) {
    // The horizontal padding is three quarters of thumbSize. With 22dp that gives 16.5dp on each
    // side, which pulls the captions in toward the track's ends.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = thumbSize - (thumbSize / 4)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = stringResource(startLabelRes),
            style = LocalTextStyle.current.brandPrimaryDark13sp
        )
        Text(
            text = stringResource(endLabelRes),
            style = LocalTextStyle.current.brandPrimaryDark13sp
        )
    }
}

/**
 * The preview holds the value in state so that dragging updates it. With 0f..10f and integer
 * steps, the slider snaps to the 11 whole numbers, starting at 5.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFDF3F9, widthDp = 600)
@Composable
fun HorizontalSlidingBarPreview() {
    val value =
        remember { mutableFloatStateOf(5.0f) }

    HorizontalSlidingBar(
        value = value.floatValue,
        onValueChanged = { value.floatValue = it },
        modifier = Modifier.fillMaxWidth(),
        thumbSize = 22.dp,
        labelRes = R.string.advancedcontrol_mic_focus_title,
        useIntegerSteps = true,
        valueRange = 0f..10f,
        defaultValue = 5.0f,
        contentDescription = "Horizontal Sliding Bar Preview"
    )
}

@Preview(showBackground = true, backgroundColor = 0xFFFDF3F9, widthDp = 600)
@Composable
fun HorizontalSlidingBarWithoutKnobPreview() {
    // With a null value this preview shows the track at defaultValue with no thumb and no progress
    // fill. Dragging calls nothing.
    HorizontalSlidingBar(
        value = null,
        onValueChanged = { },
        modifier = Modifier.fillMaxWidth(),
        thumbSize = 22.dp,
        labelRes = R.string.advancedcontrol_mic_focus_title,
        useIntegerSteps = true,
        valueRange = 0f..10f,
        defaultValue = 5.0f,
        contentDescription = "Horizontal Sliding Bar Without Knob Preview"
    )
}
