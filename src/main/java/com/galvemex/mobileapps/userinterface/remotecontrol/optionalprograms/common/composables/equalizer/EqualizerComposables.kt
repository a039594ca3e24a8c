/*
 * Draws a three-band equalizer: a curve through band points with a draggable thumb on each band,
 * band titles underneath, and preset buttons below those. Equalizer turns the bands into a list of
 * Point via generatePoints and passes that one list to the sliders, the titles and the buttons. A
 * drag builds up pixel travel until it reaches one value unit, then sends a whole new point list
 * through onValueChanged. The points shown still follow the bands argument, because they are
 * rebuilt only when the caller passes changed bands.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.composables.equalizer

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.Colors
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.Point
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.ProgramPresetInformation
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.calculateYValue
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.generatePoints
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.composables.TaycanThumb
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.composables.slider.toPx
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalTextStyle
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerBands
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerPresetType
import kotlin.math.abs

/**
 * Root composable that lays out, top to bottom, the sliders, the band titles and the preset
 * buttons. A null bands value draws the layout without the curve or thumbs.
 */
@Composable
fun Equalizer(
    bands: EqualizerBands?,
    onValueChanged: (List<Point>) -> Unit,
    presets: List<ProgramPresetInformation>,
    onPresetClicked: (presetType: EqualizerPresetType) -> Unit,
    modifier: Modifier = Modifier,
    onPressedChanged: (Boolean) -> Unit = { },
    sliderPadding: Dp = 22.dp,
    range: ClosedFloatingPointRange<Float> = -5f..5f,
    step: Int = 1,
) {
    // Null bands fall back to all zeros, so the guide lines and titles still have positions. The
    // curve and thumbs stay hidden because hasBands is false.
    val equalizerBands = bands ?: EqualizerBands(bass = 0, middle = 0, treble = 0)

    val sliderHeight = 260.dp
    // The sum of the magnitudes equals the span of the range only when the range straddles zero.
    // For the default -5..5 it is 10.
    val rangeSize = abs(range.start) + abs(range.endInclusive)
    // Pixels per value unit inside the padded track. With the defaults, (260dp - 2 × 22dp) / 10
    // gives 21.6dp per unit, which the drag threshold and calculateYValue both use.
    val valueSizeInPixels =
        (sliderHeight.toPx() - (2 * sliderPadding.toPx())) / rangeSize
    // This is the full display width in pixels, not the measured width of this composable.
    val screenWidth = LocalContext.current.resources.displayMetrics.widthPixels
    val density = LocalDensity.current
    val sliderHeightPixels = with(density) { sliderHeight.toPx() }
    val padding = with(density) { 70.dp.toPx() }
    val sliderPaddingInPixels = sliderPadding.toPx()
    // Keyed on equalizerBands, so the list is rebuilt only when a different bands value arrives,
    // not after each drag.
    val points by remember(equalizerBands) {
        derivedStateOf {
            generatePoints(
                sliderHeightPixels,
                padding,
                screenWidth,
                equalizerBands.bass,
                equalizerBands.middle,
                equalizerBands.treble,
                valueSizeInPixels,
                range,
                sliderPaddingInPixels,
            )
        }
    }

    // The caller's modifier goes to the slider canvas, not to this column.
    Column(modifier = Modifier) {
        EqualizerSliders(
            height = sliderHeight,
            padding = sliderPadding,
            points = points,
            pixelsPerUnit = valueSizeInPixels,
            step = step,
            valueRange = range,
            onValueChanged = onValueChanged,
            hasBands = bands != null,
            modifier = modifier,
            onPressedChanged = onPressedChanged,
        )
        Spacer(modifier = Modifier.size(5.dp))
        ProgramsSettingsPreviewEqualizerTitles(points = points)
        Spacer(modifier = Modifier.size(30.dp))
        ProgramsSettingsPreviewEqualizerButtons(
            points = points,
            presets = presets,
            onPresetClicked = onPresetClicked,
        )
        Spacer(modifier = Modifier.size(20.dp))
    }
}

/**
 * Draws the guide lines and the band curve on a canvas, then overlays one draggable thumb on each
 * interior point. Drags turn into clamped, stepwise value changes reported through onValueChanged.
 */
