package com.galvemex.hdfinder.compose.hdfinder

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.galvemex.hdfinder.utils.currentColors
import com.galvemex.hdfinder.utils.currentDimens
import kotlin.math.roundToInt

/**
 * A scaffold that arranges content and an optional expandable/collapsible bottom sheet.
 *
 * This component is built around two main elements:
 * 1. **Main Content Area**: Typically, screen content goes on top.
 * 2. **Bottom Sheet**: An optional, draggable sheet that can be half-expanded or fully
 *    expanded, and can partially overlay the main content.
 *
 * The Bottom Sheet appearance and configuration are separated as both can have different
 * lifecycles:
 * - Configuration holds mutable values like the visible sheet height, the drag state, and the
 *   sheet content.
 * - Appearance holds non-mutable values of the graphical appearance like colors and whether a
 *   handle is present.
 *
 * @param bottomSheetConfiguration Mutable configuration specifying the sheet content and height,
 *   visibility, and the sheet's drag state.
 * @param modifier [Modifier] to be applied to the root layout container.
 * @param appearance Visual appearance configuration for the halfExpandable bottom sheet,
 *   including background color and handle visibility.
 * @param content The main content of the screen. This lambda exposes a [ColumnScope]
 *   if you need children to behave like items in a vertical layout.
 */
@Composable
fun HalfExpandableBottomSheetScaffold(
    bottomSheetConfiguration: BottomSheetConfiguration,
    modifier: Modifier = Modifier,
    appearance: BottomSheetAppearance = BottomSheetAppearance.default(),
    content: @Composable ColumnScope.() -> Unit,
) {
    // Both heights start at 0, which means "not yet measured". Anchors are only computed once both
    // have reported a positive height.
    val layoutHeight = remember { mutableIntStateOf(0) }
    val sheetHeight = remember { mutableIntStateOf(0) }

    // The callback is keyed on the configuration so it always targets the current
    // bottomSheetState. It writes into the shared height states rather than capturing their
    // values.
    val onSizeChanged: (IntSize) -> Unit = remember(bottomSheetConfiguration) {
        { size ->
            layoutHeight.intValue = size.height
            // Either the layout or the sheet content may be measured last, so both size callbacks
            // try to update the anchors.
            updateAnchorsIfNeeded(layoutHeight.intValue, sheetHeight.intValue, bottomSheetConfiguration.bottomSheetState)
        }
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .onSizeChanged(onSizeChanged),
        contentAlignment = Alignment.TopStart
    ) {
        // The content is placed first so that the sheet, when shown, is drawn over it.
        ContentColumn(content = content)
        if (bottomSheetConfiguration.showBottomSheet) {
            BottomSheet(
                configuration = bottomSheetConfiguration,
                appearance = appearance,
                layoutHeight = layoutHeight.intValue,
                sheetHeight = sheetHeight
            )
        }
    }
}

@Composable
private fun ContentColumn(content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = content
    )
}

@Composable
private fun BoxScope.BottomSheet(
    configuration: BottomSheetConfiguration,
    appearance: BottomSheetAppearance,
    layoutHeight: Int,
    sheetHeight: MutableIntState
) {
    val cornerRadius = 32.dp
    val bottomSheetShape = RoundedCornerShape(
        topStart = cornerRadius,
        topEnd = cornerRadius
    )
    // The sheet box fills the whole layout and is moved down by the drag offset. The visible part
    // is therefore layoutHeight minus that offset.
    Box(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .offset { calculateOffset(configuration.bottomSheetState, layoutHeight, configuration.sheetVisibleHeight) }
            .shadow(sizes.bottomSheetShadow, bottomSheetShape)
            .background(appearance.backgroundColor, bottomSheetShape)
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        BottomSheetContent(
            configuration = configuration,
            layoutHeight = layoutHeight,
            sheetHeight = sheetHeight,
            withHandle = appearance.withHandle
        )
    }
}

@Composable
private fun BoxScope.BottomSheetContent(
    configuration: BottomSheetConfiguration,
    layoutHeight: Int,
    sheetHeight: MutableIntState,
    withHandle: Boolean
) {
    // The content is wrapped rather than filled, so the reported height is the content's own
    // height and not the full sheet. Dragging only responds inside this column.
    Column(
        modifier = Modifier
            .wrapContentSize()
            .onSizeChanged { size ->
                sheetHeight.intValue = size.height
                // The layout height here is the value captured at the last recomposition, not the
                // live state.
                updateAnchorsIfNeeded(layoutHeight, sheetHeight.intValue, configuration.bottomSheetState)
            }
            .anchoredDraggable(
                state = configuration.bottomSheetState.draggableState,
                orientation = Orientation.Vertical,
                interactionSource = configuration.mutableInteractionSource
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The handle is inside the measured column, so its height and padding count towards the
        // sheet content height.
        if (withHandle) Handle()
        configuration.bottomSheetContent(this@BottomSheetContent)
    }
}

private fun updateAnchorsIfNeeded(
    layoutHeight: Int,
    sheetHeight: Int,
    bottomSheetState: HalfExpandableBottomSheetState
) {
    // A height of 0 means that layout has not been measured yet. Building anchors from it would
    // place the sheet wrongly.
    if (layoutHeight > 0 && sheetHeight > 0) {
        bottomSheetState.updateAnchors(
            layoutHeight = layoutHeight,
            sheetContentHeight = sheetHeight
        )
    }
}

private fun calculateOffset(
    bottomSheetState: HalfExpandableBottomSheetState,
    layoutHeight: Int,
    sheetVisibleHeight: MutableIntState,
): IntOffset {
    val yOffset = bottomSheetState.requireOffset().roundToInt()

    // The sheet is being dragged away from its initial state without having snapped yet
    // -> use this positions as a new half expanded / half collapsed position
    val initialCustomState = bottomSheetState.initialState == bottomSheetState.currentValue
    // Both conditions must hold, so a drag that starts from any other state never changes the
    // visible height.
    val isNotSnapped = bottomSheetState.isHalfExpandedInProgress()
    if (initialCustomState && isNotSnapped) {
        // For example, a layout 2000 px high with the offset at 1400 gives a visible height of
        // 600.
        sheetVisibleHeight.intValue = layoutHeight - yOffset
    }

    return IntOffset(0, yOffset)
}

@Composable
private fun Handle() = Column(
    modifier = Modifier
        .fillMaxWidth()
        .wrapContentSize(Alignment.Center),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {
    Box(
        modifier = Modifier
            .padding(top = currentDimens.contentSpacingMediumSmall)
            .size(width = sizes.handleIndicatorWidth, height = sizes.handleIndicatorHeight)
            .clip(RoundedCornerShape(16.dp))
            .background(currentColors.bottomSheetTick)
    )
}

@Suppress("all")
private val sizes = object {
    val bottomSheetShadow = 16.dp
    val handleIndicatorWidth = 32.dp
    val handleIndicatorHeight = 4.dp
}
