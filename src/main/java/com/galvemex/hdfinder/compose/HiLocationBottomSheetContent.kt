/*
 * Renders the content of a half-expandable bottom sheet that shows where the left and right
 * hearing instruments were last seen. It switches between an overview with one card per known side
 * and a detail view for the selected side, which shows location, time and a signal-strength card.
 * Content scrolling and sheet dragging share one isDragging flag. Two effects derive the flag from
 * the sheet state and scroll position, and a pointer-input loop turns it on for a downward pull at
 * the top of an expanded sheet, then derives it again after release. While the flag is true the
 * Column's vertical scroll is disabled, so the gesture moves the sheet instead.
 */
package com.galvemex.hdfinder.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitTouchSlopOrCancellation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.galvemex.hdfinder.compose.common.CloseButton
import com.galvemex.hdfinder.compose.common.DefaultCard
import com.galvemex.hdfinder.compose.hdfinder.BottomSheetState
import com.galvemex.hdfinder.compose.hdfinder.HalfExpandableBottomSheetState
import com.galvemex.hdfinder.data.HiSide
import com.galvemex.hdfinder.data.LocationInfo
import com.galvemex.hdfinder.data.RssiValue
import com.galvemex.hdfinder.hdfinder.map.models.MapHiInformation
import com.galvemex.hdfinder.test.tags.addCardViewTestTag
import com.galvemex.hdfinder.test.tags.addRssiValueViewTestTag
import com.galvemex.hdfinder.utils.currentColors
import com.galvemex.hdfinder.utils.currentDimens
import com.galvemex.hdfinder.utils.currentStrings
import com.galvemex.hdfinder.utils.currentTypography
import com.galvemex.hdfinder.utils.dpToPx
import com.galvemex.hdfinder.utils.pxToDp
import com.galvemex.hdfinder.utils.toLocalDateAndTime

/**
 * Anonymous object grouping local sizes; only the height of each signal bar is kept here.
 */
private val sizes = object {
    val rssiIndicatorHeight = 4.dp
}

/**
 * Call parameters:
 *
 * @param bottomSheetState State of the bottom sheet.
 * @param leftHiInformation Information regarding left Hi.
 * @param rightHiInformation Information regarding right Hi.
 * @param selectedSide Selected [HiSide]. Can be `null` is no specific side is selected.
 * @param rssiValue [RssiValue] to be used for RSSI info
 * @param onSideSelected `Callback` to call when side is changed.
 */
@Composable
fun HiLocationBottomSheetContent(
    bottomSheetState: HalfExpandableBottomSheetState,
    leftHiInformation: MapHiInformation?,
    rightHiInformation: MapHiInformation?,
    selectedSide: MutableState<HiSide?>,
    rssiValue: RssiValue?,
    onSideSelected: (HiSide?) -> Unit,
) {
    // Starts true, so the content's own scrolling is off until HandleDraggingEffect first sets the
    // flag from the sheet state and scroll position.
    val isDragging = remember { mutableStateOf(true) }
    val scrollState = rememberScrollState()

    // Both effects must get the same scrollState instance that the Column below scrolls, or the
    // top-of-content checks would read a different position.
    HandleDraggingEffect(bottomSheetState, scrollState, isDragging)
    HandleScrollEffect(bottomSheetState, scrollState)

    ConstraintLayout(
        modifier = Modifier.fillMaxWidth(),
    ) {
        val (closeButton, scrollContent) = createRefs()

        // If there is a selected side, show the close button
        if (selectedSide.value != null) {
            // Linked to parent.top like the scroll content, so it overlaps the content's top end
            // rather than pushing it down; the view returns to the overview once selectedSide
            // holds null.
            CloseButton(
                modifier = Modifier
                    .constrainAs(closeButton) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    }
                    .padding(end = currentDimens.contentSpacingSmallLarge),
                onClick = { onSideSelected(null) },
            )
        }
        // False both for RIGHT and when nothing is selected; it is only read inside the branch
        // below, where a side is set.
        val isLeft = selectedSide.value == HiSide.LEFT

        // Scroll is enabled only while isDragging is false. The pointerInput block is keyed on
        // Unit, so its loop is installed once and reads current values through the state objects
        // passed in.
        Column(
            modifier = Modifier
                .constrainAs(scrollContent) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .padding(
                    start = currentDimens.screenGuidelineSmall,
                    top = currentDimens.contentSpacingMediumExtraLarge,
                    end = currentDimens.screenGuidelineSmall,
                    bottom = currentDimens.contentSpacingMediumLarge,
                )
                .verticalScroll(scrollState, enabled = !isDragging.value)
                .pointerInput(Unit) {
                    detectDragGestures(bottomSheetState, isDragging, scrollState)
                },
        ) {
            // Show Hi information if there is a side selected
            if (selectedSide.value != null) {
                // Depending on which hearing instrument is selected pass the respective information
                HiLocationBottomSheetContent(
                    if (isLeft) leftHiInformation else rightHiInformation,
                    isLeft,
                    rssiValue
                )
            } else {
                // Else show overview screen
                HiLocationOverviewContent(leftHiInformation, rightHiInformation, onSideSelected)
            }
        }
    }
}

