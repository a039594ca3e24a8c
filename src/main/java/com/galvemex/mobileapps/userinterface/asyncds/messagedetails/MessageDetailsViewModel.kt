/*
 * Presents one fitting session, picked by id, to a data-bound screen. initializeViews must come
 * first to set the id and display number; refreshUI throws otherwise. Session data arrives two
 * ways: reloadUI pulls it from the SessionProvider when the feature is available, and the
 * registered observer pushes sessions whose id matches. Computed bindable getters derive the
 * title, dates, state and comments from the cached session, while the three applied-style
 * properties are stored and recomputed by updateBindingAppliedVariables. On resume, an unavailable
 * feature clears the session and shows a resolution dialog whose dismissal calls reloadUI.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagedetails

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.Bindable
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.galvemex.mobileapps.userinterface.BR
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.asyncds.common.AdsWorkflow
import com.galvemex.mobileapps.userinterface.asyncds.common.getDisplayDate
import com.galvemex.mobileapps.userinterface.asyncds.common.getDisplayTime
import com.galvemex.mobileapps.userinterface.asyncds.common.getLongDisplayTitle
import com.galvemex.mobileapps.userinterface.asyncds.dialogs.applyadjustment.ApplyAdjustmentDialogFragment
import com.galvemex.mobileapps.userinterface.asyncds.dialogs.availabilityerrors.AvailabilityErrorResolutionDialogFragment
import com.galvemex.mobileapps.userinterface.asyncds.sessionprovider.SessionProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequestProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.MissingPermissionAction
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionUse
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionViewModelBase
import com.galvemex.mobileapps.userinterface.common.serviceobservers.AdsFittingSessionProviderObserver
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager
import com.galvemex.mobileapps.userinterface.requiredinterface.FittingSession
import com.galvemex.mobileapps.userinterface.requiredinterface.FittingSessionState
import com.galvemex.mobileapps.userinterface.requiredinterface.RemoteFittingAvailabilityError

class MessageDetailsViewModel(
    private val activityManager: ActivityManager,
    private val context: Context,
    private val sessionProvider: SessionProvider,
    private val adsWorkflow: AdsWorkflow
) : PermissionViewModelBase(), BluetoothConnectRequestProvider {
    /**
     * This is set only by initializeViews; refreshUI throws while it is still false.
     */
    private var areViewsInitialized = false
    private var remoteFittingDisplayNumber: Int = 0
    private var fittingSession: FittingSession? = null
    private val emptyString: String = ""
    /**
     * This stays empty until initializeViews runs, then keys the provider lookup, the observer
     * match, marking as read and the apply dialog.
     */
    private var fittingMessageSessionId: String = ""
    /**
     * Only these two errors gate this screen; the same list goes to isFeatureAvailable and filters
     * what the resolution dialog receives.
     */
    private val applicableAvailabilityErrors = listOf(
        RemoteFittingAvailabilityError.HAS_MISSING_SIDES,
        RemoteFittingAvailabilityError.NO_INTERNET
    )

    /**
     * The first two callbacks reload from the provider; the third accepts a pushed session only
     * when the feature is available and its id matches the one on screen, so sessions with other
     * ids are ignored.
     */
    private val sessionProviderObserver = AdsFittingSessionProviderObserver(
        { reloadUI() },
        { reloadUI() }
    ) { fittingSession : FittingSession? ->
        fittingSession?.let {
            if (adsWorkflow.isFeatureAvailable(applicableAvailabilityErrors)
                && it.id == fittingMessageSessionId) {
                this.fittingSession = it
                // The applied properties are stored fields, so they must be recomputed before
                // refreshUI makes the binding re-read them.
                updateBindingAppliedVariables()
                refreshUI()
            }
        }
    }

    /**
     * This starts true and goes false only when loadFittingSession finds the session;
     * ensureStateReset sets it back to true.
     */
    @get:Bindable
    var messageDetailsLoading: Boolean = true
        private set(value) {
            field = value
            notifyPropertyChanged(BR.messageDetailsLoading)
        }

    @Bindable
    var appliedText: Int = if (hasBeenApplied) R.string.ads_messagedetails_adjustment_applied else R.string.ads_messagedetails_adjustment_not_applied
        set(value) {
            field = value
            notifyPropertyChanged(BR.appliedText)
        }

    @Bindable
    var appliedTextColor: Int = ContextCompat.getColor(context, if (hasBeenApplied) R.color.white else R.color.black)
        set(value) {
            field = value
            notifyPropertyChanged(BR.appliedTextColor)
        }

    @Bindable
    var appliedBackgroundColor: Int = ContextCompat.getColor(context, if (hasBeenApplied) R.color.accessible_blue else R.color.backgroundGray)
        set(value) {
            field = value
            notifyPropertyChanged(BR.appliedBackgroundColor)
        }

    /**
     * Both supertypes supply permissionList, so the BluetoothConnectRequestProvider one is chosen
     * explicitly.
     */
    override val permissionList: Map<PermissionUse, MissingPermissionAction>
        get() = super<BluetoothConnectRequestProvider>.permissionList

    @get:Bindable
    val title: String
        get() {
            return fittingSession?.getLongDisplayTitle(context, remoteFittingDisplayNumber) ?: emptyString
        }

    @get:Bindable
    val state: FittingSessionState
        get() {
            // With no session loaded, the state reads as PENDING.
            return fittingSession?.state ?: FittingSessionState.PENDING
        }

    @get:Bindable
    val creationDate: String?
        get() {
            // The extension is called even when no session is loaded, receiving a null date.
            return fittingSession?.createdDate.getDisplayDate(context, fittingMessageSessionId)
        }

    @get:Bindable
    val creationTime: String?
        get() {
            return fittingSession?.createdDate.getDisplayTime(context, fittingMessageSessionId)
        }

    @get:Bindable
    val hasBeenApplied: Boolean
        get() {
            return fittingSession?.let {
                // An applied date alone is not enough; for example, a session that has an applied
                // date but is still PENDING counts as not applied.
                it.appliedDate != null && it.state != FittingSessionState.PENDING
            } ?: false
        }

    @get:Bindable
    val applicationDate: String
        get() {
            return fittingSession?.appliedDate?.let {
                // An applied date on a PENDING session makes require throw
                // IllegalArgumentException while the binding reads this value.
                require(hasBeenApplied)
                it.getDisplayDate(context, fittingMessageSessionId)
            } ?: emptyString
        }

    @get:Bindable
    val applicationTime: String
        get() {
            return fittingSession?.appliedDate?.let {
                require(hasBeenApplied)
                it.getDisplayTime(context, fittingMessageSessionId)
            } ?: emptyString
        }

    @get:Bindable
    val hasComments: Boolean
        get() {
            // A null session or null comments count as blank, so this is false until the session
            // has non-blank comments.
            return !fittingSession?.comments.isNullOrBlank()
        }

    @get:Bindable
    val comments: String
        get() {
            return fittingSession?.comments ?: emptyString
        }

    override fun resume() {
        super.resume()
        // This runs on every resume, so an unavailable feature is caught each time the screen
        // comes back.
        verifyAvailability()
    }

    fun initializeViews(sessionId: String?, remoteFittingNumber: Int) {
        sessionId ?: run {
            throw IllegalStateException()
        }
        fittingMessageSessionId = sessionId
        remoteFittingDisplayNumber = remoteFittingNumber
        areViewsInitialized = true
        // The screen is shown as loading until loadFittingSession finds the session.
        messageDetailsLoading = true
    }

    /**
     * If a fragment tagged ApplyAdjustmentDialogFragment already exists, the elvis yields it and
     * nothing new is shown, so repeated taps don't stack dialogs.
     */
    fun onApplyButtonClicked(view: View) {
        (activityManager.currentActivity as FragmentActivity).let { activity ->
            (activity.supportFragmentManager.findFragmentByTag("ApplyAdjustmentDialogFragment") as? DialogFragment)
                ?: ApplyAdjustmentDialogFragment.getInstance(fittingMessageSessionId)
                    .show(activity.supportFragmentManager, "ApplyAdjustmentDialogFragment")
        }
    }

    private fun ensureViewsAreInitialized() {
        if(!areViewsInitialized) {
            throw RuntimeException("initializeViews must be called before the viewModel is started")
        }
    }

    private fun updateBindingAppliedVariables() {
        // Each assignment goes through its setter, which notifies that single binding property.
        appliedText = if (hasBeenApplied) R.string.ads_messagedetails_adjustment_applied else R.string.ads_messagedetails_adjustment_not_applied
        appliedTextColor =  ContextCompat.getColor(context, if (hasBeenApplied) R.color.white else R.color.black)
        appliedBackgroundColor = ContextCompat.getColor(context, if (hasBeenApplied) R.color.accessible_blue else R.color.backgroundGray)
    }

    private fun verifyAvailability() {
        if (!adsWorkflow.isFeatureAvailable(applicableAvailabilityErrors)) {
            // Only reported errors that are also applicable are passed on; for example, if the
            // provider reports NO_INTERNET plus some other error, the dialog gets just
            // NO_INTERNET.
            showAvailabilityResolutionDialog(
                sessionProvider.availabilityErrors
                    .filter { applicableAvailabilityErrors.contains(it) }
            )
        }
    }

    private fun showAvailabilityResolutionDialog(
        availabilityErrorsToResolve: List<RemoteFittingAvailabilityError>
    ) {
        (activityManager.currentActivity as FragmentActivity).let { activity ->
            val applyAdjustmentDialogFragment =
                activity.supportFragmentManager.findFragmentByTag(
                    "ApplyAdjustmentDialogFragment"
                ) as? DialogFragment

            // This drops the loaded session and returns the screen to loading before the dialog
            // appears.
            ensureStateReset()

            AvailabilityErrorResolutionDialogFragment.getInstance(availabilityErrorsToResolve.toList())
                .also {
                    it.canExecute = {
                        // Only if the apply dialog fragment is not present
                        applyAdjustmentDialogFragment == null
                    }
                    it.dialogListener = object : AvailabilityErrorResolutionDialogFragment.DialogListener {
                        override fun onDialogDismissed() {
                            // reloadUI loads again only if the feature has become available by
                            // then; otherwise the screen stays in loading.
                            reloadUI()
                        }
                    }
                }.show(
                    activity.supportFragmentManager,
                    "AvailabilityErrorResolutionDialogFragment"
                )
        }
    }

    private fun ensureStateReset() {
        // The guard means a screen already in loading is not reset twice.
        if (!messageDetailsLoading) {
            resetState()
            messageDetailsLoading = true
        }
    }

    private fun resetState() {
        fittingSession = null
        refreshUI()
    }

    override fun registerObservers() {
        // The session observer registered here is what feeds pushed sessions into the callback
        // above.
        adsWorkflow.registerObservers()
        sessionProvider.registerObserver(sessionProviderObserver)
    }

    override fun unregisterObservers() {
        sessionProvider.unregisterObserver(sessionProviderObserver)
    }

    private fun loadFittingSession() {
        // A null result leaves the current session and the loading flag as they were.
        sessionProvider.getFittingSession(fittingMessageSessionId)
            ?.let {
                fittingSession = it
                if (messageDetailsLoading) {
                    messageDetailsLoading = false
                }
                updateBindingAppliedVariables()
                // Acknowledging after the load means that opening a PENDING session marks it as
                // read.
                ensureSessionAcknowledged()
            }
    }

    private fun ensureSessionAcknowledged() {
        fittingSession?.let {
            // Sessions in any state other than PENDING are not marked.
            if (it.state == FittingSessionState.PENDING) {
                sessionProvider.markFittingSessionAsRead(fittingMessageSessionId)
            }
        }
    }

    private fun reloadUI() {
        // While the feature is unavailable, nothing is loaded or refreshed.
        if (adsWorkflow.isFeatureAvailable(applicableAvailabilityErrors)) {
            loadFittingSession()
            refreshUI()
        }
    }

    private fun refreshUI() {
        ensureViewsAreInitialized()
        // Unlike the per-property notifications, this makes the binding re-read the computed
        // getters such as title and comments.
        notifyChange() // Force the refresh
    }
}
