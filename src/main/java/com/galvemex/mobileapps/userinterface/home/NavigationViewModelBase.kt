/*
 * Base view model for the home screen that exposes visibility flags for the toolbar, bottom menu,
 * back button and action button to data binding, and sets them all at once from a
 * NavigationObject. It merges the demo mode and pending fittings flows into one NavigationUiState.
 * It also passes on the dot indicators from insights and coach messages. Opening a coach message
 * sends a tab id through a channel. For messages that are not direct navigation, it then navigates
 * to coach history and emits the event that opens the message itself.
 */
package com.galvemex.mobileapps.userinterface.home

import android.view.View
import androidx.databinding.Bindable
import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.application.DemoService
import com.galvemex.mobileapps.patientinsights.facade.Insights
import com.galvemex.mobileapps.userinterface.BR
import com.galvemex.mobileapps.userinterface.OpenedCoachMessageEvent
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose.FittingProvider
import com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose.anyPendingFittings
import com.galvemex.mobileapps.userinterface.common.coach.CoachMessagesService
import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequestProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.MissingPermissionAction
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionUse
import com.galvemex.mobileapps.userinterface.common.prs.PRSDialogFragment
import com.galvemex.mobileapps.userinterface.common.prs.PRSPreferences
import com.galvemex.mobileapps.userinterface.common.serviceobservers.DemoServiceObserver
import com.galvemex.mobileapps.userinterface.navigation.NavigationObject
import com.galvemex.mobileapps.userinterface.notification.ResponseType
import com.galvemex.mobileapps.userinterface.support.coachhistory.CoachMessageFragment
import com.galvemex.mobileapps.userinterface.support.coachhistory.CoachMessageItem
import com.galvemex.mobileapps.userinterface.support.coachhistory.directNavigationActionValues
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * The supertype is written in full because it has the same simple name as this class but lives in
 * another package; the Bluetooth interface adds permission requests.
 */
