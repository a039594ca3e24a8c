/*
 * Forwards left and right availability flags to an optional closure via
 * ThreadHelper.postOnMainThread; with no closure, nothing happens.
 */
package com.galvemex.mobileapps.userinterface.common.serviceobservers

import com.galvemex.mobileapps.userinterface.common.utility.ThreadHelper

class AdvancedControlAvailabilityServiceObserver(
    private val onStateChanged: ((leftIsAvailable: Boolean, rightIsAvailable: Boolean) -> Unit)? = null
) : com.galvemex.mobileapps.application.AdvancedControlAvailabilityServiceObserver() {

    override fun onStateChanged(leftIsAvailable: Boolean, rightIsAvailable: Boolean) {
        ThreadHelper.postOnMainThread {
            // The qualified this picks the constructor property, not the overriding method of the
            // same name.
            this@AdvancedControlAvailabilityServiceObserver.onStateChanged?.invoke(
                leftIsAvailable,
                rightIsAvailable
            )
        }
    }
}
