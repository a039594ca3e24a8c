/*
 * Holds optional map information for each side, plus mutable state for map centering and the side
 * chosen for zooming.
 */
package com.galvemex.hdfinder.compose

import androidx.compose.runtime.MutableState
import com.galvemex.hdfinder.data.HiSide
import com.galvemex.hdfinder.hdfinder.map.models.MapHiInformation

data class MapState(
    val leftHiInformation: MapHiInformation?,
    val rightHiInformation: MapHiInformation?,
    val isMapCentered: MutableState<Boolean>,
    val selectedSideToZoomTo: MutableState<HiSide?>,
    val canZoomToSelectedHiPin: Boolean
) {
    /**
     * Returns true when at least one side has information; returns false only when both sides are
     * null.
     */
    fun isHisInfoAvailable(): Boolean {
        return leftHiInformation != null || rightHiInformation != null
    }
}
