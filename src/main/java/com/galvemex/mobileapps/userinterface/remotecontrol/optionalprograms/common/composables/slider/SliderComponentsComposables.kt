package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.composables.slider

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galvemex.mobileapps.userinterface.designsystem.Colors
import kotlin.math.abs
import kotlin.ranges.ClosedFloatingPointRange

/** Converts this Dp value to pixels using the density of the current composition. */
@Composable
fun Dp.toPx(): Float = with(LocalDensity.current) { this@toPx.toPx() }

/** Draws the tick marks of a slider along its track. */
@Suppress("LongParameterList")
fun DrawScope.TaycanSliderTicks(
    valueRange: ClosedFloatingPointRange<Float>,
    defaultValue: Float,
    length: Float, // Typically the width or height of the slider track
    track: Float, // The y position for ticks in horizontal sliders / the x position for ticks in vertical sliders
    isHorizontal: Boolean,
    shortTick: Dp = 4.dp,
    longTick: Dp = 8.dp,
    enabled: Boolean = true,
    fixedTicks: Boolean = false,
    offset: Float = 0f,
) {
    // Fixed ticks ignore valueRange and use a 0..1.1 scale in steps of 0.1.
    val tickList = generateTickList(valueRange.start, valueRange.endInclusive, fixedTicks)
    // Position is counted from lastIndex, so reversing puts valueRange.start on the left in
    // horizontal sliders. Vertical lists stay in order, so start lands at length (the bottom).
    val displayTickList = if (isHorizontal) tickList.asReversed() else tickList

    displayTickList.forEachIndexed { index, tick ->
        // Calculate tick level
        val tickLevel = if (index != 0 && tick != defaultValue && index != displayTickList.size - 1) {
            shortTick
        } else {
            longTick
        }

        // Calculate the position of each tick
        val tickPosition = (length / (displayTickList.size - 1)) * (displayTickList.lastIndex - index)

        // Calculate the y position for horizontal sliders and x position for vertical sliders
        val trackOffset = track - 12.dp.toPx()

        // Define colors based on enabled state
        val tickColor = if (enabled) Color.LightGray else Colors.cardBackground

        if (isHorizontal) {
            val xPosition = tickPosition + offset
            drawLine(
                color = tickColor,
                start = Offset(xPosition, trackOffset),
                end = Offset(xPosition, trackOffset - tickLevel.toPx()),
                strokeWidth = 2.dp.toPx(),
                cap = StrokeCap.Round,
            )
        } else {
            val yPosition = tickPosition + offset
            drawLine(
                color = tickColor,
                start = Offset(trackOffset, yPosition),
                end = Offset(trackOffset - tickLevel.toPx(), yPosition),
                strokeWidth = 2.dp.toPx(),
                cap = StrokeCap.Round,
            )
        }
    }
}

/**
 * Returns the tick values from start. They are either whole-number steps or a fixed 0.1 scale.
 */
fun generateTickList(
    start: Float,
    end: Float,
    fixedTicks: Boolean,
): MutableList<Float> {
    return if (fixedTicks) {
        // Steps of 0.1f from 0 while the value is at most 1.1f. The result does not depend on
        // start or end.
        (0..11).map { it / 10f }.toMutableList()
    } else {
        val tickList = mutableListOf(start)
        // For example, start -3 and end 3 give a range of 6, so the loop yields 7 ticks: -3 to 3.
        val range = end - start
        var currentTick = start
        while (tickList.size <= range) {
            currentTick += 1f
            tickList.add(currentTick)
        }
        tickList
    }
}