/**
 * Detail body for one side. A null info counts as disconnected with no location, and the RSSI
 * value is passed only when connected, so a disconnected instrument shows every bar dimmed.
 */
@Composable
internal fun HiLocationBottomSheetContent(
    info: MapHiInformation?,
    isLeft: Boolean,
    rssiValue: RssiValue?,
) {
    val connected = info?.isConnected ?: false

    // Show Hi location data
    HiLocationDetailsContent(isLeft, info?.locationInfo, connected)

    // Show RSSI signal
    HiSignalStrength(
        modifier = Modifier.padding(
            top = currentDimens.contentSpacingMediumSmall,
            bottom = currentDimens.contentSpacingMediumLarge,
        ),
        rssiValue = if (connected) {
            rssiValue
        } else {
            null
        },
        isConnected = connected,
    )
}

/**
 * Sets isDragging to true exactly when the sheet is not Expanded and the content is at scroll 0.
 * The boolean itself is the effect key, so the effect runs again only when it flips. For example,
 * expanding the sheet at scroll 0 turns the key from true to false and enables scrolling. While
 * the key stays the same, a value written by detectDragGestures is left alone here.
 */
@Composable
private fun HandleDraggingEffect(
    bottomSheetState: HalfExpandableBottomSheetState,
    scrollState: ScrollState,
    isDragging: MutableState<Boolean>
) {
    LaunchedEffect(
        bottomSheetState.currentValue != BottomSheetState.Expanded
                && scrollState.value == 0
    ) {
        isDragging.value =
            bottomSheetState.currentValue != BottomSheetState.Expanded &&
                    scrollState.value == 0
    }
}

/**
 * When the sheet's target is anything but Expanded, scrolled content is animated back to 0.
 * HandleDraggingEffect can then see scroll 0 and give drags to the sheet.
 */
@Composable
private fun HandleScrollEffect(
    bottomSheetState: HalfExpandableBottomSheetState,
    scrollState: ScrollState
) {
    LaunchedEffect(bottomSheetState.targetValue) {
        if (bottomSheetState.targetValue != BottomSheetState.Expanded && scrollState.value > 0) {
            scrollState.animateScrollTo(0)
        }
    }
}

/**
 * Hands gestures back to the sheet: when the sheet is expanded, the content is at the top and the
 * user pulls down, scrolling is disabled for that gesture so the drag can collapse the sheet.
 */
internal suspend fun PointerInputScope.detectDragGestures(
    bottomSheetState: HalfExpandableBottomSheetState,
    isDragging: MutableState<Boolean>,
    scrollState: ScrollState
) {
    // Each pass handles one gesture, from the first down until every pointer is up.
    awaitEachGesture {
        // requireUnconsumed = false lets the loop see a down even when a child, such as a card's
        // click handler, has already consumed it.
        val down = awaitFirstDown(
            requireUnconsumed = false,
        )
        // The callback runs when the pointer passes touch slop, and a positive dragAmount.y means
        // moving down. The change is not consumed here.
        awaitTouchSlopOrCancellation(down.id) { _, dragAmount ->
            if (
                bottomSheetState.currentValue == BottomSheetState.Expanded &&
                dragAmount.y > 0.0f &&
                !isDragging.value &&
                scrollState.value == 0
            ) {
                // Turns verticalScroll off for the rest of this gesture, so the sheet receives the
                // downward drag instead of the content.
                isDragging.value = true
            }
        }
        // A sheet that snaps back to Expanded leaves the key of HandleDraggingEffect unchanged, so
        // once every pointer is up the flag follows the sheet and the scroll position again.
        while (currentEvent.changes.any { it.pressed }) awaitPointerEvent()
        // For example, a sheet that settles Expanded with scroll 0 yields false and scrolling is
        // enabled again; a sheet that settles elsewhere yields true.
        isDragging.value =
            bottomSheetState.currentValue != BottomSheetState.Expanded && scrollState.value == 0
    }
}

