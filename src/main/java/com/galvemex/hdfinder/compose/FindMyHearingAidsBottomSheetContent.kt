/*
 * Holds the inputs of the hearing aid location bottom sheet so that the composable invoke can
 * forward them to HiLocationBottomSheetContent. The caller only passes a BoxScope. The shared
 * MutableState holders for the selected side, the side to zoom to and map centering are captured
 * at construction. When the user picks a side in the sheet, it is first reported through
 * onSideSelected and then handed to handleHiSideSelected along with those shared states.
 */
package com.galvemex.hdfinder.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.galvemex.hdfinder.compose.hdfinder.HalfExpandableBottomSheetState
import com.galvemex.hdfinder.data.HiSide
import com.galvemex.hdfinder.hdfinder.map.models.MapHiInformation

import kotlinx.coroutines.CoroutineScope

/**
 * Bottom sheet content for the Find My Hearing Aids screen.
 *
 * Displays the hearing aid location bottom sheet for the currently selected side.
 *
 */

internal class FindMyHearingAidsBottomSheetContent(
    private val halfExpandableBottomSheetState: HalfExpandableBottomSheetState,
    private val leftHiInformation: MapHiInformation,
    private val rightHiInformation: MapHiInformation,
    private val selectedSide: MutableState<HiSide?>,
    private val rssiObservingConfig: RssiObservingConfig,
    private val onSideSelected: (HiSide, Boolean) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val selectedSideToZoomTo: MutableState<HiSide?>,
    private val isMapCentered: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(bottomSheetConfiguration: BoxScope) {
        // The BoxScope argument is not read. The RSSI shown is the entry of
        // rssiObservingConfig.rssiValues keyed by the current selected side, or null when that map
        // is null.
        HiLocationBottomSheetContent(
            bottomSheetState = halfExpandableBottomSheetState,
            leftHiInformation = leftHiInformation,
            rightHiInformation = rightHiInformation,
            selectedSide = selectedSide,
            rssiValue = rssiObservingConfig.rssiValues?.get(selectedSide.value),
            onSideSelected = remember(
                onSideSelected,
                rssiObservingConfig,
                halfExpandableBottomSheetState,
                coroutineScope
            ) {
                { side ->
                    side?.let { onSideSelected(it, false) }
                    // The callback is remembered on four keys, so it is rebuilt only when one of
                    // them changes. A null side skips onSideSelected, which otherwise always gets
                    // false as its flag, but it is still passed to handleHiSideSelected.
                    handleHiSideSelected(
                        selectedSide, selectedSideToZoomTo,
                        rssiObservingConfig, halfExpandableBottomSheetState, coroutineScope,
                        isMapCentered, side
                    )
                }
            }
        )
    }
}
