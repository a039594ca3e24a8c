package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common

import androidx.compose.ui.geometry.Offset

/**
 * Two points are equal only when both offset and value match.
 */
data class Point(val offset: Offset, val value: Int)

/**
 * The y of [value] on an equalizer slider: the end of [valueRange] lies [paddingInPixels] below the
 * top, and each unit below it [pixelsPerUnit] further down.
 */
fun calculateYValue(
    valueRange: ClosedFloatingPointRange<Float>,
    value: Int,
    pixelsPerUnit: Float,
    paddingInPixels: Float,
): Float = paddingInPixels + (valueRange.endInclusive - value) * pixelsPerUnit

/**
 * The points of the equalizer curve: an anchor on the middle line at each screen edge, and bass,
 * middle and treble at [padding] from the left edge, at the centre and at [padding] from the right.
 */
fun generatePoints(
    sliderHeight: Float,
    padding: Float,
    screenWidth: Int,
    bass: Int,
    middle: Int,
    treble: Int,
    pixelsPerUnit: Float,
    range: ClosedFloatingPointRange<Float>,
    sliderPadding: Float,
): List<Point> {
    fun band(x: Float, value: Int) = Point(Offset(x, calculateYValue(range, value, pixelsPerUnit, sliderPadding)), value)
    return listOf(
        Point(Offset(0f, sliderHeight / 2), 0),
        band(padding, bass),
        band(screenWidth / 2f, middle),
        band(screenWidth - padding, treble),
        Point(Offset(screenWidth.toFloat(), sliderHeight / 2), 0),
    )
}
