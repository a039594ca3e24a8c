/*
 * Draws a vertical battery icon on a Canvas: a rounded outline, a narrower cap on top and a fill
 * that rises from the bottom in proportion to level. The canvas keeps a width-to-height ratio of
 * 0.5, so callers only need to set a height, as the preview does. All sizes are given in dp and
 * passed through dpToPx before drawing, and the fill colour is picked from level before any
 * drawing happens.
 */
package com.galvemex.mobileapps.userinterface.common.composables

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.galvemex.hdfinder.utils.dpToPx
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors

@Composable
fun BatteryIndicator(level: Float, modifier: Modifier = Modifier) {
    val borderRadius = 3.dp.dpToPx()
    val batteryTermHeight = 3.dp.dpToPx()
    val batteryTerminalOverlap = 0.8.dp.dpToPx()
    // Level is tested before it is clamped. For example, 0.2 and 0.17 give the error colour and
    // 0.21 gives the brand colour, and a negative level also gives the error colour.
    val levelColor =
        if (level <= 0.2f) colorResource(id = R.color.error_primary) else localColors.current.brandPrimaryDark
    val batteryBorderBack = colorResource(id = R.color.brand_dark_grey)
    val batteryBorderWidth = 1.dp.dpToPx()
    // The fill is inset by this much on each side, inside the outline.
    val levelPadding = 6.dp.dpToPx()
    // The outline is inset by half the stroke width on every side because a Stroke is centred on
    // its path. Its top is lowered by the cap height minus the overlap, so the cap slightly
    // overlaps the outline. The cap is ten stroke widths narrower than the canvas and sits
    // centred, five widths in from each side. For example, with sizes of 1, 3, 0.8 and 6 pixels on
    // a 24×48 canvas, the outline spans 2.7 to 47.5 vertically. A level of 0.5 then fills (44.8 −
    // 12) × 0.5 = 16.4 pixels, from 25.1 down to 41.5.
    Canvas(modifier = modifier.aspectRatio(0.5f), onDraw = {
        val levelFraction = level.coerceIn(0f, 1f)
        val innerBorderWidth = batteryBorderWidth / 2f
        val innerBatteryBounds = Rect(
            left = innerBorderWidth,
            top = innerBorderWidth + batteryTermHeight - batteryTerminalOverlap,
            right = size.width - innerBorderWidth,
            bottom = size.height - innerBorderWidth
        )

        // batteryBorderBack
        drawRoundRect(
            color = batteryBorderBack,
            topLeft = innerBatteryBounds.topLeft,
            size = innerBatteryBounds.size,
            cornerRadius = CornerRadius(borderRadius),
            style = Stroke(width = batteryBorderWidth)
        )

        // battery termination
        val terminationXPadding = size.width - (10 * batteryBorderWidth)
        drawRoundRect(
            color = batteryBorderBack,
            topLeft = Offset(x = (size.width - terminationXPadding) / 2, y = 0f),
            size = Size(width = (terminationXPadding), height = batteryTermHeight),
            cornerRadius = CornerRadius(borderRadius / 2)
        )

        // battery fill
        val totalPadding = 2 * levelPadding
        val levelHeight = (innerBatteryBounds.height - totalPadding) * levelFraction
        val levelTopPosition = innerBatteryBounds.bottom - levelPadding - levelHeight
        drawRoundRect(
            color = levelColor,
            topLeft = Offset(innerBatteryBounds.left + levelPadding, levelTopPosition),
            size = Size(
                width = innerBatteryBounds.width - totalPadding,
                height = levelHeight
            ),
            cornerRadius = CornerRadius(borderRadius / 1.5f)
        )
    })
}

/**
 * Shows four sizes side by side, with 0.17 showing the error colour and 1 showing a full fill.
 */
@Preview(backgroundColor = 0xFFFFFF)
@Composable
fun BatteryIndicatorPreview() {
    OptimaTheme {
        Row {
            BatteryIndicator(
                modifier = Modifier
                    .height(26.dp),
                level = 0.7f
            )
            BatteryIndicator(
                modifier = Modifier
                    .height(CircledImageButtonContentSize),
                level = 0.5f
            )
            BatteryIndicator(
                modifier = Modifier
                    .height(48.dp),
                level = 0.17f
            )
            BatteryIndicator(
                modifier = Modifier
                    .height(48.dp),
                level = 1f
            )
        }
    }
}
