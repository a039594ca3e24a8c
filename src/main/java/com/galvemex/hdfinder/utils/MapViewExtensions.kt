/*
 * Animates an osmdroid map to a marker's position and redraws it.
 */
package com.galvemex.hdfinder.utils

import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker

fun MapView.zoomToPinAndInvalidateMap(marker: Marker) {
    // Enforces a minimum zoom: 17 becomes 18.5, while 19 stays 19.
    val zoomLevel = if (zoomLevelDouble > 18.5) zoomLevelDouble else 18.5
    controller.animateTo(marker.position, zoomLevel, 500, 0f)
    invalidate()
}
