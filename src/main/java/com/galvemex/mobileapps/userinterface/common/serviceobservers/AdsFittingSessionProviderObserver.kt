/*
 * Bridges SessionProvider.SessionObserver events to up to four optional UI callbacks, each invoked
 * from a block passed to ThreadHelper.postOnMainThread. Callbacks left null are skipped, so a
 * caller supplies only the events it needs.
 */
package com.galvemex.mobileapps.userinterface.common.serviceobservers

import com.galvemex.mobileapps.userinterface.asyncds.sessionprovider.SessionProvider
import com.galvemex.mobileapps.userinterface.common.utility.ThreadHelper
import com.galvemex.mobileapps.userinterface.requiredinterface.FittingSession

class AdsFittingSessionProviderObserver(
    private val onDataChanged: (() -> Unit)? = null,
    private val onAvailabilityChanged: (() -> Unit)? = null,
    private val onNewlyAcknowledgedSession: ((availableFittingSession: FittingSession) -> Unit)? = null,
    private val onNewlyAppliedSession: ((appliedFittingSession: FittingSession) -> Unit)? = null
) : SessionProvider.SessionObserver {

    override fun onDataSetChanged() {
        ThreadHelper.postOnMainThread {
            onDataChanged?.invoke()
        }
    }

    override fun onFittingSessionsStateChanged(
        newlyAcknowledgedSession: FittingSession?,
        newlyAppliedSession: FittingSession?
    ) {
        // The acknowledged session is handled before the applied session in the same posted block.
        // A null session skips its callback, so if both are null nothing is invoked.
        ThreadHelper.postOnMainThread {
            newlyAcknowledgedSession?.let {
                onNewlyAcknowledgedSession?.invoke(it)
            }

            newlyAppliedSession?.let {
                onNewlyAppliedSession?.invoke(it)
            }
        }
    }

    override fun onAvailabilityChanged() {
        ThreadHelper.postOnMainThread {
            onAvailabilityChanged?.invoke()
        }
    }
}
