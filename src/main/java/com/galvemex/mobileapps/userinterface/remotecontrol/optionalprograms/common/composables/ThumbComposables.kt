/*
 * Draws a custom slider thumb on a Compose canvas in two forms: a round knob marked with a dot, a
 * dash or a short text label, and an elongated bubble showing the signed, rounded slider value.
 * OptimaSliderThumb resolves the optional label resource and measures it with the themed text
 * style. It then passes that layout, the rounded value and the theme colours to TaycanThumb, which
 * does all drawing around a given center point. TaycanThumb draws the bubble only when both
 * showValue and enabled are true, and the knob otherwise. The preview functions render each of
 * these states at fixed sizes.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.composables

import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.designsystem.Colors
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.designsystem.ThemeColors
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.composables.slider.toPx
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle
import kotlin.math.roundToInt

/**
 * Composable thumb for a SliderState that measures the optional label during composition, so the
 * draw phase only places an existing text layout. The value is passed through roundToInt, so 4.6
 * shows as 5 and -0.4 as 0.
 */
@Composable
fun OptimaSliderThumb(
    sliderState: SliderState,
    enabled: Boolean,
    showValue: Boolean,
    isHorizontal: Boolean,
    modifier: Modifier = Modifier,
    res: Int? = null
) {
    val textTheme = localColors.current
    val textStyle: TextStyle = localTextStyle.current.brandPrimaryDark17sp
    // A null res yields an empty label, which skips measuring below and leaves the knob with its
    // dot or dash.
    val sideLabel = if (res != null) stringResource(id = res) else ""
    val textMeasurer = rememberTextMeasurer()
    // The disabled tint is fixed into this measured layout, because TaycanThumb draws the label
    // without passing a colour of its own.
    val measureResult: TextLayoutResult? =
        if (sideLabel.isNotEmpty())
            textMeasurer.measure(
                text = AnnotatedString(sideLabel),
                style = textStyle.copy(
                    color = if (enabled) Color.Black else Color.Black.copy(alpha = 0.38f)
                )
            )
        else null
    // Passed as the radius, so the knob is 44dp across and the value bubble is 44dp by 88dp.
    val thumbSize = 22.dp
    Canvas(
        // Shifts the thumb a third of its size off the track axis
        modifier = modifier.padding(start = thumbSize, end = thumbSize)
            .offset(
                x = if (isHorizontal) 0.dp else thumbSize / 3,
                y = if (isHorizontal) thumbSize / 3 else 0.dp
            )
    ) {
        // The center is the canvas origin, so where the thumb lands is decided entirely by the
        // padding and offset in the modifier chain above.
        TaycanThumb(
            value = sliderState.value.roundToInt(),
            showValue = showValue,
            radius = thumbSize,
            textSize = 17.dp,
            center = Offset(0f, 0f),
            isHorizontal = isHorizontal,
            enabled = enabled,
            sideLabel = measureResult,
            textTheme = textTheme
        )
    }
}

/**
 * Draws the thumb around center, using radius r for every proportion. With a horizontal slider and
 * r = 22dp, the bubble spans 22dp on each side of center.x and runs from 66dp above center.y to
 * 22dp below it, so the value rises above the thumb. A vertical bubble extends 3r to the right
 * instead.
 */
