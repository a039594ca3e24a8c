/*
 * Builds the hearing-aid finder screen: a map of the two hearing-aid pins under a bottom sheet
 * that starts half expanded and that the code shows again when it finds it fully hidden. A side
 * picked on a map pin or in the sheet goes through handleHiSideSelected, which sets the zoom
 * target at once and, after a fixed delay, the selected side and the centring flag. The screen
 * owns these states and hands them to the sheet content, to the map through MapState, and to a
 * helper that reapplies the zoom target after the user drags the sheet back toward half expanded.
 * FindMyHearingAidsScreenContent lays out the map and, when offline with the feature enabled, a
 * warning card drawn over it.
 */
package com.galvemex.hdfinder.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.IntState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.galvemex.hdfinder.assets.HDFinderAssets
import com.galvemex.hdfinder.assets.LocalHDFinderAssets
import com.galvemex.hdfinder.compose.common.DefaultCard
import com.galvemex.hdfinder.compose.hdfinder.BottomSheetConfiguration
import com.galvemex.hdfinder.compose.hdfinder.BottomSheetState
import com.galvemex.hdfinder.compose.hdfinder.HalfExpandableBottomSheetScaffold
import com.galvemex.hdfinder.compose.hdfinder.HalfExpandableBottomSheetState
import com.galvemex.hdfinder.compose.hdfinder.rememberHalfExpandableBottomSheetState
import com.galvemex.hdfinder.data.HiSide
import com.galvemex.hdfinder.data.LocationInfo
import com.galvemex.hdfinder.hdfinder.map.MapScrollAndZoomListener
import com.galvemex.hdfinder.hdfinder.map.OnHiMarkerClickListener
import com.galvemex.hdfinder.hdfinder.map.models.MapHiInformation
import com.galvemex.hdfinder.utils.currentDimens

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun FindMyHearingAidsScreen(
    findMyHearingAidsSettings: FindMyHearingAidsSettings,
    onFirstLayout: () -> Unit,
    locationInfo: LocationInfo?,
    leftHiInformation: MapHiInformation?,
    rightHiInformation: MapHiInformation?,
    rssiObservingConfig: RssiObservingConfig,
    onSideSelected: (HiSide, Boolean) -> Unit,
    isInternetAvailable: Boolean,
    assets: HDFinderAssets
) {
    val coroutineScope = rememberCoroutineScope()
    val state = rememberHalfExpandableBottomSheetState(BottomSheetState.HalfExpanded)
    // Written by the sheet scaffold and read by the map content, so the map can allow for the part
    // of the screen the sheet covers.
    val sheetVisibleHeight = remember { mutableIntStateOf(0) }
    // Changes only after the delay in handleHiSideSelected, while selectedSideToZoomTo changes at
    // once; the sheet content and rssiValue follow this one.
    val selectedSide = remember { mutableStateOf<HiSide?>(null) }
    val selectedSideToZoomTo = remember { mutableStateOf<HiSide?>(null) }
    val isMapCentered = remember { mutableStateOf(false) }
    // True only when the last selection moved directly from one side to another; selecting from
    // nothing or deselecting leaves isMapCentered false.
    val isMapCenteredOnSelectedSide = remember {
        derivedStateOf { isMapCentered.value && selectedSideToZoomTo.value != null }
    }
    // Not remembered, so each recomposition builds a new listener that captures the current
    // onSideSelected and rssiObservingConfig; a pin tap reports true as the Boolean, while sheet
    // selections report false.
    val mapPinOnClickListener = object : OnHiMarkerClickListener {
        override fun onSingleMarkerClicked(side: HiSide) {
            onSideSelected(side, true)
            handleHiSideSelected(
                selectedSide,
                selectedSideToZoomTo,
                rssiObservingConfig,
                state,
                coroutineScope,
                isMapCentered,
                side
            )
        }

        // The map zooms to the merged pin itself; no side is selected.
        override fun onMergedMarkerClicked() = Unit
    }
    // Remembered once, so its lambdas keep the first coroutineScope and state, which are
    // themselves remembered and stay the same; the first callback shows the sheet only if it is
    // fully hidden, and the second calls show() every time.
    val mapScrollAndZoomListener = remember {
        MapScrollAndZoomListener(
            true,
            {
                coroutineScope.launch {
                    if (state.targetValue == BottomSheetState.Hidden && state.settledValue == BottomSheetState.Hidden) {
                        state.show()
                    }
                }
            },
            {
                coroutineScope.launch {
                    state.show()
                }
            }
        )
    }
    // Restarts only when targetValue changes, so if the sheet is still animating toward Hidden at
    // that moment, settledValue is not yet Hidden and nothing happens; the first map listener
    // callback repeats the same check later.
    with(state) {
        LaunchedEffect(targetValue) {
            if (targetValue == BottomSheetState.Hidden && settledValue == BottomSheetState.Hidden) {
                show()
            }
        }
    }
    // Passed both to the sheet configuration and to the zoom helper below, so drag interactions
    // emitted on it by the sheet reach the helper.
    val interactionSourceForDetailsBottomSheetAnimation = remember { MutableInteractionSource() }
    ZoomToSelectedPinWhenHalfExpandingDetailsBottomSheet(
        interactionSourceForDetailsBottomSheetAnimation,
        selectedSide,
        state,
        selectedSideToZoomTo
    )
    CompositionLocalProvider(LocalHDFinderAssets provides assets) {
        HalfExpandableBottomSheetScaffold(
            BottomSheetConfiguration(
                state,
                sheetVisibleHeight,
                {
                    // Looked up by the delayed selectedSide, so the sheet shows the previous
                    // side's value until the delay ends; null when there are no values or the key
                    // has no entry.
                    val rssiValue = rssiObservingConfig.rssiValues?.get(selectedSide.value)
                    HiLocationBottomSheetContent(
                        state,
                        leftHiInformation,
                        rightHiInformation,
                        selectedSide,
                        rssiValue,
                        { side ->
                            if (side != null) {
                                onSideSelected(side, false)
                            }
                            handleHiSideSelected(
                                selectedSide,
                                selectedSideToZoomTo,
                                rssiObservingConfig,
                                state,
                                coroutineScope,
                                isMapCentered,
                                side
                            )
                        }
                    )
                },
                findMyHearingAidsSettings.isEnabled,
                interactionSourceForDetailsBottomSheetAnimation
            ),
            Modifier.fillMaxSize()
        ) {
            // Reading isMapCenteredOnSelectedSide.value here makes this content lambda recompose
            // whenever the derived flag changes.
            FindMyHearingAidsScreenContent(
                MapState(
                    leftHiInformation,
                    rightHiInformation,
                    isMapCentered,
                    selectedSideToZoomTo,
                    isMapCenteredOnSelectedSide.value
                ),
                findMyHearingAidsSettings,
                MapConfiguration(
                    locationInfo,
                    MapListeners(mapScrollAndZoomListener, mapPinOnClickListener),
                    onFirstLayout
                ),
                sheetVisibleHeight,
                isInternetAvailable,
                coroutineScope
            )
        }
    }
}

