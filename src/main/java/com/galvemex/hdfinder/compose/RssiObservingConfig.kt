/*
 * Carries optional RSSI values for each side, with callbacks for when a side is selected or none
 * is.
 */
package com.galvemex.hdfinder.compose

import com.galvemex.hdfinder.data.HiSide
import com.galvemex.hdfinder.data.RssiValue

data class RssiObservingConfig(
    val rssiValues: Map<HiSide, RssiValue>?,
    val onHiSelected: (HiSide) -> Unit,
    val onNoHiSelected: () -> Unit
)
