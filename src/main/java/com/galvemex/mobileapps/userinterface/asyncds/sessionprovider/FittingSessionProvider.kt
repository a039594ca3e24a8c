/*
 * Keeps an in-memory cache of fitting sessions and availability errors, fed by a remote support
 * service, and passes changes on to registered SessionObservers. The first registered observer
 * triggers listenForChanges, which subscribes three observers built in the first init block.
 * Remote session and availability updates go to the cache, connectivity changes trigger a refetch,
 * and demo service changes clear the session cache. Each incoming session list is compared with
 * the cache to choose between a targeted state-change notification and a general data-set
 * notification. markFittingSessionAsRead and applyFittingSession require that a registration has
 * already happened.
 */
package com.galvemex.mobileapps.userinterface.asyncds.sessionprovider

import android.app.Activity
import com.galvemex.mobileapps.application.DemoService
import com.galvemex.mobileapps.platformabstraction.WebConnectivity
import com.galvemex.mobileapps.userinterface.asyncds.common.NetworkConnectivityObserver
import com.galvemex.mobileapps.userinterface.asyncds.dialogs.newmessage.MessageAvailableDialogFragment
import com.galvemex.mobileapps.userinterface.common.serviceobservers.DemoServiceObserver
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager
import com.galvemex.mobileapps.userinterface.requiredinterface.ApplyFittingResultReceiver
import com.galvemex.mobileapps.userinterface.requiredinterface.FittingSession
import com.galvemex.mobileapps.userinterface.requiredinterface.FittingSessionState
import com.galvemex.mobileapps.userinterface.requiredinterface.RemoteFittingAvailabilityError
import com.galvemex.mobileapps.userinterface.requiredinterface.RemoteSupportService

