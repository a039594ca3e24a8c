/*
 * Adapts the application's AutoOnServiceObserver to a UI closure. Each state change carries a
 * nullable auto-on flag plus the set and sync CanExecuteState values, and all are passed on
 * unchanged from a block given to ThreadHelper.postOnMainThread.
 */
package com.galvemex.mobileapps.userinterface.common.serviceobservers

import com.galvemex.mobileapps.application.CanExecuteState
import com.galvemex.mobileapps.userinterface.common.utility.ThreadHelper

class AutoOnServiceObserver(
    private val onStateChangedClosure: (
        isAutoOn: Boolean?,
        setAutoOnOutCanExecute: CanExecuteState?,
        syncAutoOnOutCanExecute: CanExecuteState?
    ) -> Unit
) : com.galvemex.mobileapps.application.AutoOnServiceObserver() {

    override fun onStateChanged(
        isAutoOn: Boolean?,
        setAutoOnOutCanExecute: CanExecuteState?,
        syncAutoOnOutCanExecute: CanExecuteState?
    ) {
        ThreadHelper.postOnMainThread {
            onStateChangedClosure.invoke(
                isAutoOn,
                setAutoOnOutCanExecute,
                syncAutoOnOutCanExecute
            )
        }
    }
}