fun DrawScope.TaycanThumb(
    value: Int,
    showValue: Boolean,
    radius: Dp,
    textSize: Dp,
    center: Offset,
    isHorizontal: Boolean,
    enabled: Boolean = true,
    sideLabel: TextLayoutResult? = null,
    textTheme: ThemeColors = ThemeColors.LightTheme
) {
    // For a horizontal slider the bubble is 2 radii wide and 4 radii tall, and for a vertical one
    // it is 4 wide and 2 tall.
    val bubbleHeight = (if (isHorizontal) 4 else 2) * radius
    val bubbleWidth = (if (isHorizontal) 2 else 4) * radius
    // A disabled thumb never shows the bubble, even when showValue is true.
    if (showValue && enabled) {
        // Value bubble extending from the thumb along the track
        drawRoundRect(
            color = textTheme.primaryText,
            topLeft = if (isHorizontal) {
                // One radius left and three radii above center, so the bottom rounded end of the
                // 4r-tall bubble is centered on the thumb.
                Offset(center.x - radius.toPx(), center.y - (3 * radius).toPx())
            } else {
                // One radius up and one to the left, so the left rounded end of the 4r-wide bubble
                // is centered on the thumb and the bubble grows rightward.
                Offset(center.x - radius.toPx(), center.y - radius.toPx())
            },
            size = Size(height = bubbleHeight.toPx(), width = bubbleWidth.toPx()),
            cornerRadius = CornerRadius(radius.toPx(), radius.toPx())
        )
        // A dot a quarter of the radius wide marks the actual thumb position inside the bubble.
        drawCircle(
            color = textTheme.secondaryText,
            center = center,
            radius = (radius / 4).toPx()
        )
        // A framework Paint is built because the value is drawn through the native canvas rather
        // than from a measured Compose layout.
        val textPaint = androidx.compose.ui.graphics.Paint().asFrameworkPaint().also {
            it.isAntiAlias = true
            it.textSize = textSize.toPx()
            it.color = textTheme.secondaryText.toArgb()
            it.typeface = Typeface.create(Typeface.MONOSPACE, Typeface.BOLD)
            // With center alignment, textX is the horizontal middle of the string, while textY is
            // its baseline.
            it.textAlign = Paint.Align.CENTER
        }

        drawContext.canvas.nativeCanvas.apply {
            // With r = 22dp, the horizontal baseline sits 34dp above center (2r minus 10dp). The
            // vertical text is centered 42dp right of center, with its baseline 8dp below it.
            val textX = if (isHorizontal) center.x else center.x + (radius * 2).toPx() - 2.dp.toPx()
            val textY = if (isHorizontal) {
                center.y - (radius * 2).toPx() + 10.dp.toPx()
            } else {
                center.y + 8.dp.toPx()
            }
            // Only positive values get a plus sign: 5 becomes "+5", 0 stays "0" and -3 keeps its
            // own minus as "-3".
            drawText(
                if (value > 0) "+$value" else "$value",
                textX,
                textY,
                textPaint
            )
        }
    } else {
        // The outer disc has the full radius. The white disc drawn next covers all but a 1dp rim
        // of it, which is black when enabled and translucent grey when disabled.
        drawCircle(
            color = if (enabled) Color.Black else Colors.brandDarkGrey.copy(alpha = 0.38f),
            center = center,
            radius = radius.toPx()
        )
        drawCircle(
            color = Color.White,
            center = center,
            radius = (radius - 1.dp).toPx()
        )
        if (enabled) {
            // Without a label, an enabled knob shows a black dot a quarter of the radius wide.
            if (sideLabel == null) {
                drawCircle(
                    color = Color.Black,
                    center = center,
                    radius = (radius / 4).toPx()
                )
            } else {
                // Subtracting half the layout's pixel size centers the text on the thumb. The
                // halves use integer division, so a 31px-wide label starts 15px left of center.
                drawText(
                    sideLabel,
                    topLeft = Offset(center.x - sideLabel.size.width / 2, center.y - sideLabel.size.height / 2)
                )
            }
        } else {
            if (sideLabel == null) {
                // The dash runs from 5dp left to 5dp right of center, and its round caps add half
                // the 2dp stroke at each end.
                drawLine(
                    color = Colors.brandDarkGrey.copy(alpha = 0.38f),
                    start = Offset(center.x - 5.dp.toPx(), center.y),
                    end = Offset(center.x + 5.dp.toPx(), center.y),
                    strokeWidth = 2.dp.toPx(),
                    cap = StrokeCap.Round
                )
            } else {
                // Placed the same way as the enabled label; its faded colour comes from the style
                // used when it was measured.
                drawText(
                    sideLabel.copy(layoutInput = sideLabel.layoutInput),
                    topLeft = Offset(center.x - sideLabel.size.width / 2, center.y - sideLabel.size.height / 2)
                )
            }
        }
    }
}

/**
 * A resting, enabled, horizontal thumb with a label from a string resource, inside an 80dp box.
 */
