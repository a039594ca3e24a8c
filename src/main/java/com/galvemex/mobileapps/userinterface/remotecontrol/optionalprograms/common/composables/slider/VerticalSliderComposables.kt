/*
 * Draws a vertical slider on a Canvas and moves it with vertical drags. The local position state
 * feeds both the drawing and the callbacks: the gesture handler writes it, the draw block reads
 * it, and an outside value replaces it only between drags. Values map to y and back over a track
 * inset by one thumb radius at each end.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.composables.slider

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.galvemex.mobileapps.userinterface.designsystem.Colors
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.composables.TaycanThumb
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalTextStyle

import kotlin.math.roundToInt

/**
 * A bar from valueRange.start at the bottom to its end at the top, filled with brush below the
 * thumb. A drag reports every value through onValueChanged and the last one through onValueSet,
 * and turns the page scroll off while it lasts. The thumb shows initialText at rest and the value
 * while dragged. barThickness scales the 10dp track of the horizontal sliders.
 */
@Composable
fun VerticalSlidingBar(
    value: Float,
    thumbSize: Dp,
    onValueChanged: (Float) -> Unit,
    onValueSet: (Float) -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    valueRange: ClosedFloatingPointRange<Float>,
    defaultValue: Float,
    barThickness: Float,
    brush: Brush,
    setScrollEnabled: (Boolean) -> Unit,
    initialText: Int?,
) {
    // This is seeded once from value; later changes arrive through the check below, not through
    // remember.
    var position by remember { mutableFloatStateOf(value) }
    var isDragged by remember { mutableStateOf(false) }
    // An outside value moves the thumb only while it is not being dragged
    if (!isDragged && position != value) {
        position = value
    }
    // The drag handler outlives recompositions, so it reads the latest callbacks through these
    val onChanged by rememberUpdatedState(onValueChanged)
    val onSet by rememberUpdatedState(onValueSet)
    val setScroll by rememberUpdatedState(setScrollEnabled)
    val colors = LocalColors.current
    val textMeasurer = rememberTextMeasurer()
    val label = initialText?.let { textMeasurer.measure(AnnotatedString(stringResource(it)), LocalTextStyle.current.brandPrimaryDark17sp) }

    Canvas(
        modifier = modifier.pointerInput(enabled, valueRange) {
            if (!enabled) return@pointerInput
            val radius = thumbSize.toPx()
            fun valueAt(y: Float): Float {
                // Example: a height of 200px and a radius of 20px leave a 160px track; y = 60
                // gives 1 - 40/160 = 0.75, so the range 0..10 yields 7.5. Touches past either end
                // clamp to that end.
                val fraction = 1f - ((y - radius) / (size.height - 2 * radius)).coerceIn(0f, 1f)
                return valueRange.start + fraction * (valueRange.endInclusive - valueRange.start)
            }
            // End and cancel share this, so an interrupted drag also turns scrolling back on and
            // reports its last value through onSet.
            fun onDragStopped() {
                isDragged = false
                setScroll(true)
                onSet(position)
            }
            // The thumb jumps to where the drag began, and that value is reported before any
            // movement.
            detectVerticalDragGestures(
                onDragStart = {
                    isDragged = true
                    setScroll(false)
                    position = valueAt(it.y)
                    onChanged(position)
                },
                onDragEnd = ::onDragStopped,
                onDragCancel = ::onDragStopped,
            ) { change, _ ->
                position = valueAt(change.position.y)
                onChanged(position)
            }
        }
    ) {
        val radius = thumbSize.toPx()
        val x = size.width / 2
        val bottom = size.height - radius
        val length = bottom - radius
        // This inverts valueAt: with the numbers above, 7.5 gives 180 - 0.75 * 160 = 60, the same
        // y.
        val thumbY = bottom - (position - valueRange.start) / (valueRange.endInclusive - valueRange.start) * length
        val strokeWidth = 10.dp.toPx() * barThickness
        drawLine(colors.itemBackground, Offset(x, radius), Offset(x, bottom), strokeWidth, StrokeCap.Round)
        // The fill runs from the thumb down to the bottom; when disabled it is drawn in
        // translucent grey instead of brush.
        drawLine(
            if (enabled) brush else SolidColor(Colors.brandDarkGrey.copy(alpha = 0.38f)),
            Offset(x, thumbY), Offset(x, bottom), strokeWidth, StrokeCap.Round
        )
        // Moves the origin down to the track's top end before the ticks are drawn, and the tick
        // drawing receives the track length.
        translate(top = radius) {
            TaycanSliderTicks(valueRange, defaultValue, length, x, false, enabled = enabled)
        }
        // The thumb shows position rounded to a whole number, so 7.5 reads as 8.
        TaycanThumb(position.roundToInt(), isDragged, thumbSize, 17.dp, Offset(x, thumbY), false, enabled, label, colors)
    }
}
