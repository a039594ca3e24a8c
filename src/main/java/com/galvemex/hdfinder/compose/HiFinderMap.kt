/*
 * Hosts an inflated map layout inside a Compose column and brings the map view in line with shared
 * state on each update pass. A remembered reference lets a lifecycle observer forward resume and
 * pause events to the map view. Each update pass shows or hides the map, initializes it once,
 * applies interaction settings once per flagged feature change, draws pins, and then applies
 * centering and zoom. MutableState flags in the passed state objects are flipped here so that
 * one-shot steps do not repeat across recompositions.
 */
package com.galvemex.hdfinder.compose

import android.view.View
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.galvemex.hdfinder.data.HiSide
import com.galvemex.hdfinder.data.LocationInfo
import com.galvemex.hdfinder.databinding.FindMyHearingAidsFragmentBinding
import com.galvemex.hdfinder.hdfinder.map.MapScrollAndZoomListener
import com.galvemex.hdfinder.hdfinder.map.models.MapHiInformation
import com.galvemex.hdfinder.ui.map.OsmMapView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
internal fun ColumnScope.hdfinderMap(
    mapInitializationState: MapInitializationState,
    mapConfiguration: MapConfiguration,
    mapState: MapState,
    sheetVisibleHeight: IntState,
    coroutineScope: CoroutineScope
) {
    // The lifecycle observer reads the view through this holder because the view is only assigned
    // in the update block. It is null until the first update, so earlier resume or pause events
    // are skipped by the safe calls.
    val osmMapView = remember { mutableStateOf<OsmMapView?>(null) }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so a new owner gets a fresh observer and the old one is
    // removed on dispose.
    DisposableEffect(lifecycleOwner) {
        val lifecycleEventObserver = createLifecycleObserver(osmMapView)
        lifecycleOwner.lifecycle.addObserver(lifecycleEventObserver)
        onDispose { lifecycleOwner.lifecycle.removeObserver(lifecycleEventObserver) }
    }

    // The trailing lambda can run again on recomposition, which is why each step below is guarded
    // by state flags.
    AndroidViewBinding(
        FindMyHearingAidsFragmentBinding::inflate,
        Modifier
            .fillMaxHeight()
            .weight(1F)
    ) {
        osmMapView.value = map

        map.visibility = if (mapInitializationState.isFindMyHearingAidsEnabled) View.VISIBLE else View.GONE

        // The flag is set to true inside initializeMap, so this block runs only while the flag is
        // false.
        if (!mapInitializationState.hasMapBeenInitialized.value) {
            map.initializeMap(mapConfiguration.onFirstLayout, mapInitializationState.hasMapBeenInitialized)
        }

        // This must run before displayPinState, which draws nothing until the configured flag set
        // here is true.
        configureMapInteractions(
            this,
            mapInitializationState,
            mapConfiguration.mapListeners,
            coroutineScope
        )

        displayPinState(
            map,
            mapInitializationState,
            mapConfiguration.deviceCurrentLocation,
            mapState
        )

        centerMapIfNecessary(sheetVisibleHeight, mapState.isMapCentered, map)
        zoomToSelectedPinIfNecessary(mapState, map)
    }
}

private fun createLifecycleObserver(osmMapView: MutableState<OsmMapView?>): LifecycleEventObserver =
    LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> osmMapView.value?.onResume()
            Lifecycle.Event.ON_PAUSE -> osmMapView.value?.onPause()
            else -> {}
        }
    }

private fun configureMapInteractions(
    binding: FindMyHearingAidsFragmentBinding,
    mapInitializationState: MapInitializationState,
    mapListeners: MapListeners,
    coroutineScope: CoroutineScope
) {

    // Settings are applied at most once after a flagged change because the inner flag is then set
    // to true. Setting it back to false is what lets a later change be applied again.
    if (mapInitializationState.hasFeatureStateBeenChanged.value) {
        if (!mapInitializationState.isActualMapSettingStateConfigured.value) {
            if (mapInitializationState.isFindMyHearingAidsEnabled) {
                binding.map.enableInteractions(mapListeners, coroutineScope)
            } else {
                binding.map.disableInteractions(mapListeners.mapScrollAndZoomListener, coroutineScope)
            }
            mapInitializationState.isActualMapSettingStateConfigured.value = true
        }
    }
}