@AllPreviews
@Composable
fun OptimaSliderThumbPreview() {
    OptimaTheme(
        content = {
            Box(modifier = Modifier.height(80.dp).width(80.dp)) {
                OptimaSliderThumb(
                    enabled = true,
                    showValue = false,
                    isHorizontal = true,
                    sliderState = SliderState(value = 5F),
                    res = R.string.advancedcontrol_mic_split_left_title
                )
            }
        }
    )
}

/**
 * An enabled thumb with showValue set, so it renders the bubble with "+5" and no label.
 */
@AllPreviews
@Composable
fun OptimaSliderThumbPressedPreview() {
    OptimaTheme(
        content = {
            Box(modifier = Modifier.height(80.dp).width(80.dp)) {
                OptimaSliderThumb(
                    enabled = true,
                    showValue = true,
                    isHorizontal = true,
                    sliderState = SliderState(value = 5F)
                )
            }
        }
    )
}

@Composable
@Preview("vTaycanThumb Not Enabled")
fun TaycanThumbNotEnabledPreview() {
    val localWidth = 44.dp
    // Placing the center at (r, 3r) puts the horizontal bubble's top-left at the box origin, and
    // the box is exactly 2r by 4r. With no label and enabled false, the knob shows the grey dash.
    val localCenter = Offset(localWidth.toPx(), (3 * localWidth).toPx())
    Box(modifier = Modifier.height(4 * localWidth).width(2 * localWidth)) {
        Canvas(modifier = Modifier) {
            TaycanThumb(
                value = 5,
                showValue = false,
                radius = localWidth,
                center = localCenter,
                textSize = 22.dp,
                isHorizontal = true,
                enabled = false
            )
        }
    }
}

@Composable
@Preview("vTaycanThumb not enabled with text")
fun TaycanThumbNoShowPreview() {
    val localWidth = 44.dp
    val localCenter = Offset(localWidth.toPx(), (3 * localWidth).toPx())
    val textStyle: TextStyle = localTextStyle.current.brandPrimaryDark17sp
    val sideLabel = stringResource(R.string.advancedcontrol_mic_split_left_title)
    val textMeasurer = rememberTextMeasurer()
    // Measured in the faded disabled colour, because TaycanThumb draws the label in the colour it
    // was measured with.
    val measureResult: TextLayoutResult? =
        if (sideLabel.isNotEmpty())
            textMeasurer .measure(
                text = AnnotatedString(sideLabel),
                style = textStyle.copy(
                    color = Color.Black.copy(alpha = 0.38f)
                )
            ) else null
    Box(modifier = Modifier.height(4 * localWidth).width(2 * localWidth)) {
        Canvas(modifier = Modifier) {
            TaycanThumb(
                value = 5,
                showValue = false,
                radius = localWidth,
                center = localCenter,
                textSize = 22.dp,
                isHorizontal = true,
                enabled = false,
                sideLabel = measureResult
            )
        }
    }
}

@Composable
@Preview("vTaycanThumb show value")
fun TaycanThumbShowPreview() {
    val localWidth = 44.dp
    // Enabled by default, so showValue draws the bubble filling the 2r by 4r box and reading "+5".
    val localCenter = Offset(localWidth.toPx(), (3 * localWidth).toPx())
    Box(modifier = Modifier.height(4 * localWidth).width(2 * localWidth)) {
        Canvas(modifier = Modifier) {
            TaycanThumb(
                value = 5,
                showValue = true,
                radius = localWidth,
                center = localCenter,
                textSize = 22.dp,
                isHorizontal = true,
            )
        }
    }
}

@Composable
@Preview("vTaycanThumb vertical slider")
fun TaycanThumbVerticalSliderShowPreview() {
    val localWidth = 44.dp
    // Uses the same center as the horizontal previews, with the box swapped to 4r wide and 2r tall
    // to match the vertical bubble's proportions.
    val localCenter = Offset(localWidth.toPx(), (3 * localWidth).toPx())
    Box(modifier = Modifier.height(2 * localWidth).width(4 * localWidth)) {
        Canvas(modifier = Modifier) {
            TaycanThumb(
                value = 5,
                showValue = true,
                radius = localWidth,
                center = localCenter,
                textSize = 22.dp,
                isHorizontal = false,
                enabled = true,
                sideLabel = null
            )
        }
    }
}
