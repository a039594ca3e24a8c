/*
 * Holds the screen's shared delay constant, a Long of 100.
 */
package com.galvemex.hdfinder.compose

object FindMyHearingAidsScreenConstants {
    val CHANGE_SELECTED_SIDE_DELAY = 100L
}
