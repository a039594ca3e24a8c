/*
 * Bundles the device's location, which may be null, with the map listeners and a first-layout
 * callback.
 */
package com.galvemex.hdfinder.compose

import com.galvemex.hdfinder.data.LocationInfo

data class MapConfiguration(
    val deviceCurrentLocation: LocationInfo?,
    val mapListeners: MapListeners,
    val onFirstLayout: () -> Unit,
)
