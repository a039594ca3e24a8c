/*
 * Builds the developer settings menu as a list of button and toggle items and runs the actions
 * behind them. The list is rebuilt from three flows: the filter bypass state, the PRS config value
 * and the spoken-program-names setting. These are combined into a StateFlow started eagerly in
 * viewModelScope. Buttons navigate to other screens, throw a crash, or launch an E-Monitoring
 * submission that writes its progress and outcome to statusMessage. Toggle callbacks write back to
 * their sources instead of editing the list.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu

import androidx.lifecycle.viewModelScope
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.accessibility.ProgramNameSpeaker
import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequestProvider
import com.galvemex.mobileapps.userinterface.common.prs.PRSPreferences
import com.galvemex.mobileapps.userinterface.emonitoring.domain.IsEMonitoringFeatureEnabledUseCase
import com.galvemex.mobileapps.userinterface.emonitoring.domain.PostEMonitoringDataUseCase
import com.galvemex.mobileapps.userinterface.features.FilterHDFeatures
import com.galvemex.mobileapps.userinterface.navigation.NavigationViewModelBase
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class DeveloperMenuViewModel @Inject constructor(
    private val filterHDFeatures: FilterHDFeatures,
    private val postEMonitoringDataUseCase: PostEMonitoringDataUseCase,
    private val prsPreferences: PRSPreferences,
    private val programNameSpeaker: ProgramNameSpeaker,
    isEMonitoringFeatureEnabledUseCase: IsEMonitoringFeatureEnabledUseCase,
) : NavigationViewModelBase(), BluetoothConnectRequestProvider {

    /**
     * Read once at construction, so whether the submit button appears never changes for this view
     * model's lifetime. It is declared before buttons, so it is already set when buttons computes
     * its initial value.
     */
    private val isEMonitoringAvailable: Boolean = isEMonitoringFeatureEnabledUseCase()
    private val _statusMessage = MutableStateFlow<String?>(null)
    val statusMessage: StateFlow<String?> = _statusMessage.asStateFlow()

    /**
     * combine emits only after all three sources have emitted at least once. Until then, the
     * initial value shows PRS as active and program-name speech as off, with the bypass state read
     * directly from its current value.
     */
    val buttons: StateFlow<List<DeveloperMenuItem>> = combine(
        filterHDFeatures.isFilterBypassEnabled(),
        prsPreferences.prsConfigValue,
        programNameSpeaker.shouldSpeakProgramNames,
    ) { isFilterBypassed, isPrsActive, shouldSpeak ->
        getDeveloperMenuItems(isFilterBypassed, isPrsActive, shouldSpeak)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = getDeveloperMenuItems(
            filterHDFeatures.isFilterBypassEnabled().value,
            true,
            false
        ),
    )

    /**
     * listOfNotNull drops the items whose takeIf returned null. The submit button needs
     * isEMonitoringAvailable, and the PRS toggle needs prsPreferences.prsEnabled, which is read
     * again on every rebuild. With neither condition true, six of the eight items remain.
     */
    private fun getDeveloperMenuItems(
        isHDFinderFilterBypassed: Boolean,
        isPrsActive: Boolean,
        shouldSpeakProgramNames: Boolean
    ) =
        listOfNotNull(
            DeveloperMenuItem.ButtonItem(R.string.developermenu_analytics, ::onAnalyticsButtonClicked),
            DeveloperMenuItem.ButtonItem(R.string.developermenu_data_logging, ::onDataLoggingButtonClicked),
            DeveloperMenuItem.ButtonItem(R.string.developermenu_submit_emonitoring_data, ::onSubmitEMonitoringDataButtonClicked).takeIf { isEMonitoringAvailable },
            DeveloperMenuItem.ButtonItem(R.string.developermenu_crash, ::onCrashButtonClicked),
            DeveloperMenuItem.ButtonItem(R.string.developermenu_play_store_rating, ::onRatingButtonClicked),
            DeveloperMenuItem.ToggleItem(R.string.developermenu_skip_hd_features_check, isHDFinderFilterBypassed, ::onSkipHdFeatureCheckedChanged),
            DeveloperMenuItem.ToggleItem(R.string.developermenu_prs_dialog, isPrsActive, prsPreferences::onPRSDialogCheckedChanged).takeIf { prsPreferences.prsEnabled },
            DeveloperMenuItem.ToggleItem(R.string.developermenu_speak_program_names, shouldSpeakProgramNames) { programNameSpeaker.setShouldSpeakProgramNames(it) },
        )

    fun onAnalyticsButtonClicked() = navigate(R.id.navigation_developer_analytics)

    fun onDataLoggingButtonClicked() = navigate(R.id.navigation_developer_data_logging)

    // Submission currently running, cancelled when a new one starts
    var job: Job? = null
    
    /**
     * Cancels any earlier submission before launching a new one, then stores the new job so the
     * next click can cancel it.
     */
    fun onSubmitEMonitoringDataButtonClicked() {
        val oldJob = job

        oldJob?.cancel()

        job = viewModelScope.launch {
            try {
                _statusMessage.value = "Submitting E-Monitoring data..."

                postEMonitoringDataUseCase()

                _statusMessage.value = "E-Monitoring data submitted successfully!"
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // When the exception has no message, the status falls back to "Error: Unknown
                // error occurred".
                _statusMessage.value = "Error: ${e.message ?: "Unknown error occurred"}"
            }
        }
    }

    fun onCrashButtonClicked() {
        // Nothing here catches this exception, so it propagates out of the click handler that
        // called it.
        throw RuntimeException("Developer Crash")
    }

    fun onRatingButtonClicked() = navigate(R.id.navigation_developer_play_store_rating)

    /**
     * The list is not edited here. The toggle shows the new state only once isFilterBypassEnabled
     * emits it and combine rebuilds the items.
     */
    fun onSkipHdFeatureCheckedChanged(checked: Boolean) {
        filterHDFeatures.setFilterBypassEnabled(checked)
    }

    /**
     * Left empty because all of this view model's observation runs through the flows collected in
     * viewModelScope.
     */
    override fun registerObservers() {
    }

    override fun unregisterObservers() {
    }
}
