/*
 * Draws a strip of round equalizer preset buttons, each with a label below, placed at x positions
 * taken from a list of points and stacked into rows of three. The outer composable derives a width
 * cap and a total height from the points and the preset count. It then walks the presets, cycling
 * through points 1 to 3 and passing each button its x offset and row index. Each button remembers
 * its measured size and uses a custom layout to center itself on that offset and shift down by its
 * row. A click passes the preset's type back to the caller.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.composables.equalizer

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.Point
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.ProgramPresetInformation
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerPresetType

import kotlin.math.absoluteValue

@Composable
fun ProgramsSettingsPreviewEqualizerButtons(
    points: List<Point>,
    presets : List<ProgramPresetInformation>,
    onPresetClicked: (presetType: EqualizerPresetType) -> Unit,
    modifier: Modifier = Modifier
) {
    // With no points nothing is emitted, not even the Box, so the strip takes no height at all.
    if (points.isNotEmpty()) {
        // Reads points[1] and points[2], and the loop below uses points[3], so a non-empty list
        // needs at least four entries. The pixel gap is split in three and converted to dp, e.g.
        // x = 300 and 150 give the dp equivalent of 50 pixels.
        val itemWidth: Dp = with(LocalDensity.current) {
            ((points[1].offset.x - points[2].offset.x) / 3).absoluteValue.toDp()
        }
        // One row per three presets, counting a partial row: 6 presets give 200.dp and 5 give
        // 200.dp.
        val itemsHeight: Dp = (100).dp * ((presets.size + 2) / 3)
        // Every button is placed from this Box's origin by its own layout offset, so the Box only
        // sets the overall area.
        Box(modifier = modifier.fillMaxWidth().height(itemsHeight)) {
            // Presets are laid out over the points 1..3, wrapping to the next row after the third
            var pointIndex = 1
            // The index gives the row (indices 0 to 2 in row 0, 3 to 5 in row 1), and pointIndex
            // stays equal to index % 3 + 1.
            presets.forEachIndexed { index, preset ->
                ProgramsSettingsPreviewEqualizerButton(
                    offsetX = points[pointIndex].offset.x.toInt(),
                    iconRes = preset.iconRes,
                    textRes = preset.name,
                    row = index / 3,
                    onClick = { onPresetClicked(preset.presetType) },
                    modifier = Modifier.widthIn(max = itemWidth)
                )
                // Cycles 1, 2, 3, 1, and so on; for example the fifth preset (index 4) gets point
                // 2 in row 1.
                if (pointIndex < 3) {
                    pointIndex++
                } else {
                    pointIndex = 1
                }
            }
        }
    }
}

@Preview
@Composable
fun ProgramsSettingsPreviewEqualizerButtonsPreview() {
    // Both lists are empty, so this preview renders nothing.
    ProgramsSettingsPreviewEqualizerButtons(emptyList(), emptyList(), {})
}

@Composable
fun ProgramsSettingsPreviewEqualizerButton(
    offsetX: Int,
    @DrawableRes iconRes: Int,
    @StringRes textRes: Int,
    row: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Last size reported by onSizeChanged. Both start at 0, so the first placement puts the left
    // edge at offsetX and spaces rows 80 pixels apart. The placement block reads these states, so
    // the new size triggers another placement with the real values.
    var width by remember { mutableIntStateOf(0) }
    var height by remember { mutableIntStateOf(0) }
    // The layout reports the content's own size but places it at an offset, so the button can be
    // drawn away from its reported bounds.
    Column(
        modifier.onSizeChanged { width = it.width
            height = it.height }
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)

                // Example: offsetX 150, width 60, height 90 and row 1 give x = 120 and y = 170.
                layout(placeable.width, placeable.height) {
                    // Center the button on offsetX and move it down by its row
                    placeable.place(
                        IntOffset(
                            x = offsetX - width / 2,
                            y = row * (height + 80)
                        )
                    )
                }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The modifiers after graphicsLayer draw inside the clipped circular layer, so the border,
        // background and click feedback all stay within the 44 dp circle.
        Box(
            Modifier
                .size(44.dp)
                .graphicsLayer {
                    clip = true
                    shape = CircleShape
                    // Set in pixels, as all graphicsLayer values are, so the shadow's on-screen
                    // size depends on screen density.
                    shadowElevation = 20f
                }
                .border(
                    1.dp,
                    Color(0xFFFFFFFF),
                    CircleShape
                )
                .background(
                    color = localColors.current.background,
                    shape = CircleShape
                )
                .clickable {
                    onClick()
                },
            contentAlignment = Alignment.Center
        ) {
            // Unspecified tint keeps the drawable's own colors. There is no content description
            // because the label below names the preset.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = Color.Unspecified
            )
        }
        Spacer(Modifier.size(5.dp))
        // The label wraps to at most two lines and ends with an ellipsis, within the maximum width
        // that the caller passes in through the modifier.
        Text(
            text = stringResource(textRes),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = localTextStyle.current.brandPrimaryDark9sp
        )
    }
}

@Preview
@Composable
fun ProgramsSettingsPreviewEqualizerButtonPreview() {
    // Row 1 moves this sample down by one row height plus 80 pixels once its size is known.
    ProgramsSettingsPreviewEqualizerButton(
        offsetX = 10,
        iconRes = R.drawable.equalizer_less_echo,
        textRes = R.string.programs_title,
        row = 1,
        onClick = {},
    )
}