@Composable
fun EqualizerSliders(
    height: Dp,
    padding: Dp,
    points: List<Point>,
    pixelsPerUnit: Float,
    step: Int,
    valueRange: ClosedFloatingPointRange<Float>,
    onValueChanged: (List<Point>) -> Unit,
    hasBands: Boolean,
    modifier: Modifier = Modifier,
    onPressedChanged: (Boolean) -> Unit = { },
) {
    // Passed to drawSimpleCubic. While false, no control points are drawn.
    val showAnchorPoints = remember { mutableStateOf(false) }

    val density = LocalDensity.current
    // The thumb is twice the padding, so shifting it by padding centres it on its point. The
    // default 22dp padding gives a 44dp thumb.
    val thumbSize = padding * 2
    val thumbRadius = 5.dp
    // Running drag totals for bands 1, 2 and 3. Each total is set back to zero once it commits a
    // step.
    var sumBass = 0f
    var sumMiddle = 0f
    var sumTreble = 0f
    val paddingInPixels = padding.toPx()
    val colors = LocalColors.current

    Box {
        Canvas(
            modifier
                .fillMaxWidth()
                .height(height)
                .clipToBounds()
                .background(colors.background)
        ) {
            // Guide lines stop one padding short of the bottom, matching the padding kept at the
            // top.
            val heightPadding = size.height - padding.toPx()
            points.forEachIndexed { index, item ->
                val x = item.offset.x
                // The end points only anchor the curve, so their guide lines are transparent.
                val dash = if (index == 0 || index == points.size - 1)
                    Color.Transparent else colors.itemBackground
                drawLine(color = dash,
                    start = Offset(x, padding.toPx()),
                    end = Offset(x, heightPadding),
                    cap = StrokeCap.Round,
                    strokeWidth = 2.dp.toPx()
                )
            }

            if (hasBands) {
                val path = Path()
                // This shadows the Point list with plain offsets for the curve helper.
                val points = points.map { it.offset }
                points.forEachIndexed { index, item ->
                    when (index) {
                        // The path starts at the first point. Each later point adds a cubic
                        // segment from its predecessor.
                        0 -> path.moveTo(item.x, item.y)
                        else -> drawSimpleCubic(
                            points,
                            index,
                            item,
                            showAnchorPoints.value,
                            path
                        )
                    }
                }

                // The horizontal gradient runs across the whole canvas width under a 10dp
                // round-capped stroke.
                drawPath(
                    path,
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            colors.sliderGradientLeft1,
                            colors.sliderGradientLeft2,
                        )
                    ),
                    style = Stroke(
                        width = 10.dp.toPx(),
                        cap = StrokeCap.Round
                    )
                )
            }
        }

        // Thumbs appear only for interior points, and only when real bands were supplied.
        points.forEachIndexed { index, item ->
            if (hasBands && index != 0 && index != points.size - 1) {
                // Converts the point from pixels to dp, then subtracts padding so the thumb's
                // top-left corner puts its centre on the point.
                val x = with(density) { item.offset.x.toDp() } - padding
                val y = with(density) { item.offset.y.toDp() } - padding

                // Receives vertical pixel deltas. Each delta is added to the total of the band at
                // this index.
                val state = rememberDraggableState { delta ->
                    val sum = when (index) {
                        // Indexes 1 to 3 map to bass, middle and treble. Any other index yields 0
                        // and never reaches the threshold.
                        1 -> {
                            sumBass += delta
                            sumBass
                        }

                        2 -> {
                            sumMiddle += delta
                            sumMiddle
                        }

                        3 -> {
                            sumTreble += delta
                            sumTreble
                        }

                        else -> 0f
                    }

                    // A step is committed once the net travel reaches one value unit in pixels.
                    // With the default 21.6dp per unit, about 22dp of drag moves the band by one
                    // step. The sign of the net travel sets the direction.
                    if (abs(sum) >= pixelsPerUnit) {
                        // Screen y grows downward, so net upward travel is negative and raises the
                        // value.
                        val reverse = sum < 0f
                        val value = item.value
                        val newValue =
                            if (reverse) (value + step) else (value - step)
                        // Clamps to the range bounds truncated to Int. With -5..5 and step 1,
                        // dragging up from 5 gives 6, which is clamped back to 5.
                        val adjustedNewValue = if (newValue < valueRange.start)
                            valueRange.start.toInt() else newValue
                        val adjustedNewValueAgain =
                            if (adjustedNewValue > valueRange.endInclusive)
                                valueRange.endInclusive.toInt() else adjustedNewValue
                        // Only the dragged point gets a new y and value. Its x and every other
                        // point are kept as they are.
                        val newPoints = points.mapIndexed { innerIndex, innerItem ->
                            if (innerIndex == index) Point(
                                offset = Offset(
                                    innerItem.offset.x,
                                    calculateYValue(
                                        valueRange,
                                        adjustedNewValueAgain,
                                        pixelsPerUnit,
                                        paddingInPixels
                                    )
                                ),
                                value = adjustedNewValueAgain,
                            ) else innerItem
                        }
                        // The whole updated list is reported, not just the band that changed.
                        onValueChanged(newPoints)
                        // Resetting drops any travel past the threshold, so each further step
                        // needs another full unit of drag.
                        when (index) {
                            1 -> sumBass = 0f
                            2 -> sumMiddle = 0f
                            3 -> sumTreble = 0f
                        }
                    }
                }

                // onClick does nothing. Movement comes only from the draggable modifier, whose
                // start and stop are reported through onPressedChanged.
                OutlinedButton(
                    onClick = { },
                    modifier = Modifier
                        .size(thumbSize)
                        .offset(x = x, y = y)
                        .draggable(
                            state = state,
                            orientation = Orientation.Vertical,
                            onDragStarted = { onPressedChanged(true) },
                            onDragStopped = { onPressedChanged(false) },
                        )
                        .shadow(8.dp, CircleShape)
                        .drawWithContent {
                            // The content is drawn first, then a 5dp dot is painted over the
                            // centre of the thumb.
                            this.drawContent()
                            this.drawCircle(
                                color = Colors.onBackgroundPrimary,
                                radius = thumbRadius.toPx(),
                                center = Offset(this.size.width / 2, this.size.height / 2),
                            )
                        },
                    shape = CircleShape,
                    colors = ButtonColors(
                        containerColor = MaterialTheme.colorScheme.surface,
                        contentColor = MaterialTheme.colorScheme.primary,
                        disabledContainerColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f),
                        disabledContentColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
                    ),
                    border = BorderStroke(
                        1.dp,
                        Colors.onBackgroundPrimary,
                    ),
                ) { }
            }
        }
    }
}

