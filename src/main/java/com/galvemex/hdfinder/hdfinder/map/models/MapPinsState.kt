/*
 * Compose-stable pin state holding MapHiInformation keyed by HiSide, plus a separate availability
 * flag not derived from the map.
 */
package com.galvemex.hdfinder.hdfinder.map.models

import androidx.compose.runtime.Stable
import com.galvemex.hdfinder.data.HiSide

@Stable
internal data class MapPinsState(
    val hisInfo: Map<HiSide, MapHiInformation>,
    val isHisInfoAvailable: Boolean,
)
