/*
 * Stores everything the Find My Hearing Aids map screen needs. When invoked as a composable, it
 * regroups these fields into the MapState, MapConfiguration and MapListeners parameter objects
 * expected by FindMyHearingAidsScreenContent. Mutable holders such as map centering, the side to
 * zoom to and the visible sheet height are passed on as the same objects, so writes made by the
 * screen are seen by whoever built this class. The ColumnScope argument is not used; the builder
 * only forwards its fields.
 */
package com.galvemex.hdfinder.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.galvemex.hdfinder.data.HiSide
import com.galvemex.hdfinder.data.LocationInfo
import com.galvemex.hdfinder.hdfinder.map.MapScrollAndZoomListener
import com.galvemex.hdfinder.hdfinder.map.OnHiMarkerClickListener
import com.galvemex.hdfinder.hdfinder.map.models.MapHiInformation

import kotlinx.coroutines.CoroutineScope

/**
 * Content builder for the Find My Hearing Aids column.
 *
 */
internal class FindMyHearingAidsColumnContent(
    private val leftHiInformation: MapHiInformation,
    private val rightHiInformation: MapHiInformation,
    private val isMapCentered: MutableState<Boolean>,
    private val selectedSideToZoomTo: MutableState<HiSide?>,
    private val canZoomToSelectedHiPin: State<Boolean>,
    private val findMyHearingAidsSettings: FindMyHearingAidsSettings,
    private val deviceCurrentLocation: LocationInfo?,
    private val mapScrollAndZoomListener: MapScrollAndZoomListener,
    private val mapPinOnClickListener: OnHiMarkerClickListener,
    private val onFirstLayout: () -> Unit,
    private val sheetVisibleHeight: MutableIntState,
    private val isInternetAvailable: Boolean,
    private val coroutineScope: CoroutineScope,
) {
    @Composable
    operator fun invoke(hdfinderSheetScope: ColumnScope) {
        // canZoomToSelectedHiPin is unwrapped here rather than passed on as State. Reading it
        // subscribes this invoke to it, so a change recomposes this call and builds a fresh
        // MapState with the new value.
        FindMyHearingAidsScreenContent(
            mapState = MapState(
                leftHiInformation = leftHiInformation,
                rightHiInformation = rightHiInformation,
                isMapCentered = isMapCentered,
                selectedSideToZoomTo = selectedSideToZoomTo,
                canZoomToSelectedHiPin = canZoomToSelectedHiPin.value
            ),
            findMyHearingAidsSettings = findMyHearingAidsSettings,
            mapConfiguration = MapConfiguration(
                deviceCurrentLocation = deviceCurrentLocation,
                mapListeners = MapListeners(
                    mapScrollAndZoomListener = mapScrollAndZoomListener,
                    mapPinOnClickListener = mapPinOnClickListener,
                ),
                onFirstLayout = onFirstLayout
            ),
            sheetVisibleHeight = sheetVisibleHeight,
            isInternetAvailable = isInternetAvailable,
            coroutineScope = coroutineScope,
        )
    }
}