/**
 * Adds one smooth segment from points[index - 1] to item, so index must be at least 1.
 */
private fun DrawScope.drawSimpleCubic(
    points: List<Offset>,
    index: Int,
    item: Offset,
    showAnchorPoints: Boolean,
    path: Path
) {
    val previousPoint = points[index - 1]
    val firstX = previousPoint.x
    val firstY = previousPoint.y
    // Both control points share the midpoint x. They sit at the previous and the current y, which
    // makes the curve level at each point. For example, (100, 50) to (300, 150) uses controls
    // (200, 50) and (200, 150).
    val firstControlPointX = (firstX + item.x) / 2
    val firstControlPoint = Offset(firstControlPointX, firstY)
    val lastControlPoint = Offset(firstControlPointX, item.y)
    // The control points are drawn only when showAnchorPoints is true.
    if (showAnchorPoints) {
        drawPoints(listOf(firstControlPoint))
        drawPoints(listOf(lastControlPoint))
    }
    // Appends to the shared path that the caller strokes after all segments are added.
    path.cubicTo(
        firstControlPoint.x,
        firstControlPoint.y,
        lastControlPoint.x,
        lastControlPoint.y,
        item.x,
        item.y,
    )
}

/**
 * Passes each offset strictly between the first and last entries to TaycanThumb at 22dp by 22dp,
 * using the offset as its centre.
 */
