/*
 * Backs the notification settings screen with one state object whose flows cover internet
 * availability, two advice banners and two notification toggles. At construction, load asks the
 * coach messages service whether coach notifications are on and seeds the coach toggle with the
 * answer. If that call throws, the toggle is seeded as checked with emitChange false. The coach
 * toggle is enabled only while coach is Enabled and internet is available, and it shows as checked
 * only when it is also enabled. The remaining usage time toggle reads and writes its preferences
 * directly.
 */
package com.galvemex.mobileapps.userinterface.settings.notifications

import android.os.Build
import android.util.Log
import androidx.core.os.bundleOf
import com.galvemex.mobileapps.application.util.ConnectionManager
import com.galvemex.mobileapps.application.util.stateInWhileSubscribed
import com.galvemex.mobileapps.patientinsights.facade.Insights
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.coach.CoachMessagesService
import com.galvemex.mobileapps.userinterface.common.composables.BannerError
import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequestProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionCheckHelper
import com.galvemex.mobileapps.userinterface.common.utility.ToggleState
import com.galvemex.mobileapps.userinterface.common.utility.ToggleStateImpl
import com.galvemex.mobileapps.userinterface.navigation.NavigationViewModelBase
import com.galvemex.mobileapps.userinterface.navigation.events.NavigationEvent
import com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime.RemainingUsageTimeManager
import com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime.RemainingUsageTimePreferences
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn

class NotificationCenterViewModel @Inject constructor(
    private val insights: Insights,

    internal val coachMessagesService: CoachMessagesService,
    private val remainingUsageTimePreferences: RemainingUsageTimePreferences,
    private val remainingUsageTimeManager: RemainingUsageTimeManager,

    private val connectionManager: ConnectionManager,
    permissionCheckHelper: PermissionCheckHelper,
) : NavigationViewModelBase(), BluetoothConnectRequestProvider {

    /**
     * Holds the running load so a second call does nothing while the first is still active.
     */
    private var loadJob: Job? = null

    /**
     * Evaluated once at construction. Below API 33 this is always false, whatever the helper
     * reports.
     */
    internal val isNotificationPermissionMissing =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !permissionCheckHelper.isNotificationPermissionGranted

    private val coachNotificationsToggleStateImpl = CoachNotificationsToggleStateImpl()
    private val rutNotificationsToggleStateImpl = RUTNotificationToggleStateImpl()

    /**
     * Must stay below the two toggle fields, because building this object reads them. Property
     * initializers run in declaration order, so moving it up would make it read null fields.
     */
    private val notificationCenterState: NotificationCenterScreenState = object : NotificationCenterScreenState {
        override val isInternetAvailable = connectionManager.isInternetAvailableFlow()
            .stateInWhileSubscribed(viewModelScope, initialValue = false)
        // True only when coach is Enabled and the permission is missing. For example, Enabled on
        // API 33 without the grant gives true, while Available gives false.
        override val showEnableNotificationAdvice =
            insights.coachState.map { it == Insights.FeatureState.Enabled && isNotificationPermissionMissing }
                .stateInWhileSubscribed(viewModelScope, initialValue = false)
        override val showEnableCoachAdvice =
            insights.coachState.map { it == Insights.FeatureState.Available }
                .stateInWhileSubscribed(viewModelScope, initialValue = false)
        override val errors = coachNotificationsToggleStateImpl.errors

        override val coachNotificationsToggleState: CoachNotificationsToggleStateImpl =
            coachNotificationsToggleStateImpl

        // True for Enabled or Available and false for any other coach state. Each read of this
        // getter builds a new flow shared in viewModelScope.
        override val showCoachNotificationToggle: StateFlow<Boolean>
            get() = insights.coachState.map { it == Insights.FeatureState.Enabled || it == Insights.FeatureState.Available }
                .stateInWhileSubscribed(viewModelScope, initialValue = false)

        override val rutNotificationsToggleState: RUTNotificationToggleStateImpl =
            rutNotificationsToggleStateImpl

        // Like the coach toggle getter, each read wraps rutSupported in a new flow that starts as
        // false.
        override val showRutNotificationsToggle: StateFlow<Boolean>
            get() = remainingUsageTimeManager.rutSupported
                .stateInWhileSubscribed(viewModelScope, initialValue = false)
    }

    private val mutableState = MutableStateFlow(notificationCenterState)
    val state = mutableState.asStateFlow()

    init {
        load()
    }

    private fun load() {
        if (loadJob?.isActive == true) {
            return
        }

        // A failure to fetch the status is logged and replaced by a fallback, so the toggle still
        // gets initialized.
        loadJob = viewModelScope.launch {
            try {
                val status = coachMessagesService.getCoachNotificationsEnabled()
                coachNotificationsToggleStateImpl.initialize(status)
            } catch (error: Exception) {
                Log.e("NotificationCenterViewModel", "Failed to load Coach notification status", error)
                // Falls back to checked, passing false for emitChange.
                coachNotificationsToggleStateImpl.initialize(true, false)
            }

            mutableState.value = notificationCenterState
        }
    }

    fun navigateToInsightsSettings() {
        // Opens insights settings with isInMoreScreen set to true in the bundle.
        emitEvent(
            NavigationEvent.NavigateWithBundle(
                actionId = R.id.navigation_insights_settings,
                bundle = bundleOf("isInMoreScreen" to true)
            )
        )
    }

    override fun registerObservers() {}

    override fun unregisterObservers() {}

    /**
     * The private constructor takes a ready ToggleStateImpl; the no-arg constructor below builds
     * one wired to the coach service.
     */
    inner class CoachNotificationsToggleStateImpl private constructor(
        private val impl: ToggleStateImpl
    ) : ToggleState {

        /**
         * Coach Enabled with internet gives true. Coach Enabled while offline, or Available while
         * online, gives false.
         */
        override val enabled = insights.coachState
            .map { it == Insights.FeatureState.Enabled }
            .combine(connectionManager.isInternetAvailableFlow()) { isCoachEnabled, isInternetAvailable ->
                isCoachEnabled && isInternetAvailable
            }.stateInWhileSubscribed(viewModelScope, initialValue = false)

        /**
         * Offline, a stored value of true still reads false, because enabled is false; it reads
         * true again once the connection returns.
         */
        override val checked = combine(enabled, impl.checked) { enabled, checked ->
            enabled && checked
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), initialValue = false)

        override val nameStringId: Int
            get() = impl.nameStringId
        override val descriptionStringId: Int?
            get() = impl.descriptionStringId

        /**
         * Every non-null error becomes the same banner title. A null error is dropped, so no
         * banner is shown.
         */
        val errors = impl.errors.mapNotNull {
            it?.let {
                BannerError(R.string.pairingerror_title)
            }
        }

        /**
         * Toggling writes through setCoachNotificationsEnabled on the coach messages service.
         */
        constructor() : this(
            ToggleStateImpl(
                viewModelScope,
                nameStringId = R.string.notification_center_coach_title,
                descriptionStringId = R.string.notification_center_coach_description,
                setValue = { coachMessagesService.setCoachNotificationsEnabled(it) }
            )
        )

        /**
         * emitChange is passed straight to the inner impl; load uses false only in its failure
         * fallback.
         */
        fun initialize(isEnabled: Boolean, emitChange: Boolean = true) {
            impl.initialize(isEnabled, emitChange)
        }

        override fun onCheckedChanged(isChecked: Boolean) {
            // Changes are only forwarded while the toggle is enabled
            if (enabled.value) {
                impl.onCheckedChanged(isChecked)
            }
        }
    }

    /**
     * Always enabled. Its checked state comes straight from the remaining usage time preferences,
     * and each change writes back to them.
     */
    private inner class RUTNotificationToggleStateImpl : ToggleState {
        override val nameStringId = R.string.rut_notification_toggle_title
        override val descriptionStringId = R.string.rut_notification_toggle_description
        /**
         * A flow that is fixed at true and is never updated.
         */
        override val enabled = MutableStateFlow(true).asStateFlow()
        override val checked = remainingUsageTimePreferences.isRemainingUsageTimeNotificationEnabled

        override fun onCheckedChanged(isChecked: Boolean) {
            remainingUsageTimePreferences.enableRutNotifications(isChecked)
        }
    }
}
