/*
 * Adapts RemoteSupportServiceObserver callbacks into two optional lambdas, which
 * FittingSessionProvider uses to update its cache. Each state change is posted to the main thread,
 * where availability errors are always forwarded first and sessions second.
 */
package com.galvemex.mobileapps.userinterface.asyncds.sessionprovider

import com.galvemex.mobileapps.userinterface.common.utility.ThreadHelper
import com.galvemex.mobileapps.userinterface.requiredinterface.FittingSession
import com.galvemex.mobileapps.userinterface.requiredinterface.FittingSessionResult
import com.galvemex.mobileapps.userinterface.requiredinterface.RemoteFittingAvailabilityError
import com.galvemex.mobileapps.userinterface.requiredinterface.RemoteFittingAvailabilityResult
import com.galvemex.mobileapps.userinterface.requiredinterface.RemoteSupportServiceObserver

class RemoteSupportSessionObserver(private val onSessionsChanged: ((List<FittingSession>) -> Unit)? = null,
                                   private val onAvailabilityChanged: ((List<RemoteFittingAvailabilityError>) -> Unit)? = null) : RemoteSupportServiceObserver() {
    override fun onStateChanged(availabilityResult: RemoteFittingAvailabilityResult, fittingSessionResult: FittingSessionResult?) {
        ThreadHelper.postOnMainThread {
            onAvailabilityChanged?.invoke(availabilityResult.errors)

            // A null result or null session list becomes an empty list.
            val sessions = fittingSessionResult?.fittingSessions?.toList() ?: listOf()
            // When the service cannot execute and reports no sessions, the session callback is
            // skipped, so the consumer's cache is not replaced by an empty list in that case.
            if (availabilityResult.canExecute || sessions.any()) {
                onSessionsChanged?.invoke(sessions)
            }
        }
    }
}
