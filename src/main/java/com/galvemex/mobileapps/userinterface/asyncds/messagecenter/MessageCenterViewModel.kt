/*
 * Backs the message center screen, which lists fitting sessions with the applied one shown
 * separately above a recycler list of the rest. On each resume the view model checks feature
 * availability. If the check fails, it resets its state and shows a resolution dialog, and
 * dismissing that dialog reloads the UI. The session provider observer also reloads the UI. A
 * reload sorts the sessions newest first, wraps them in item view models and picks the current
 * adjustment. `initializeViews` must run before any refresh, and the bindable visibility values
 * are recomputed whenever the loading flag changes or the UI is prepared.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter

import android.os.Bundle
import android.view.View
import androidx.databinding.Bindable
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvemex.mobileapps.application.ConnectionService
import com.galvemex.mobileapps.userinterface.BR
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.asyncds.common.AdsWorkflow
import com.galvemex.mobileapps.userinterface.asyncds.dialogs.availabilityerrors.AvailabilityErrorResolutionDialogFragment
import com.galvemex.mobileapps.userinterface.asyncds.dialogs.newmessage.MessageAvailableDialogFragment
import com.galvemex.mobileapps.userinterface.asyncds.sessionprovider.SessionProvider
import com.galvemex.mobileapps.userinterface.common.serviceobservers.AdsFittingSessionProviderObserver
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager
import com.galvemex.mobileapps.userinterface.databinding.AdsMessagecenterFragmentBinding
import com.galvemex.mobileapps.userinterface.databinding.AdsMessagecenterListitemBinding
import com.galvemex.mobileapps.userinterface.navigation.events.NavigationEvent
import com.galvemex.mobileapps.userinterface.requiredinterface.FittingSession
import com.galvemex.mobileapps.userinterface.requiredinterface.FittingSessionState
import com.galvemex.mobileapps.userinterface.requiredinterface.RemoteFittingAvailabilityError
import com.galvemex.mobileapps.userinterface.settings.SharedSettingsViewModel

/**
 * ViewModel that backs the MessageCenter
 */
