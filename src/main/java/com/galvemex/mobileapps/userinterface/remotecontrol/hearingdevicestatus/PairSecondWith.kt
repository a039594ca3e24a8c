/*
 * Shifts the window left: (false, true) with false gives (true, false).
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus

class PairSecondWith {
    suspend operator fun invoke(blinks: Pair<Boolean, Boolean>, blink: Boolean): Pair<Boolean, Boolean> =
        blinks.second to blink
}
