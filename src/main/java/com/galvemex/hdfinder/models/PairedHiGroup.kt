/*
 * Immutable group of Hi entries with an optional name, offering lookups by HiSide and emptiness
 * checks over the list.
 */
package com.galvemex.hdfinder.models

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import com.galvemex.hdfinder.data.HiSide

@Immutable
public data class PairedHiGroup(
    val pairedHis: List<Hi> = listOf(),
    val hiName: String? = null,
) {
    /**
     * Returns the first Hi matching the side, so any later entry with the same side is ignored,
     * and null when none matches.
     */
    public fun get(side: HiSide): Hi? =
        pairedHis.find { it.hiSide == side }

    public fun has(side: HiSide): Boolean =
        get(side) != null

    public val isNotEmpty: Boolean
        get() = pairedHis.isNotEmpty()

    @Stable
    public val isEmpty: Boolean
        get() = pairedHis.isEmpty()
}