class MessageCenterViewModel(private val sessionProvider: SessionProvider,
                                      private val messageCenterItemVmFactory: MessageCenterItemViewModelFactory,
                                      private val activityManager: ActivityManager,
                                      private val adsWorkflow: AdsWorkflow,
                                      connectionService: ConnectionService
) : SharedSettingsViewModel(activityManager, connectionService, R.id.ads_message_center_no_connection) {

    /**
     * Assigned only in `initializeViews`; reading it earlier throws, which is why
     * `areViewsInitialized` guards `prepareUI`.
     */
    private lateinit var recyclerView: RecyclerView

    private var areViewsInitialized = false
    private lateinit var currentAdjustmentViewBinding: AdsMessagecenterListitemBinding
    /**
     * Both callbacks reload the UI; the observer is added in `registerObservers` and removed in
     * `unregisterObservers`.
     */
    private val sessionProviderObserver = AdsFittingSessionProviderObserver({ this.reloadUI() }, { this.reloadUI() })

    /**
     * Every loaded session's item view model, newest first; `availableAdjustmentViewModels` is the
     * same list minus the current adjustment.
     */
    private var adjustmentViewModels: List<MessageCenterItemViewModel> = listOf()
    private var availableAdjustmentViewModels: List<MessageCenterItemViewModel> = listOf()

    /**
     * Starts true, becomes false after the first successful load and returns to true in
     * `ensureStateReset`; every change also recomputes the three visibility values.
     */
    @get:Bindable
    var messageCenterLoading: Boolean = true
        private set(value) {
            field = value
            notifyPropertyChanged(BR.messageCenterLoading)
            updateBindableProperties()
        }

    @get:Bindable
    var showSpinner = View.VISIBLE
        private set(value) {
            field = value
            notifyPropertyChanged(BR.showSpinner)
        }

    @get:Bindable
    var showCurrentAdjustment = View.VISIBLE
        private set(value) {
            field = value
            notifyPropertyChanged(BR.showCurrentAdjustment)
        }

    /**
     * At construction `messageCenterLoading` is already true, so the `||` short-circuits to `GONE`
     * without reading `sessionsUnavailable`.
     */
    @get:Bindable
    var showNoAdjustmentLayout = if (messageCenterLoading || !sessionsUnavailable) {
        View.GONE
    } else {
        View.VISIBLE
    }
        private set(value) {
            field = value
            notifyPropertyChanged(BR.showNoAdjustmentLayout)
        }

    @get:Bindable
    val currentAdjustmentAvailable
        get() = currentAdjustmentViewModel != null

    @get:Bindable
    val remoteSessionsAvailable
        get() = availableAdjustmentViewModels.isNotEmpty()

    /**
     * True unless there is both an applied session and at least one other; for example, an applied
     * session with no others still counts as unavailable.
     */
    @get:Bindable
    val sessionsUnavailable
        get() = !(currentAdjustmentAvailable && remoteSessionsAvailable)

    /**
     * Chooses which half is missing: with a current adjustment the remote list must be empty,
     * otherwise the current one is absent.
     */
    @get:Bindable
    val adjustmentAvailableMessage: Int
        get() = when (currentAdjustmentAvailable) {
            true -> R.string.ads_messagecenter_no_available_remoteAdjustments_description
            false -> R.string.ads_messagecenter_no_available_currentAdjustment_description
        }

    @get:Bindable
    val showAdjustmentsList: Int get() = if (remoteSessionsAvailable) View.VISIBLE else View.GONE

    private var currentAdjustmentViewModel: MessageCenterItemViewModel? = null

    /**
     * Only these two errors are checked by `isFeatureAvailable` and offered to the resolution
     * dialog.
     */
    private val applicableAvailabilityErrors = listOf(
            RemoteFittingAvailabilityError.HAS_MISSING_SIDES,
            RemoteFittingAvailabilityError.NO_INTERNET
    )

    override fun resume() {
        super.resume()
        // Availability is rechecked on every resume, so a dialog can reappear each time the screen
        // returns.
        verifyAvailability()
    }

    fun initializeViews(binding: AdsMessagecenterFragmentBinding) {
        recyclerView = binding.adsMessageCenterRecyclerView
        currentAdjustmentViewBinding = binding.adsMessageCenterCurrentAdjustmentLayout
        areViewsInitialized = true
    }

    private fun ensureViewsAreInitialized() {
        if (!areViewsInitialized) {
            throw RuntimeException("initializeViews must be called before the viewModel is started")
        }
    }

    private fun updateBindableProperties() {
        showSpinner = if (messageCenterLoading) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // While loading, the current adjustment slot stays visible; after loading it hides only
        // when no session is applied.
        showCurrentAdjustment = if (!messageCenterLoading && !currentAdjustmentAvailable) {
            View.GONE
        } else {
            View.VISIBLE
        }

        showNoAdjustmentLayout = if (messageCenterLoading || !sessionsUnavailable) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /* ******************************************************
    * Availability
    * **************************************************** */

    private fun verifyAvailability() {
        if (!adsWorkflow.isFeatureAvailable(applicableAvailabilityErrors)) {
            val availabilityErrors = sessionProvider.availabilityErrors
            // Keeps just the provider errors this screen handles; for example, provider errors
            // `[NO_INTERNET, X]` become `[NO_INTERNET]`.
            val availabilityErrorsToResolve = availabilityErrors.filter { applicableAvailabilityErrors.contains(it) }
            showAvailabilityResolutionDialog(availabilityErrorsToResolve)
        }
    }

    private fun showAvailabilityResolutionDialog(availabilityErrorsToResolve: List<RemoteFittingAvailabilityError>) {
        // The cast throws unless the current activity is a `FragmentActivity`.
        val activity = activityManager.currentActivity as FragmentActivity
        // Clears the shown data and puts the screen back into loading, so the dismissal reload
        // starts fresh.
        ensureStateReset()
        val dialogFragment = AvailabilityErrorResolutionDialogFragment.getInstance(availabilityErrorsToResolve.toList())
        dialogFragment.setDialogListener(object : AvailabilityErrorResolutionDialogFragment.DialogListener {
            override fun onDialogDismissed() {
                // `reloadUI` loads only if the feature has since become available; otherwise the
                // screen stays in its loading state.
                reloadUI()
            }
        })
        dialogFragment.show(activity.supportFragmentManager, "AvailabilityErrorResolutionDialogFragment")
    }

    private fun ensureStateReset() {
        // Only resets after a load has finished; calls while still loading change nothing.
        if (!messageCenterLoading) {
            resetState()
            messageCenterLoading = true
        }
    }

    private fun resetState() {
        adjustmentViewModels = listOf()
        availableAdjustmentViewModels = listOf()
        currentAdjustmentViewModel = null
        // Forces the current adjustment binding to rebind, since its view model is now null.
        currentAdjustmentViewBinding.invalidateAll()
        refreshUI()
    }

    /* ******************************************************
    * Observer handling
    * **************************************************** */

    override fun registerObservers() {
        adsWorkflow.registerObservers()
        sessionProvider.registerObserver(sessionProviderObserver)
    }

    override fun unregisterObservers() {
        sessionProvider.unregisterObserver(sessionProviderObserver)
    }

    /* ******************************************************
    * UI
    * **************************************************** */

    private fun reloadUI() {
        // Skips reloading while a new-message notification has arrived but its session data has
        // not, so the list is not rebuilt from stale sessions.
        if (adsWorkflow.isFeatureAvailable(applicableAvailabilityErrors) && !hasPendingDataSet()) {
            loadFittingSessions()
            refreshUI()
        }
    }

    private fun refreshUI() {
        // Data must be rebuilt before `prepareUI` binds it; `notifyChange` then refreshes the
        // derived bindables, such as `currentAdjustmentAvailable`, which have no setter of their
        // own to notify.
        updateMessageCenterData()
        prepareUI()
        notifyChange()
    }

    private fun prepareUI() {
        ensureViewsAreInitialized()

        // Initialize the recycler view
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // The adapter is created once and afterwards fed the new list, keeping the same adapter
        // instance across refreshes.
        if (recyclerView.adapter == null) {
            recyclerView.adapter = MessageCenterItemAdapter(availableAdjustmentViewModels)
        } else {
            (recyclerView.adapter as MessageCenterItemAdapter).updateAdapterDataSet(availableAdjustmentViewModels)
        }

        val currentAdTemp = currentAdjustmentViewBinding
        currentAdTemp.viewModel = currentAdjustmentViewModel

        // The listener reads the binding's view model at click time, so it follows later rebinds
        // and ignores clicks when none is set.
        currentAdTemp.root.setOnClickListener {
            currentAdTemp.viewModel?.onItemClicked()
        }

        updateBindableProperties()
    }

    private fun updateMessageCenterData() {
        updateCurrentAdjustmentViewModel()
        updateAvailableAdjustmentViewModels()
    }

    private fun updateCurrentAdjustmentViewModel() {
        currentAdjustmentViewModel = getCurrentAdjustmentViewModel()
    }

    private fun updateAvailableAdjustmentViewModels() {
        // The available list holds every loaded session except the applied one, if any.
        val currentAdjustment = currentAdjustmentViewModel
        // The comparison uses `!=`; with sessions `[A, B, C]` and B applied, the list becomes `[A,
        // C]`.
        availableAdjustmentViewModels = adjustmentViewModels.filter { it != currentAdjustment }
    }

    // Only a single applied session counts as the current adjustment
    private fun getCurrentAdjustmentViewModel(): MessageCenterItemViewModel? {
        // `singleOrNull` yields null for zero or several applied sessions; with two applied, there
        // is no current adjustment and both stay in the list.
        return adjustmentViewModels.singleOrNull { vm -> vm.getFittingSessionState() == FittingSessionState.APPLIED }
    }

    /* ******************************************************
    * Sessions processing
    * **************************************************** */

    private fun loadFittingSessions() {
        adjustmentViewModels = process(sessionProvider.fittingSessions)

        // On the first load after loading began, the current sessions are marked as already
        // notified, then loading ends and the spinner hides.
        if (messageCenterLoading) {
            MessageAvailableDialogFragment.markDialogShownForCurrentSessions(activityManager.currentActivity, sessionProvider)
            messageCenterLoading = false
        }
    }

    /**
     * Pending means the notification flag is set while the session-data flag is not; both are
     * static state on the dialog class.
     */
    private fun hasPendingDataSet() = MessageAvailableDialogFragment.hasNewMessageNotificationArrived && !MessageAvailableDialogFragment.hasNewSessionDataArrived

    internal fun onItemClicked(bundle: Bundle) {
        // The item's bundle is passed unchanged to the details destination.
        emitEvent(NavigationEvent.NavigateWithBundle(R.id.navigation_hearing_aids_details, bundle))
    }

    private fun process(sessions: List<FittingSession>): List<MessageCenterItemViewModel> {
        // For three sessions sorted newest first, the display numbers become 2, 1 and 0, so the
        // oldest is 0 and the newest gets the highest number.
        val sortedSessions = sessions.sortedWith(compareByDescending { it.creationTimestamp })
        val newAdjustmentViewModels = sortedSessions.map { fittingSession -> messageCenterItemVmFactory.createMessageCenterItemViewModel(fittingSession, ::onItemClicked) }
        newAdjustmentViewModels.forEachIndexed { index, viewModel ->
            viewModel.setRemoteFittingDisplayNumber(newAdjustmentViewModels.size - index - 1)
        }
        return newAdjustmentViewModels
    }
}
