/*
 * Immutable value pairing a serial number string with a HiSide.
 */
package com.galvemex.hdfinder.models

import androidx.compose.runtime.Immutable
import com.galvemex.hdfinder.data.HiSide

@Immutable
public data class Hi(
    val serialNumber: String,
    val hiSide: HiSide,
)