/**
 * Content for the overview screen.
 */
@Composable
internal fun HiLocationOverviewContent(
    leftInformation: MapHiInformation?,
    rightInformation: MapHiInformation?,
    onSideSelected: (HiSide) -> Unit,
) {
    // The overview always shows the title, even when neither side has information.
    Title(stringResource(currentStrings.lastLocationTitle))

    // Card to select left hearing instrument if there is value
    leftInformation?.let {
        // A side with null information gets no card, so the overview can show zero, one or two
        // cards.
        HiLocationOverviewCard(
            isLeft = true,
            isConnected = it.isConnected,
            locationInfo = it.locationInfo,
        ) {
            onSideSelected(HiSide.LEFT)
        }
    }

    // Divider between the cards if both cards are visible
    if (leftInformation != null && rightInformation != null) {
        // Drawn only when both cards exist, so a single card never gets a stray divider.
        HorizontalDivider(
            thickness = currentDimens.dividerSize,
            color = currentColors.bottomSheetDivider,
        )
    }

    // Card to select right hearing instrument if there is value
    rightInformation?.let {
        HiLocationOverviewCard(
            isLeft = false,
            isConnected = it.isConnected,
            locationInfo = it.locationInfo,
        ) {
            onSideSelected(HiSide.RIGHT)
        }
    }
}

@Composable
private fun Title(titleText: String) {
    Text(
        text = titleText,
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = currentDimens.contentSpacingMediumSmall),
        style = currentTypography.bottomSheetTitle,
    )
}

/**
 * Detail screen for hearing instrument locations.
 */
@Composable
private fun HiLocationDetailsContent(
    isLeft: Boolean,
    locationInfo: LocationInfo?,
    isConnected: Boolean = false,
) {
    Title(sideString(isLeft))
    // Order matters: a connected instrument shows the with-user text even if it has a stored
    // location. Only a disconnected one without a location gets the never-connected text.
    when {
        isConnected -> ConnectedHiLocationDetailsContent()
        locationInfo == null -> Location(stringResource(currentStrings.locationForNeverConnectedHi))
        else -> DisconnectedHiLocationDetailsContent(locationInfo)
    }
}

@Composable
private fun ConnectedHiLocationDetailsContent() {
    // Time takes a string resource id and resolves it itself, while Location takes
    // already-resolved text.
    Time(currentStrings.locationForConnectedHi)
    Location(stringResource(currentStrings.locationWithUser))
}

@Composable
private fun Time(@StringRes text: Int) {
    Text(
        text = stringResource(text),
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = currentDimens.contentSpacingSmallest),
        style = currentTypography.detailBottomSheetLocationTitle
    )
}

@Composable
private fun DisconnectedHiLocationDetailsContent(locationInfo: LocationInfo) {
    Time(currentStrings.locationForDisconnectedHi)
    // Uses the resolved address when both address and formattedAddress are non-null; otherwise it
    // falls back to the coordinates formatted by toDMS.
    Location(
        locationInfo.address?.formattedAddress
            ?: locationInfo.toLatLng().toDMS()
    )
    // The stored timestamp is formatted through toLocalDateAndTime using the current Context.
    DateString(locationInfo.timestamp)
}

@Composable
private fun Location(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = currentDimens.contentSpacingSmallest),
        style = currentTypography.detailBottomSheetLocationData
    )
}

