/*
 * ViewModel for the insights settings screen: it shows one toggle per insights feature, hides
 * toggles for features whose state is NonExistent, and turns toggle failures into banner errors.
 * load() reads which features are enabled, initializes the toggles and switches the screen state
 * between Settings and Error; Retry runs it again. A deactivation dialog is held in its own
 * MutableStateFlow. Connectivity changes and code edits recompute whether deactivation may start,
 * and updateIfIdle changes only an Idle dialog, so late results never reopen a hidden dialog or
 * override Success.
 */
package com.galvemex.mobileapps.userinterface.settings.insights

import android.util.Log
import androidx.annotation.StringRes
import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.application.util.ConnectionManager
import com.galvemex.mobileapps.application.util.flowIf
import com.galvemex.mobileapps.patientinsights.facade.Insights
import com.galvemex.mobileapps.patientinsights.facade.Insights.FeatureState.NonExistent
import com.galvemex.mobileapps.patientinsights.facade.Insights.InsightsFeature
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.SetInsightsFeatureEnabledEvent
import com.galvemex.mobileapps.userinterface.common.composables.BannerError
import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequestProvider
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager
import com.galvemex.mobileapps.userinterface.common.utility.ToggleState
import com.galvemex.mobileapps.userinterface.common.utility.ToggleStateImpl
import com.galvemex.mobileapps.userinterface.navigation.NavigationViewModelBase
import com.galvemex.mobileapps.userinterface.navigation.events.NavigationEvent
import com.galvemex.mobileapps.userinterface.settings.insights.InsightsActions.CodeChanged
import com.galvemex.mobileapps.userinterface.settings.insights.InsightsActions.Deactivate
import com.galvemex.mobileapps.userinterface.settings.insights.InsightsActions.DismissDeactivation
import com.galvemex.mobileapps.userinterface.settings.insights.InsightsActions.Retry
import com.galvemex.mobileapps.userinterface.settings.insights.InsightsActions.StartDeactivation
import com.galvemex.mobileapps.userinterface.settings.insights.InsightsDeactivationDialogState.Hidden
import com.galvemex.mobileapps.userinterface.settings.insights.InsightsDeactivationDialogState.Idle
import com.galvemex.mobileapps.userinterface.settings.insights.InsightsDeactivationDialogState.Success
import com.galvemex.mobileapps.userinterface.settings.insights.InsightsSettingsScreenState.Error
import com.galvemex.mobileapps.userinterface.settings.insights.InsightsSettingsScreenState.Settings
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class InsightsSettingsViewModel @Inject constructor(
    private val insights: Insights,
    private val activityManager: ActivityManager,
    private val connectionManager: ConnectionManager,
    private val analyticsLogger: AnalyticsLogger,
) : NavigationViewModelBase(), BluetoothConnectRequestProvider {

    /**
     * Holds the toggle state and error logging/localization for an insights feature.
     */
    private inner class InsightsToggleStateImpl private constructor(
        val feature: InsightsFeature,
        private val impl: ToggleStateImpl
    ) : ToggleState by impl {

        /**
         * The toggle callback writes the new enabled state to the facade and logs analytics after
         * it. If setInsightsFeatureEnabled throws, the analytics event is not logged.
         */
        constructor(
            feature: InsightsFeature,
            @StringRes nameStringId: Int,
            @StringRes descriptionStringId: Int,
        ) : this(
            feature,
            ToggleStateImpl(
                coroutineScope = viewModelScope,
                nameStringId = nameStringId,
                descriptionStringId = descriptionStringId,
            ) { checked ->
                insights.setInsightsFeatureEnabled(feature, checked)
                analyticsLogger.logEvent(SetInsightsFeatureEnabledEvent(feature, checked))
            }
        )

        /**
         * Each failure is logged and mapped to a banner whose message depends on the feature and
         * the state that was attempted. A null is dropped, so no banner is shown.
         */
        val errors = impl.errors.mapNotNull { toggleError ->
            if (toggleError != null) {
                // The toggle error's cause is logged with the feature, so a failed change can be
                // traced even though only the banner reaches the UI.
                Log.e("InsightsSettingsViewModel", "Failed to toggle $feature", toggleError.cause)
                // For example, a failed attempt to switch Coach off (checked = false) gives
                // R.string.insights_settings_error_coach_disable.
                BannerError(errorMessageId(feature, toggleError.checked))
            } else {
                null
            }
        }

        /**
         * load() calls this for each toggle after fetching the enabled features.
         */
        fun initialize(initialState: Boolean) = impl.initialize(initialState)
    }

    private val ratingsToggle = InsightsToggleStateImpl(
        feature = InsightsFeature.Ratings,
        nameStringId = R.string.insights_settings_ratings_title,
        descriptionStringId = R.string.insights_settings_ratings_description,
    )

    private val coachToggle = InsightsToggleStateImpl(
        feature = InsightsFeature.Coach,
        nameStringId = R.string.insights_settings_coach_title,
        descriptionStringId = R.string.insights_settings_coach_description,
    )

    private val successCheckToggle = InsightsToggleStateImpl(
        feature = InsightsFeature.SuccessCheck,
        nameStringId = R.string.insights_settings_hcp_title,
        descriptionStringId = R.string.insights_settings_hcp_description,
    )

    /**
     * The order of this list sets both the order of toggles on screen and the order in which
     * load() initializes them.
     */
    private val internalToggleStates = listOf(
        ratingsToggle,
        coachToggle,
        successCheckToggle,
    )

    private val internalDeactivationDialogState = MutableStateFlow<InsightsDeactivationDialogState>(Hidden)
    private val settingsState = object : Settings {
        // combine emits only after every per-feature flow has emitted once, so the list stays
        // empty until then. Nulls from features that do not exist are removed, so a NonExistent
        // feature simply has no toggle.
        override val toggleStates = combine(internalToggleStates.map(::flowIfExists)) { states ->
            states.filterNotNull()
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = emptyList(),
        )
        // The errors of the three toggles are merged into one stream; it is not a state, so
        // banners are events and are not replayed.
        override val errors = internalToggleStates.map(InsightsToggleStateImpl::errors).merge()
        // Deactivation stays unavailable (false) until the facade reports otherwise. Eager sharing
        // starts collecting as soon as the ViewModel is created.
        override val deactivateEnabled: StateFlow<Boolean> =
            insights.deactivateInsightsAvailable.stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = false,
            )
        // Only a read-only view of the dialog state is exposed, so only this ViewModel can move it
        // between Hidden, Idle and Success.
        override val deactivationState: StateFlow<InsightsDeactivationDialogState>
            get() = internalDeactivationDialogState.asStateFlow()
    }

    /**
     * The screen starts in Settings before load() finishes; only a failed load replaces it with
     * Error.
     */
    private val mutableState = MutableStateFlow<InsightsSettingsScreenState>(settingsState)
    val state = mutableState.asStateFlow()

    /**
     * The current load coroutine, kept so that a second load cannot start while one is running.
     */
    private var loadJob: Job? = null

    init {
        load()

        connectionManager.isInternetAvailableFlow()
            .onEach { connected ->
                internalDeactivationDialogState.updateIfIdle {
                    copy(isNetworkConnected = connected)
                }
                // The dialog is revalidated after each connectivity change, so losing the network
                // at once clears isDeactivationAvailable even if the code matches.
                validateIsDeactivationAvailable()
            }
            .launchIn(viewModelScope)
    }

    fun onAction(action: InsightsActions) {
        when (action) {
            // A Retry that arrives while a load is still running is ignored by the guard in
            // load().
            Retry -> load()
            StartDeactivation -> startDeactivation()
            DismissDeactivation -> dismissDeactivation()
            is CodeChanged -> onCodeChanged(action.code)
            Deactivate -> deactivate()
        }
    }

    /**
     * Each feature's state is reduced to a boolean that is true unless the state is NonExistent,
     * and the toggle is shown only while that boolean is true.
     */
    private fun flowIfExists(toggleState: InsightsToggleStateImpl) = toggleState.flowIf(
        insights.featureState(toggleState.feature).map { state ->
            state != NonExistent
        },
    )

    /**
     * Checks which features are enabled and initializes the toggles accordingly
     */
    private fun load() {
        // Repeated Retry taps start no extra parallel requests.
        if (loadJob?.isActive == true) return

        loadJob = viewModelScope.launch {
            try {
                val enabledFeatures = insights.checkEnabledInsightsFeatures()
                internalToggleStates.forEach {
                    it.initialize(it.feature in enabledFeatures)
                }
                // After a Retry succeeds, this sets the screen state back from Error to Settings.
                mutableState.value = settingsState
            } catch (e: Exception) {
                Log.e("InsightsSettingsViewModel", "Failed to load enabled Insights features", e)
                mutableState.value = Error
            }
        }
    }

    // region Deactivation dialog
    private fun startDeactivation() = viewModelScope.launch {
        // Only the current connectivity value is read here; later changes reach the dialog through
        // the observer started in init.
        val connected = connectionManager.isInternetAvailableFlow().first()
        internalDeactivationDialogState.value = Idle(isNetworkConnected = connected)
    }

    private fun dismissDeactivation() {
        // The dialog cannot be closed while a deactivation request is running.
        if ((internalDeactivationDialogState.value as? Idle)?.isLoading == true) return
        // Closing the dialog after a successful deactivation also navigates to navigation_more.
        if (internalDeactivationDialogState.value == Success) emitEvent(NavigationEvent.Navigate(R.id.navigation_more))
        internalDeactivationDialogState.value = Hidden
    }

    private fun onCodeChanged(code: String) {
        // Code input counts only while the dialog is Idle.
        val current = internalDeactivationDialogState.value as? Idle ?: return
        internalDeactivationDialogState.value = current.copy(confirmationCode = code)
        validateIsDeactivationAvailable()
    }

    private fun validateIsDeactivationAvailable() {
        val current = internalDeactivationDialogState.value as? Idle ?: return
        // The typed code is compared, ignoring case, with a localized string resource, so the
        // expected code depends on the current activity's locale. An activity must be available.
        val isConfirmed = current.confirmationCode.equals(
            activityManager.currentActivity.getString(R.string.insightsdeactivation_confirmation_code),
            ignoreCase = true
        )
        // All three conditions are required. For example, a matching code with isNetworkConnected
        // = false gives isDeactivationAvailable = false.
        internalDeactivationDialogState.value = current.copy(
            isDeactivationAvailable = isConfirmed &&
                current.isNetworkConnected &&
                !current.isLoading
        )
    }

    private fun deactivate() {
        val current = internalDeactivationDialogState.value as? Idle ?: return
        // The dialog is marked loading and its old error cleared before the request, so dismissal
        // is refused until the request ends.
        internalDeactivationDialogState.value = current.copy(
            isDeactivationAvailable = false,
            isLoading = true,
            errorMessage = null,
        )
        viewModelScope.launch {
            try {
                insights.deactivateInsights()
                // Success is set only if the dialog is still Idle.
                internalDeactivationDialogState.updateIfIdle { Success }
            } catch (e: Exception) {
                internalDeactivationDialogState.updateIfIdle {
                    // On failure the message is shown and loading ends, but
                    // isDeactivationAvailable stays false until the next code change or
                    // connectivity emission recomputes it.
                    copy(
                        isLoading = false,
                        errorMessage = e.message,
                    )
                }
            }
        }
    }
    // endregion

    @StringRes
    private fun errorMessageId(
        feature: InsightsFeature,
        checked: Boolean
    ) = when (feature) {
        // Each of the three features has its own enable and disable message, chosen by the state
        // the failed toggle was trying to set.
        InsightsFeature.Ratings -> if (checked) {
            R.string.insights_settings_error_ratings_enable
        } else {
            R.string.insights_settings_error_ratings_disable
        }
        InsightsFeature.Coach -> if (checked) {
            R.string.insights_settings_error_coach_enable
        } else {
            R.string.insights_settings_error_coach_disable
        }
        InsightsFeature.SuccessCheck -> if (checked) {
            R.string.insights_settings_error_success_check_enable
        } else {
            R.string.insights_settings_error_success_check_disable
        }
    }

    /**
     * update applies the change atomically. Hidden and Success are returned unchanged, so late
     * coroutine results cannot change them.
     */
    private fun MutableStateFlow<InsightsDeactivationDialogState>.updateIfIdle(
        getNewStateFrom: Idle.() -> InsightsDeactivationDialogState
    ) = update { state ->
        if (state is Idle) state.getNewStateFrom() else state
    }

    /**
     * This screen registers no observers here. Its flows are tied to viewModelScope instead.
     */
    override fun registerObservers() {}

    override fun unregisterObservers() {}
}
