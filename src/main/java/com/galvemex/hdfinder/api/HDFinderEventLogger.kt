/*
 * Declares HD finder logging hooks for tracking toggles, pin and details selection per HiSide,
 * activation and the enabled user property.
 */
package com.galvemex.hdfinder.api

import com.galvemex.hdfinder.data.HiSide

interface HDFinderEventLogger {

    fun sendHDFinderEnableTrackLocationEvent(enable: Boolean)

    fun logHDPinSelected(hiSide: HiSide)

    fun logHDDetailsSelected(hiSide: HiSide)

    fun logHDFinderActivated()

    fun logHDFinderUserProperty(isHDFinderEnabled: Boolean)
}
