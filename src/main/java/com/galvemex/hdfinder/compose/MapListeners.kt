/*
 * Keeps the map scroll-and-zoom listener and the pin click listener together as one value.
 */
package com.galvemex.hdfinder.compose

import com.galvemex.hdfinder.hdfinder.map.MapScrollAndZoomListener
import com.galvemex.hdfinder.hdfinder.map.OnHiMarkerClickListener

data class MapListeners(
    val mapScrollAndZoomListener: MapScrollAndZoomListener,
    val mapPinOnClickListener: OnHiMarkerClickListener
)
