/*
 * Adapts the application-layer demo service observer to a closure, forwarding each state change
 * and its enable capability.
 */
package com.galvemex.mobileapps.userinterface.common.serviceobservers

import com.galvemex.mobileapps.application.SetEnabledCanExecute
import com.galvemex.mobileapps.userinterface.common.utility.ThreadHelper

class DemoServiceObserver(private val onStateChangedClosure: (isDemoEnabled: Boolean, setIsDemoEnabledCanExecute: SetEnabledCanExecute) -> Unit) : com.galvemex.mobileapps.application.DemoServiceObserver() {
    override fun onStateChanged(isDemoEnabled: Boolean, setIsDemoEnabledCanExecute: SetEnabledCanExecute) {
        // The closure runs on the main thread, so it can touch UI state whichever thread reported
        // the change.
        ThreadHelper.postOnMainThread { onStateChangedClosure(isDemoEnabled, setIsDemoEnabledCanExecute) }
    }
}
