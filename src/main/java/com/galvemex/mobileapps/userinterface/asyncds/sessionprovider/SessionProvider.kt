/*
 * Lets callers read the session and availability-error lists, look up, mark read or apply a
 * session by id, and call fetch. Callers can also register a SessionObserver, which they later
 * unregister.
 */
package com.galvemex.mobileapps.userinterface.asyncds.sessionprovider

import com.galvemex.mobileapps.userinterface.requiredinterface.ApplyFittingResultReceiver
import com.galvemex.mobileapps.userinterface.requiredinterface.FittingSession
import com.galvemex.mobileapps.userinterface.requiredinterface.RemoteFittingAvailabilityError

/**
 * Gives the remote-fitting sessions and why remote fitting is unavailable, and tells its observers
 * when either changes.
 */
interface SessionProvider {
    val fittingSessions: List<FittingSession>
    val availabilityErrors: List<RemoteFittingAvailabilityError>

    fun getFittingSession(id: String): FittingSession?
    fun registerObserver(observer: SessionObserver)
    fun unregisterObserver(observer: SessionObserver)
    fun hasUnreadSessions(): Boolean
    fun isAdsAvailable(): Boolean
    fun markFittingSessionAsRead(id: String)
    /**
     * No return value; the outcome reaches the caller only through resultReceiver.
     */
    fun applyFittingSession(id: String, resultReceiver: ApplyFittingResultReceiver)
    fun fetch()

    interface SessionObserver {
        fun onDataSetChanged()
        // Both parameters are nullable, so a call may carry one session, both or neither.
        fun onFittingSessionsStateChanged(newlyAcknowledgedSession: FittingSession?, newlyAppliedSession: FittingSession?)
        fun onAvailabilityChanged()
    }
}