class FittingSessionProvider(
    private var remoteSupportService: RemoteSupportService,
    private val webConnectivity: WebConnectivity,
    private val activityManager: ActivityManager,
    private val demoService: DemoService
) : SessionProvider {

    private val remoteSupportSessionObserver: RemoteSupportSessionObserver
    private val networkConnectivityObserver: NetworkConnectivityObserver
    private val demoServiceObserver: DemoServiceObserver
    /**
     * Set only by listenForChanges on the first registration and never reset here; it gates
     * refreshCache and the require checks.
     */
    private var isProviderInitialized = false

    init {
        // The session callback has three outcomes: an identical list is ignored, a same-size list
        // where a known session changed state gets a targeted notification, and anything else gets
        // a full data-set notification plus the dialog flag handling.
        remoteSupportSessionObserver = RemoteSupportSessionObserver(onSessionsChanged = { newSessions ->

            if (areSessionListsEqual(newSessions, fittingSessions)) {
                // Same list of sessions, no change has to be dispatched.
                return@RemoteSupportSessionObserver
            }

            if (cachedDataIsUpdatedFrom(newSessions)) {
                // Only the last matching session in list order is kept for each kind, so if two
                // sessions become APPLIED in one update, observers hear only about the later one.
                var newlyAppliedSession: FittingSession? = null
                var newlyAcknowledgedSession: FittingSession? = null
                for (session in newSessions) {
                    when (session.state) {
                        FittingSessionState.APPLIED -> {
                            // The isNewly checks read fittingSessions, which still holds the old
                            // list at this point, so the cache must be replaced only after this
                            // loop.
                            if (isNewlyAppliedSession(session)) {
                                newlyAppliedSession = session
                            }
                        }
                        FittingSessionState.ACKNOWLEDGED -> {
                            if (isNewlyAcknowledgedSession(session)) {
                                newlyAcknowledgedSession = session
                            }
                        }
                        else -> { }
                    }
                }

                // If the update has no transition into APPLIED or ACKNOWLEDGED (for example only
                // PENDING to READ), the cache is still updated and observers get onDataSetChanged.
                fittingSessions = newSessions
                // Either session may be null here, but not both.
                if (newlyAppliedSession != null || newlyAcknowledgedSession != null) {
                    // call observer methods only if sessions state is changed
                    notifyDataUpdated(newlyAcknowledgedSession, newlyAppliedSession)
                } else {
                    notifyDataSetUpdated()
                }
            } else {
                // 1. Set sessions
                // 2. Notify observers about dataset change
                // 3. Set global flag MessageAvailableDialog.hasNewSessionDataArrived = true
                // 4. update dialog availability for current instance of activity.
                fittingSessions = newSessions
                notifyDataSetUpdated()

                // The else branch covers first load, size changes, and same-size lists with no
                // known-id state change; these static flags on MessageAvailableDialogFragment are
                // shared between instances, and a pending new-message notification is consumed
                // here by marking the dialog shown for the current sessions.
                MessageAvailableDialogFragment.hasNewSessionDataArrived = true
                if (MessageAvailableDialogFragment.hasNewMessageNotificationArrived) {
                    MessageAvailableDialogFragment.hasNewMessageNotificationArrived = false
                    MessageAvailableDialogFragment.markDialogShownForCurrentSessions(activityManager.getCurrentActivity() as Activity, this)
                }
            }
        }, onAvailabilityChanged = {
            if (areAvailabilityErrorListsEqual(it, availabilityErrors)) {
                // Same list of availability errors, no change has to be dispatched.
                return@RemoteSupportSessionObserver
            }

            availabilityErrors = it
            notifyAvailabilityChanged()
        })

        // A refetch happens only when webConnectivity reports an internet connection, and
        // refreshCache additionally requires a prior registration.
        networkConnectivityObserver = NetworkConnectivityObserver(webConnectivityChecked = { isOnline ->
            if (webConnectivity.isConnectedToInternet) {
                refreshCache()
            }
        })

        // Any DemoService change empties the session cache; availabilityErrors are left as they
        // are.
        demoServiceObserver = DemoServiceObserver(onChange = { isDemoEnabled, isConnected ->
            clearCache()
        })
    }

    // CACHE Properties
    override var fittingSessions: List<FittingSession>
    override var availabilityErrors: List<RemoteFittingAvailabilityError>

    // VARIABLES
    private var observers: MutableList<SessionProvider.SessionObserver>

    /**
     * Runs after the first init block; the lambdas built there read these fields only when invoked
     * after construction.
     */
    init {
        this.fittingSessions = listOf()
        this.availabilityErrors = listOf()
        this.observers = ArrayList()
    }


    // SessionProvider methods
    override fun getFittingSession(id: String): FittingSession? {
        // Returns null both when no session has the id and when more than one does.
        return fittingSessions.singleOrNull { it.id == id }
    }

    // PUBLIC METHODS

    override fun registerObserver(observer: SessionProvider.SessionObserver) {
        // Duplicate registrations are ignored; the first observer waits for the remote service's
        // first update, while later ones get an immediate onDataSetChanged to read the current
        // cache.
        if (!this.observers.contains(observer)) {
            this.observers.add(observer)
            if (!isProviderInitialized) {
                listenForChanges()
            } else {
                notifyDataSetUpdated(observer)
            }
        }
    }

    override fun unregisterObserver(observer: SessionProvider.SessionObserver) {
        // Unregistering does not unsubscribe from the sources, and isProviderInitialized stays
        // true even when no observers remain.
        if (this.observers.contains(observer)) {
            this.observers.remove(observer)
        }
    }

    override fun hasUnreadSessions(): Boolean {
        // PENDING counts as unread.
        return this.fittingSessions.filter { it.state == FittingSessionState.PENDING }.any()
    }

    override fun isAdsAvailable(): Boolean {
        // Before any report, the list is empty, so this returns true.
        return availabilityErrors.none()
    }

    override fun markFittingSessionAsRead(id: String) {
        // Throws IllegalArgumentException if no observer has been registered yet.
        require(isProviderInitialized)

        remoteSupportService.markFittingReadAsync(id)
    }

    override fun applyFittingSession(id: String, resultReceiver: ApplyFittingResultReceiver) {
        require(isProviderInitialized)

        remoteSupportService.applyFittingAsync(id, resultReceiver)
    }

    override fun fetch() {
        // Not gated on registration; results only reach the cache through
        // remoteSupportSessionObserver once it is registered.
        this.remoteSupportService.getSessionsAsync()
    }

    // PRIVATE METHODS

    private fun listenForChanges() {
        this.remoteSupportService.registerObserverAsync(remoteSupportSessionObserver)
        this.demoService.registerObserverAsync(demoServiceObserver)
        this.webConnectivity.registerObserver(networkConnectivityObserver)
        isProviderInitialized = true
    }

    /**
     * Example: cache [A:PENDING, B:READ] with received [A:READ, C:PENDING] gives true, since the
     * sizes match and A changed. Received [A:PENDING, B:READ, C:PENDING] gives false on size. An
     * empty cache always gives false, so first load takes the else branch.
     */
    private fun cachedDataIsUpdatedFrom(receivedFittingSessions: List<FittingSession>): Boolean {
        // Check whether the same number of sessions is received and at least one known session has changed its state.
        val currentSessionIds = fittingSessions.mapTo(ArrayList(fittingSessions.size)) { it.id }
        var stateUpdated = false
        for (session in receivedFittingSessions) {
            val id = session.id
            val idPresent = currentSessionIds.contains(id)
            // For an id missing from the cache the lookup is null, so stateChanged is true, but
            // idPresent then excludes it.
            val stateChanged = fittingSessions.singleOrNull { s -> s.id == id }?.state != session.state
            if (idPresent && stateChanged) {
                stateUpdated = true
            }
        }

        return fittingSessions.isNotEmpty() && fittingSessions.size == receivedFittingSessions.size && stateUpdated
    }

    private fun areSessionListsEqual(list: List<FittingSession>, old: List<FittingSession>): Boolean =
        list.size == old.size && list.zip(old).all {
            it.first.id == it.second.id && it.first.state == it.second.state
        }

    private fun areAvailabilityErrorListsEqual(list: List<RemoteFittingAvailabilityError>, old: List<RemoteFittingAvailabilityError>): Boolean =
        list.size == old.size && list.zip(old).all {
            // Compares references, so a rebuilt list of equal but new error objects counts as
            // changed and is dispatched.
            it.first === it.second
        }

    private fun isNewlyAppliedSession(session: FittingSession): Boolean {
        val oldSession = fittingSessions.firstOrNull { s -> s.id == session.id }
        // A session absent from the old cache never counts as newly applied.
        return oldSession != null && oldSession.state != FittingSessionState.APPLIED && session.state == FittingSessionState.APPLIED
    }

    private fun isNewlyAcknowledgedSession(session: FittingSession): Boolean {
        val oldSession = fittingSessions.firstOrNull { s -> s.id == session.id }
        return oldSession != null && oldSession.state != FittingSessionState.ACKNOWLEDGED && session.state == FittingSessionState.ACKNOWLEDGED
    }

    /**
     * Refreshes the data from the server once the provider is initialized.
     */
    private fun refreshCache() {
        if (isProviderInitialized) {
            this.fetch()
        }
    }

    /**
     * Clears the cached sessions and notifies the observers.
     */
    private fun clearCache() {
        // Unlike sessions, availabilityErrors are not cleared.
        this.fittingSessions = listOf()
        this.notifyDataSetUpdated()
    }

    private fun notifyDataSetUpdated() {
        observers.forEach {
            it.onDataSetChanged()
        }
    }

    private fun notifyAvailabilityChanged() {
        observers.forEach {
            it.onAvailabilityChanged()
        }
    }

    /**
     * Targets a single observer; used for late registrants in registerObserver.
     */
    private fun notifyDataSetUpdated(observer: SessionProvider.SessionObserver) {
        observer.onDataSetChanged()
    }

    private fun notifyDataUpdated(newlyAcknowledged:FittingSession?, newlyApplied:FittingSession?) {
        observers.forEach { it.onFittingSessionsStateChanged(newlyAcknowledged, newlyApplied) }
    }
}