/**
 * Example: with one side already selected, picking the other gives needsMapCentering false, so the
 * zoom target switches at once and, after the delay, selectedSide becomes the new side and
 * isMapCentered true. Picking from no selection, or deselecting, leaves isMapCentered false.
 */
internal fun handleHiSideSelected(
    selectedSide: MutableState<HiSide?>,
    selectedSideToZoomTo: MutableState<HiSide?>,
    rssiObservingConfig: RssiObservingConfig,
    halfExpandableBottomSheetState: HalfExpandableBottomSheetState,
    coroutineScope: CoroutineScope,
    isMapCentered: MutableState<Boolean>,
    side: HiSide?
) {
    // Must be read before the delayed write below changes selectedSide.
    val needsMapCentering = selectedSide.value == null || side == null
    if (side != null) {
        selectedSideToZoomTo.value = side
        rssiObservingConfig.onHiSelected.invoke(side)
    } else {
        // On deselection the zoom target keeps the previously selected side rather than becoming
        // null.
        selectedSideToZoomTo.value = selectedSide.value
        rssiObservingConfig.onNoHiSelected.invoke()
    }
    if (!halfExpandableBottomSheetState.isHalfExpanded) {
        coroutineScope.launch { halfExpandableBottomSheetState.show() }
    }
    // Runs alongside the show() launch above; the delay does not wait for the sheet animation.
    coroutineScope.launch {
        delay(FindMyHearingAidsScreenConstants.CHANGE_SELECTED_SIDE_DELAY)
        selectedSide.value = side
        isMapCentered.value = !needsMapCentering
    }
}

