/*
 * Immutable map entry pairing a nullable LocationInfo with a connection flag.
 */
package com.galvemex.hdfinder.hdfinder.map.models

import androidx.compose.runtime.Immutable
import com.galvemex.hdfinder.data.LocationInfo

@Immutable
data class MapHiInformation(
    val locationInfo: LocationInfo?,
    val isConnected: Boolean,
)
