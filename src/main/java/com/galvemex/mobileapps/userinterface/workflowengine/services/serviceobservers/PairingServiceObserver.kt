/*
 * Turns the pairing library's observer callbacks into optional closures. Each callback is posted
 * onto the main thread before its closure runs, so UI code can react to history changes, pairing
 * results and removed pairings. A null closure makes its callback an empty post.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.services.serviceobservers

import com.galvemex.mobileapps.hdpairing.PairingHistory
import com.galvemex.mobileapps.hdpairing.PairingResult
import com.galvemex.mobileapps.userinterface.common.utility.ThreadHelper

class PairingServiceObserver(
    private val pairingHistoryChangedClosure: ((pairingHistory: PairingHistory) -> Unit)? = null,
    private val onPairDeviceResultClosure: ((pairingResult: PairingResult) -> Unit)? = null,
    private val previousPairingsRemovedClosure: (() -> Unit)? = null
) : com.galvemex.mobileapps.hdpairing.PairingServiceObserver() {

    override fun pairingHistoryChanged(pairingHistory: PairingHistory) {
        // Posting instead of calling directly means the closure runs later on the main thread, not
        // inside the library's callback.
        ThreadHelper.postOnMainThread {
            pairingHistoryChangedClosure?.invoke(pairingHistory)
        }
    }

    override fun onPairDeviceResult(pairingResult: PairingResult) {
        ThreadHelper.postOnMainThread {
            onPairDeviceResultClosure?.invoke(pairingResult)
        }
    }

    override fun previousPairingsRemoved() {
        ThreadHelper.postOnMainThread {
            previousPairingsRemovedClosure?.invoke()
        }
    }
}
