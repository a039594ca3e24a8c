/*
 * Turns a chosen goal kind, steps or activity minutes, into UI props that pair the user's typed
 * text with the latest stored goal, then saves that text when the view model is cleared.
 * Construction first sets the rule, which starts collecting the stored goal for that kind. It then
 * launches a combine over the rule, the input state and both last goals, so any change to one of
 * them emits fresh props. Each props object carries an onStateChanged callback that writes the
 * text back into the input state, which runs the combine again. onCleared saves non-empty input
 * for the active rule and cancels the scope only after the save ends.
 */
package com.galvemex.mobileapps.userinterface.settings.usage.settings.presentation

import com.galvemex.mobileapps.application.daoservice.activityminutes.ActivityMinutesPersistentService
import com.galvemex.mobileapps.application.daoservice.steps.StepsPersistentService
import com.galvemex.mobileapps.application.repositories.local.models.ActivityMinutesGoal
import com.galvemex.mobileapps.application.repositories.local.models.StepGoal
import com.galvemex.mobileapps.userinterface.common.coroutines.CoroutineScopeProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequestProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionViewModelBase
import com.galvemex.mobileapps.userinterface.settings.usage.lifestyle.presentation.UsageViewModel
import com.galvemex.mobileapps.userinterface.settings.usage.settings.data.HealthSettingsRule
import com.galvemex.mobileapps.userinterface.settings.usage.settings.data.SettingsRule

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

