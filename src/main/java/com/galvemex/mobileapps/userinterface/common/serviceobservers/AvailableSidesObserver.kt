/*
 * Relays available-sides changes to a UI closure. It converts the application's Sides type to the
 * audiologicalcore Sides with toLibSides before invoking the closure via
 * ThreadHelper.postOnMainThread.
 */
package com.galvemex.mobileapps.userinterface.common.serviceobservers

import com.galvemex.audiologicalcore.Sides
import com.galvemex.mobileapps.application.util.toLibSides
import com.galvemex.mobileapps.userinterface.common.utility.ThreadHelper

class AvailableSidesObserver(
    private val onStateChangedClosure: (sides: Sides) -> Unit
) : com.galvemex.mobileapps.application.AvailableSidesObserver() {
    override fun onAvailableSidesChanged(availableSides: com.galvemex.mobileapps.audiologicalcore.Sides) {
        ThreadHelper.postOnMainThread {
            onStateChangedClosure(
                availableSides.toLibSides()
            )
        }
    }
}
