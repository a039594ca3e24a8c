/*
 * Callback contract for marker clicks: a single marker reports its HiSide, while a merged marker
 * reports nothing.
 */
package com.galvemex.hdfinder.hdfinder.map

import com.galvemex.hdfinder.data.HiSide

interface OnHiMarkerClickListener {

    fun onSingleMarkerClicked(side: HiSide)

    fun onMergedMarkerClicked()
}