class HealthGoalSettingsViewModel(
    private val stepsPersistentService: StepsPersistentService,
    private val coroutineScopeProvider: CoroutineScopeProvider,
    private val activityMinutesPersistentService: ActivityMinutesPersistentService,
    argumentSettingsRule: HealthSettingsRule,
) : PermissionViewModelBase(), BluetoothConnectRequestProvider {

    /**
     * Must be set by initScope before any launch, because every coroutine here, including the save
     * in onCleared, runs in this scope.
     */
    private lateinit var scope: CoroutineScope
    /**
     * Starts with empty text and the Default rule. The combine copies the real rule into it, and
     * onCleared reads it from here.
     */
    private val healthInfoSettingsStateFlow: MutableStateFlow<HealthInfoSettingsState> =
        MutableStateFlow(HealthInfoSettingsState(settingsData = "", settingsRule = SettingsRule.Default))
    private val _healthInfoSettingsPropsFlow: MutableStateFlow<HealthInfoSettingsProps> =
        MutableStateFlow(HealthInfoSettingsProps.EmptyHealthInfoSettingProps)
    val healthInfoSettingsPropsFlow: StateFlow<HealthInfoSettingsProps> = _healthInfoSettingsPropsFlow
    /**
     * Holds the default goal until the stored steps goal is emitted, so props can be built before
     * storage answers.
     */
    private val _stepsLastGoal: MutableStateFlow<Long> = MutableStateFlow(UsageViewModel.DEFAULT_STEPS_GOAL)
    private val _activityMinutesLastGoal = MutableStateFlow(UsageViewModel.DEFAULT_ACTIVITY_MINUTES_GOAL)
    private val settingsRule = MutableStateFlow<SettingsRule>(SettingsRule.Default)

    override fun registerObservers() {
    }

    override fun unregisterObservers() {
    }

    /**
     * setSettingsRule calls initScope itself, so the scope exists before it launches the goal
     * collector. The combine is started afterwards.
     */
    init {

        setSettingsRule(argumentSettingsRule)
        initScope()
        scope.launch {
            // collect() takes no action, because the combine lambda emits the props itself.
            subscribeToSettingsRuleAndStateUpdates().collect()
        }
    }

    private fun initScope() {
        // Keeps the current scope unless it is uninitialized or cancelled, so repeated calls don't
        // replace a live scope.
        if (!::scope.isInitialized || !scope.isActive) {
            scope = coroutineScopeProvider.getCoroutineScope()
        }
    }

    private fun setSettingsRule(settingsRule: HealthSettingsRule) {
        initScope()
        // Any value other than the two handled ones maps to Default and loads no stored goal.
        when (settingsRule) {
            HealthSettingsRule.STEPS_RULE -> {
                this.settingsRule.tryEmit(SettingsRule.StepsRule)
                scope.launch {
                    stepsPersistentService.getLatestGoalForSteps().collect { lastGoal ->
                        _stepsLastGoal.tryEmit(lastGoal)
                    }
                }
            }
            HealthSettingsRule.ACTIVITY_MINUTES_RULE -> {
                this.settingsRule.tryEmit(SettingsRule.ActivityMinutesRule)
                scope.launch {
                    activityMinutesPersistentService.getLatestGoalForActivityMinutes().collect { lastGoal ->
                        _activityMinutesLastGoal.tryEmit(lastGoal)
                    }
                }
            }
            else -> {
                this.settingsRule.tryEmit(SettingsRule.Default)
            }
        }
    }

    private fun subscribeToSettingsRuleAndStateUpdates(): Flow<Any> = combine(
        settingsRule,
        healthInfoSettingsStateFlow,
        _stepsLastGoal,
        _activityMinutesLastGoal
    ) { rule, state, stepsLastGoal, activityMinutesLastGoal ->
        healthInfoSettingsStateFlow.tryEmit(healthInfoSettingsStateFlow.value.copy(settingsRule = rule))
        when (rule) {
            // For example, with the steps rule a user types "8000". The callback stores "8000",
            // the combine runs again, and new props carry "8000" with the current steps goal.
            SettingsRule.StepsRule -> _healthInfoSettingsPropsFlow.tryEmit(
                HealthInfoSettingsProps.StepsHealthInfoSettingsProps(
                    settingsData = state.settingsData,
                    lastGoal = stepsLastGoal,
                    onStateChanged = { settingsData ->
                        healthInfoSettingsStateFlow.tryEmit(healthInfoSettingsStateFlow.value.copy(settingsData = settingsData))
                    }
                )
            )

            SettingsRule.ActivityMinutesRule -> _healthInfoSettingsPropsFlow.tryEmit(
                HealthInfoSettingsProps.ActivityMinutesSettingsProps(
                    settingsData = state.settingsData,
                    lastGoal = activityMinutesLastGoal,
                    onStateChanged = { settingsData ->
                        healthInfoSettingsStateFlow.tryEmit(healthInfoSettingsStateFlow.value.copy(settingsData = settingsData))
                    }
                )
            )

            // Emits no props, so the flow keeps its previous value, which starts as the empty
            // props.
            SettingsRule.Default -> Unit
        }
    }

    override fun onCleared() {
        // Persist the entered goal, then cancel the scope once saving has finished
        scope.launch {
            // The rule is read from the state, not from settingsRule. If the combine hasn't run
            // yet, the state still says Default and nothing is saved.
            if (healthInfoSettingsStateFlow.value.settingsRule == SettingsRule.StepsRule) {
                // Empty input skips the save. Otherwise the typed text is turned into a Long only
                // here, at save time.
                if (healthInfoSettingsStateFlow.value.settingsData.length > 0) {
                    stepsPersistentService.setGoalForSteps(
                        StepGoal(
                            healthInfoSettingsStateFlow.value.settingsData.toLong()
                        )
                    )
                }
            } else if (healthInfoSettingsStateFlow.value.settingsRule == SettingsRule.ActivityMinutesRule) {
                if (healthInfoSettingsStateFlow.value.settingsData.length > 0) {
                    activityMinutesPersistentService.setGoalForActivityMinutes(
                        ActivityMinutesGoal(
                            healthInfoSettingsStateFlow.value.settingsData.toLong()
                        )
                    )
                }
            }
        }.invokeOnCompletion {
            // Cancelling in the completion handler, not right away, lets the save finish first. It
            // also stops the goal collectors and the combine.
            scope.cancel()
        }
        super.onCleared()
    }
}