@Composable
private fun DateString(timestamp: Long) {
    Text(
        text = timestamp.toLocalDateAndTime(LocalContext.current),
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = currentDimens.contentSpacingSmallest),
        style = currentTypography.detailBottomSheetLocationData
    )
}

/**
 * Common RSSI view
 *
 * @param modifier [Modifier] to apply
 * @param rssiValue [RssiValue] to display
 * @param isConnected Indicates whether the hearing instrument is connected.
 */
@Composable
private fun HiSignalStrength(
    modifier: Modifier,
    rssiValue: RssiValue?,
    isConnected: Boolean,
) {
    // Holds the inner column's measured width in pixels. It is 0 on first composition, so the bars
    // are laid out with that value and again after onSizeChanged writes the real width.
    val cardWidth = remember { mutableIntStateOf(0) }
    DefaultCard(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .addCardViewTestTag("rssi"),
        shape = RoundedCornerShape(10.dp),
        containerColor = currentColors.rssiSignalCardBackground,
    ) {
        // onSizeChanged comes after padding, so it reports the width inside the padding, which is
        // the width the bar row fills.
        Column(
            modifier = Modifier
                .padding(currentDimens.contentSpacingMediumSmall)
                .fillMaxWidth()
                .onSizeChanged { cardWidth.intValue = it.width }
        ) {
            ConnectionStatus(isConnected)
            ConnectionStrengthBars(cardWidth.intValue, rssiValue)
            Text(
                text = stringResource(currentStrings.rssiMoveDeviceTip),
                modifier = Modifier
                    .padding(top = currentDimens.contentSpacingMediumSmall)
                    .fillMaxWidth(),
                style = currentTypography.rssiDescription
            )
        }
    }
}

@Composable
private fun ConnectionStatus(isConnected: Boolean) {
    val statusConnected = stringResource(currentStrings.rssiStatusConnected)
    val statusDisconnected = stringResource(currentStrings.rssiStatusDisconnected)
    // Both strings are resolved on every composition, and the connection flag only picks which one
    // is shown.
    Text(
        text = if (isConnected) statusConnected else statusDisconnected,
        modifier = Modifier
            .padding(bottom = currentDimens.contentSpacingMediumSmall)
            .fillMaxWidth(),
        style = currentTypography.rssiStatus
    )
}

@Composable
private fun ConnectionStrengthBars(
    cardWidth: Int,
    rssiValue: RssiValue?,
) {
    Row(modifier = Modifier.fillMaxWidth()) {
        // The gap is converted to pixels so the width arithmetic uses the same unit as cardWidth.
        val horizontalSpaceBetweenBars = currentDimens.contentSpacingSmallest.dpToPx().toInt()
        // Shares the width left after the gaps evenly among the bars. For example, with cardWidth
        // 300, a 10 px gap and 5 levels: (300 - 10 * 4) / 5 = 52 px per bar.
        val barWidth = ((cardWidth - horizontalSpaceBetweenBars * (RssiValue.levelsCount - 1)) /
                RssiValue.levelsCount).pxToDp()
        val enabledColor = currentColors.rssiConnectionStrengthBarFilled
        // Unfilled bars use the filled colour at 20% alpha, so all bars stay visible.
        val disabledColor = enabledColor.copy(alpha = 0.2f)

        // A bar is filled when its index is at or below rssiValue.level, and a null value leaves
        // every bar dimmed. For example, with indices starting at 1 and level 2, the first two
        // bars are filled.
        for (index in RssiValue.min..RssiValue.max) {
            // Draw RSSI value bar
            Box(
                modifier = Modifier
                    .width(barWidth)
                    .height(sizes.rssiIndicatorHeight)
                    .background(
                        if (rssiValue != null && index <= rssiValue.level) {
                            enabledColor
                        } else {
                            disabledColor
                        }
                    )
                    .addRssiValueViewTestTag("$index")
            )
            // Add space between the bars
            if (index <= RssiValue.levelsCount - 1) {
                // A gap follows each bar whose index is at most levelsCount - 1. With indices
                // starting at 1, that gives levelsCount - 1 gaps, matching the subtraction in
                // barWidth.
                Spacer(modifier = Modifier.width(horizontalSpaceBetweenBars.pxToDp()))
            }
        }
    }
}