@Composable
private fun ZoomToSelectedPinWhenHalfExpandingDetailsBottomSheet(
    interactionSource: MutableInteractionSource,
    selectedSide: MutableState<HiSide?>,
    halfExpandableBottomSheetState: HalfExpandableBottomSheetState,
    selectedSideToZoomTo: MutableState<HiSide?>
) {
    // Only true while a drag emitted on the shared interaction source is in progress.
    val isDraggingBottomSheet by interactionSource.collectIsDraggedAsState()
    val wasPreviouslyDragging = remember { mutableStateOf(false) }
    // Checks targetValue, not settledValue, so it turns true as soon as a drag with a side
    // selected is released toward HalfExpanded.
    val isDetailsBottomSheetHalfExpandingSettled by remember {
        derivedStateOf {
            selectedSide.value != null && halfExpandableBottomSheetState.targetValue == BottomSheetState.HalfExpanded && wasPreviouslyDragging.value && !isDraggingBottomSheet
        }
    }
    // The flag is cleared only by the effect below, so after a drag that ended elsewhere, a later
    // non-drag move to HalfExpanded still triggers the zoom.
    LaunchedEffect(isDraggingBottomSheet) {
        if (selectedSide.value != null && isDraggingBottomSheet) {
            wasPreviouslyDragging.value = true
        }
    }
    LaunchedEffect(isDetailsBottomSheetHalfExpandingSettled) {
        if (isDetailsBottomSheetHalfExpandingSettled) {
            wasPreviouslyDragging.value = false
            selectedSideToZoomTo.value = selectedSide.value
        }
    }
}

@Composable
fun FindMyHearingAidsScreenContent(
    mapState: MapState,
    findMyHearingAidsSettings: FindMyHearingAidsSettings,
    mapConfiguration: MapConfiguration,
    sheetVisibleHeight: IntState,
    isInternetAvailable: Boolean,
    coroutineScope: CoroutineScope
) {
    val hasMapBeenInitialized = remember { mutableStateOf(false) }
    // Holds the previous isEnabled so a change can be detected here during composition.
    val lastKnownFeatureState = remember { mutableStateOf(findMyHearingAidsSettings.isEnabled) }
    val hasFeatureStateBeenChanged = remember { mutableStateOf(false) }
    val isActualMapSettingStateConfigured = remember { mutableStateOf(false) }
    // When the feature is toggled, map configuration must be redone and centring reset;
    // hasFeatureStateBeenChanged is only ever set to true in this function.
    if (lastKnownFeatureState.value != findMyHearingAidsSettings.isEnabled) {
        lastKnownFeatureState.value = findMyHearingAidsSettings.isEnabled
        hasFeatureStateBeenChanged.value = true
        isActualMapSettingStateConfigured.value = false
        mapState.isMapCentered.value = false
    }
    Column(Modifier.fillMaxSize()) {
        // Weight 1f gives the map area all the height left in the outer column.
        Column(Modifier.weight(1f).padding(top = currentDimens.contentSpacingMediumLarge)) {
            // Neither child has constraints, so both are placed at the top start and the warning
            // card overlaps the top of the map.
            ConstraintLayout {
                Column {
                    hdfinderMap(
                        MapInitializationState(
                            findMyHearingAidsSettings.isEnabled,
                            hasMapBeenInitialized,
                            hasFeatureStateBeenChanged,
                            isActualMapSettingStateConfigured
                        ),
                        mapConfiguration,
                        mapState,
                        sheetVisibleHeight,
                        coroutineScope
                    )
                }
                // When the feature is off the warning is not shown, even if the device is offline.
                if (!isInternetAvailable && findMyHearingAidsSettings.isEnabled) {
                    NoInternetConnectionWarning()
                }
            }
        }
    }
}

@Composable
internal fun NoInternetConnectionWarning() {
    // Uses the theme's error colour and 6 dp rounded corners; the card fills the width and is only
    // as tall as its content.
    DefaultCard(
        Modifier
            .padding(
                horizontal = currentDimens.contentSpacingSmallLarge,
                vertical = currentDimens.contentSpacingExtraSmall
            )
            .wrapContentHeight()
            .fillMaxWidth(),
        RoundedCornerShape(6.dp),
        MaterialTheme.colorScheme.error
    ) {
        // A null content description means accessibility services get no label for the icon.
        Icon(
            Icons.Filled.Warning,
            null,
            Modifier.size(sizes.noInternetConnectionIconSize)
        )
    }
}

/**
 * A file-private anonymous object, so its noInternetConnectionIconSize member can be read only
 * within this file.
 */
private val sizes = object {
    val noInternetConnectionIconSize = 24.dp
}
