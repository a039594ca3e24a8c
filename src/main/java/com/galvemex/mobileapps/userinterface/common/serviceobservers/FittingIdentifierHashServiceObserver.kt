/*
 * Passes each nullable fitting identifier hash from the application observer to a UI closure
 * through ThreadHelper.postOnMainThread. A null value is forwarded as is.
 */
package com.galvemex.mobileapps.userinterface.common.serviceobservers

import com.galvemex.mobileapps.userinterface.common.utility.ThreadHelper

class FittingIdentifierHashServiceObserver(
    private val onStateChangedClosure: (fittingIdentifierHash: String?) -> Unit
) : com.galvemex.mobileapps.application.FittingIdentifierHashServiceObserver() {

    override fun onStateChanged(fittingIdentifierHash: String?) {
        ThreadHelper.postOnMainThread {
            onStateChangedClosure(fittingIdentifierHash)
        }
    }
}