private fun centerMapIfNecessary(
    sheetVisibleHeight: IntState,
    isMapCentered: MutableState<Boolean>,
    map: OsmMapView
) {
    // Shift the map center up by half of the visible sheet height
    val offsetY = -sheetVisibleHeight.intValue / 2
    // For a visible sheet height of 400, offsetY is -200. The shift happens only while the sheet
    // height is positive and differs from the current offset. After that, isMapCentered blocks any
    // further shifts even if the sheet height changes.
    if (!isMapCentered.value && sheetVisibleHeight.intValue > 0 && map.mapCenterOffsetY != offsetY) {
        map.setMapCenterOffset(0, offsetY)
        isMapCentered.value = true
    }
}

private fun zoomToSelectedPinIfNecessary(mapState: MapState, map: OsmMapView) {
    // The selected side is cleared after use, so each selection zooms only once. A null side just
    // clears the selection.
    if (mapState.canZoomToSelectedHiPin) {
        mapState.selectedSideToZoomTo.value?.let { map.zoomToHiMarker(listOf(it)) }
        mapState.selectedSideToZoomTo.value = null
    }
}

private fun displayPinState(
    map: OsmMapView,
    mapInitializationState: MapInitializationState,
    deviceCurrentLocation: LocationInfo?,
    mapState: MapState
) {
    if (mapInitializationState.isActualMapSettingStateConfigured.value) {
        if (mapInitializationState.isFindMyHearingAidsEnabled) {
            if (mapState.isHisInfoAvailable()) {
                // Because filterValues drops null sides, the cast to non-null values holds. For
                // example, only left data gives a map holding only LEFT.
                @Suppress("UNCHECKED_CAST")
                map.displayPins(
                    mapOf(
                        HiSide.LEFT to mapState.leftHiInformation,
                        HiSide.RIGHT to mapState.rightHiInformation
                    ).filterValues { it != null } as Map<HiSide, MapHiInformation>,
                    deviceCurrentLocation
                )
            } else {
                // The device location may be null and is passed through unchanged.
                map.scrollToDeviceLocation(deviceCurrentLocation)
            }
        }
    }
}

private fun OsmMapView.disableInteractions(mapScrollAndZoomListener: MapScrollAndZoomListener, coroutineScope: CoroutineScope) {
    // Actions stay blocked until the delayed callback registered below unblocks them.
    mapScrollAndZoomListener.blockActions()
    resetMap()
    isFirstTimeShowingHisPins = true
    addFirstTimeShowingHiListener(coroutineScope, mapScrollAndZoomListener)
}

private fun OsmMapView.enableInteractions(mapListeners: MapListeners, coroutineScope: CoroutineScope) {
    addOverlays()
    addListeners(
        mapListeners.mapScrollAndZoomListener,
        mapListeners.mapPinOnClickListener
    )

    // Actions are blocked right after the listeners are attached, until the first-time delay
    // elapses.
    mapListeners.mapScrollAndZoomListener.blockActions()
    addFirstTimeShowingHiListener(coroutineScope, mapListeners.mapScrollAndZoomListener)
}

private fun OsmMapView.initializeMap(
    onFirstLayout: () -> Unit,
    hasMapBeenInitialized: MutableState<Boolean>
) {
    loadMapConfiguration()

    // Centering and the caller's callback wait for the view's first layout.
    addOnFirstLayoutListener { _, _, _, _, _ ->
        setMapCenter()
        onFirstLayout()
    }
    // The flag is set at once rather than after layout, so initialization is not requested again
    // while waiting.
    hasMapBeenInitialized.value = true
}

private fun OsmMapView.addFirstTimeShowingHiListener(coroutineScope: CoroutineScope, listener: MapScrollAndZoomListener) {
    addFirstTimeShowingHiListener { l ->
        coroutineScope.launch {
            // The value passed in is used as a delay in milliseconds. If the scope is cancelled
            // before it elapses, actions stay blocked and the first-time flag stays true.
            delay(l)
            isFirstTimeShowingHisPins = false
            listener.unblockActions()
        }
    }
}