private fun DrawScope.drawPoints(points: List<Offset>) {
    points.forEachIndexed { index, item ->
        if (index == 0 || index == points.size - 1) return@forEachIndexed // Don't draw first and last point
        TaycanThumb(
            0,
            false,
            22.dp,
            22.dp,
            center = item,
            isHorizontal = true
        )
    }
}


/**
 * Sample bands in which middle sits at the top of the default -5..5 range.
 */
@Composable
fun EqualizerPreview() {
    val bands = EqualizerBands(
        bass = 2,
        middle = 5,
        treble = 1
    )
    Equalizer(bands, {}, listOf(), {})
}

/**
 * The same sample bands with two presets, so the button row has content.
 */
@Composable
fun EqualizerWithPresetsPreview() {
    val bands = EqualizerBands(
        bass = 2,
        middle = 5,
        treble = 1
    )
    Equalizer(
        bands,
        {},
        listOf(ProgramPresetInformation.ClassicalPreset, ProgramPresetInformation.JazzBluePreset),
        {},
    )
}

/**
 * With null bands, the zero-band layout shows guide lines and titles but no curve or thumbs.
 */
@Composable
fun EqualizerLoadingPreview() {
    Equalizer(null, {}, listOf(), {})
}

/**
 * Places the three band titles so each is centred horizontally under its band's x position.
 */
@Composable
fun ProgramsSettingsPreviewEqualizerTitles(points: List<Point>, modifier: Modifier = Modifier) {
    // With no points there is nothing to align to. Otherwise at least four points are needed,
    // because indexes 1 to 3 are read.
    if (points.isEmpty()) return
    Box(modifier = modifier.fillMaxWidth()) {
        // This is a third of the bass-to-middle spacing, converted from pixels to dp. A spacing
        // of 300 pixels gives the dp equivalent of 100 pixels.
        val bandWidth = with(LocalDensity.current) {
            abs((points[1].offset.x - points[2].offset.x) / 3).toDp()
        }
        // The bass title gets exactly bandWidth, while the middle and treble titles are only
        // capped by it.
        ProgramsSettingsPreviewEqualizerTitle(
            x = points[1].offset.x.toInt(),
            titleResId = R.string.advancedcontrol_equalizer_bass,
            modifier = Modifier.width(bandWidth)
        )
        ProgramsSettingsPreviewEqualizerTitle(
            x = points[2].offset.x.toInt(),
            titleResId = R.string.advancedcontrol_equalizer_middle,
            modifier = Modifier.widthIn(max = bandWidth)
        )
        ProgramsSettingsPreviewEqualizerTitle(
            x = points[3].offset.x.toInt(),
            titleResId = R.string.advancedcontrol_equalizer_treble,
            modifier = Modifier.widthIn(max = bandWidth)
        )
    }
}

/**
 * An empty list makes the early return fire, so this renders nothing.
 */
@Composable
fun ProgramsSettingsPreviewEqualizerTitlesPreview() {
    ProgramsSettingsPreviewEqualizerTitles(points = listOf())
}

/**
 * Renders one centred title whose box is shifted so its horizontal middle lands on x, given in
 * pixels.
 */
@Composable
fun ProgramsSettingsPreviewEqualizerTitle(
    x: Int,
    titleResId: Int,
    modifier: Modifier = Modifier
) {
    // The last measured width. It is 0 until the first size report arrives.
    var width by remember { mutableIntStateOf(0) }
    Column(
        modifier = modifier
            .onSizeChanged {
                // Writing this state makes the placement block below run again with the real
                // width.
                width = it.width
            }
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                layout(placeable.width, placeable.height) {
                    // With x = 300 and a measured width of 80, the content is placed at 260, so
                    // its centre falls at 300. Before the first report it is placed at 300.
                    val desiredPosition = x - (width / 2)
                    placeable.place(IntOffset(desiredPosition, 0))
                }
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = titleResId),
            textAlign = TextAlign.Center,
            style = LocalTextStyle.current.ratingDescription,
        )
    }
}

/**
 * Renders a single title 10 pixels from the left edge.
 */
@Composable
fun ProgramsSettingsPreviewEqualizerTitlePreview() {
    ProgramsSettingsPreviewEqualizerTitle(
        x = 10,
        titleResId = R.string.programs_title
    )
}
