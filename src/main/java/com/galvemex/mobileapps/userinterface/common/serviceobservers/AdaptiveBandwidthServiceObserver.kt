/*
 * Adapts the application's AdaptiveBandwidthServiceObserver callback to a closure supplied by the
 * UI. Each state change carries a nullable enabled flag and two CanExecuteState values, and all
 * three are handed on unchanged through ThreadHelper.postOnMainThread.
 */
package com.galvemex.mobileapps.userinterface.common.serviceobservers

import com.galvemex.mobileapps.application.CanExecuteState
import com.galvemex.mobileapps.userinterface.common.utility.ThreadHelper

class AdaptiveBandwidthServiceObserver(
    private val onStateChangedClosure: (
        isAdaptiveBandwidthEnabled: Boolean?,
        setAdaptiveBandwidthSpeechCanExecute: CanExecuteState?,
        syncAdaptiveBandwidthSpeechCanExecute: CanExecuteState?
    ) -> Unit
) : com.galvemex.mobileapps.application.AdaptiveBandwidthServiceObserver() {

    override fun onStateChanged(
        isAdaptiveBandwidthEnabled: Boolean?,
        setAdaptiveBandwidthSpeechCanExecute: CanExecuteState?,
        syncAdaptiveBandwidthSpeechCanExecute: CanExecuteState?
    ) {
        // The closure runs from the posted block, not inside this override, and receives the three
        // values exactly as they arrived.
        ThreadHelper.postOnMainThread {
            onStateChangedClosure.invoke(
                isAdaptiveBandwidthEnabled,
                setAdaptiveBandwidthSpeechCanExecute,
                syncAdaptiveBandwidthSpeechCanExecute
            )
        }
    }
}