abstract class NavigationViewModelBase(
    private val demoService: DemoService,
    insights: Insights,
    coachMessagesService: CoachMessagesService,
    private val prsPreferences: PRSPreferences,
    private val analyticsLogger: AnalyticsLogger,
    fittingProvider: FittingProvider,
) : com.galvemex.mobileapps.userinterface.navigation.NavigationViewModelBase(),
    BluetoothConnectRequestProvider {

    @Bindable
    var backButtonVisibility: Int = View.VISIBLE
        /**
         * The setter is private, so only updateBindingVariables changes this value, and each
         * change notifies data binding so the layout updates.
         */
        private set(value) {
            field = value
            notifyPropertyChanged(BR.backButtonVisibility)
        }

    @Bindable
    var bottomMenuVisibility: Int = View.VISIBLE
        private set(value) {
            field = value
            notifyPropertyChanged(BR.bottomMenuVisibility)
        }

    @Bindable
    var toolbarVisibility: Int = View.VISIBLE
        private set(value) {
            field = value
            notifyPropertyChanged(BR.toolbarVisibility)
        }

    private val anyPendingFittings: Flow<Boolean> = fittingProvider.anyPendingFittings

    /**
     * The observer is registered when a collector starts and removed by awaitClose when that
     * collector is cancelled, so each collector registers its own observer. trySendBlocking blocks
     * the observer's callback thread while the buffer is full.
     */
    private val _isDemoModeEnabled: Flow<Boolean> = callbackFlow {
        val observer = DemoServiceObserver { isDemoModeEnabled, _ ->
            trySendBlocking(isDemoModeEnabled)
        }

        demoService.registerObserverAsync(observer)

        awaitClose {
            demoService.unregisterObserverAsync(observer)
        }
    }

    /**
     * combine emits nothing until both sources have emitted once; after that it emits on each
     * change of either. For example, demo true and no pending fittings gives isDemoModeEnabled
     * true and no devices tab notification.
     */
    val uiState: Flow<NavigationUiState> = combine(_isDemoModeEnabled, anyPendingFittings) { demo, pendingState ->
        NavigationUiState(isDemoModeEnabled = demo, showDevicesTabNotification = pendingState)
    }

    /**
     * A channel with default capacity is a rendezvous, so send suspends until a receiver takes the
     * tab id, and each id reaches only one receiver.
     */
    private val _selectedTabEvent = Channel<Int>()
    val selectedTabEvent: ReceiveChannel<Int> = _selectedTabEvent

    val showMoreDot: StateFlow<Boolean> = insights.showInsightsDot

    // Whether there are unseen coach messages
    val showSupportDot: StateFlow<Boolean> = coachMessagesService.anyUnseenMessagesStateFlow

    @Bindable
    var actionButtonVisibility: Int = View.INVISIBLE
        private set(value) {
            field = value
            notifyPropertyChanged(BR.actionButtonVisibility)
        }

    private var menuActionButtonOnClickHandler: (() -> Unit)? = null

    @get:Bindable
    var nameResourceId: Int = R.string.about_title
        private set(value) {
            field = value
            notifyPropertyChanged(BR.nameResourceId)
        }

    @get:Bindable
    var menuActionButtonResourceId: Int = R.drawable.all_edit_pressed
        private set(value) {
            field = value
            notifyPropertyChanged(BR.menuActionButtonResourceId)
        }

    fun onBackButtonClicked(@Suppress("UNUSED_PARAMETER") view: View) = backPressed()

    fun onMenuActionButtonClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // If no handler has been set, the click does nothing.
        menuActionButtonOnClickHandler?.invoke()
    }

    /**
     * Hidden toolbar and bottom menu use GONE and give up their layout space, while hidden back
     * and action buttons use INVISIBLE and keep their space. Each assignment triggers its own
     * binding notification.
     */
    fun updateBindingVariables(navigationObject: NavigationObject) {
        this.toolbarVisibility = if (navigationObject.toolbarVisibility) View.VISIBLE else View.GONE
        this.bottomMenuVisibility = if (navigationObject.bottomMenuVisibility) View.VISIBLE else View.GONE
        this.backButtonVisibility = if (navigationObject.backButtonVisibility) View.VISIBLE else View.INVISIBLE
        this.actionButtonVisibility = if (navigationObject.actionButtonVisibility) View.VISIBLE else View.INVISIBLE
        this.nameResourceId = navigationObject.nameResourceId
    }

    /**
     * Both supertypes supply permissionList, so Kotlin requires an explicit override; this one
     * picks the Bluetooth provider's list.
     */
    override val permissionList: Map<PermissionUse, MissingPermissionAction>
        get() = super<BluetoothConnectRequestProvider>.permissionList

    /**
     * Navigation runs in a launched coroutine, so the analytics event is logged without waiting
     * for the navigation to finish.
     */
    fun openCoachMessage(coachMessage: CoachMessageItem) {
        navigateToDestination(coachMessage)
        analyticsLogger.logEvent(OpenedCoachMessageEvent(OpenedCoachMessageEvent.Source.CoachNotification))
    }

    fun handlePRSDialogOpening() {
        // The config value is read only once, at call time, so the dialog is emitted only if both
        // the preference flag and the config value are true at that moment.
        val configValue: Boolean = prsPreferences.prsConfigValue.value
        if (prsPreferences.prsEnabled && configValue) emitEvent(PRSDialogFragment.createNavigationEvent())
    }

    private fun isDirectNavigation(coachMessage: CoachMessageItem): Boolean =
        coachMessage.responseType == ResponseType.NavigationPromptResponse &&
                coachMessage.actionValue in directNavigationActionValues

    private fun navigateToDestination(coachMessage: CoachMessageItem) {
        // viewModelScope is used because send suspends until the tab id is received; the work is
        // cancelled when the view model is cleared.
        viewModelScope.launch {
            if (isDirectNavigation(coachMessage)) {
                _selectedTabEvent.send(getNavigationIdFromActionValue(coachMessage.actionValue))
            } else {
                // Because the send suspends, the support tab is taken before the coach history
                // navigation and the message event that follow.
                _selectedTabEvent.send(R.id.mobile_navigation_support)
                navigate(
                    actionId = R.id.navigation_coach_history,
                )
                emitEvent(
                    CoachMessageFragment.createNavigationEvent(coachMessage),
                )
            }
        }
    }

    /**
     * For example, "Devices" maps to the devices tab. Any other string, and also null, falls back
     * to the main navigation id.
     */
    private fun getNavigationIdFromActionValue(actionValue: String?): Int {
        return when (actionValue) {
            "Support" -> R.id.mobile_navigation_support
            "Devices" -> R.id.mobile_navigation_devices
            else -> R.id.mobile_navigation
        }
    }
}
