/*
 * Turns the settings rule given at creation into a screen-state stream for editing either the
 * steps goal or the activity minutes goal. The latest stored goal from the matching persistent
 * service is mapped into props holding the current value and a setData callback. That callback
 * writes the entered text as a new goal on the view model scope. Any other rule yields one empty
 * props value. The chosen stream is then handed to a connection-aware producer, so the screen sees
 * it together with connection status.
 */
package com.galvemex.mobileapps.userinterface.usage.settings.presentation

import com.galvemex.mobileapps.application.daoservice.activityminutes.ActivityMinutesPersistentService
import com.galvemex.mobileapps.application.daoservice.steps.StepsPersistentService
import com.galvemex.mobileapps.application.repositories.local.models.ActivityMinutesGoal
import com.galvemex.mobileapps.application.repositories.local.models.StepGoal
import com.galvemex.mobileapps.userinterface.common.connection.ConnectionAwareState
import com.galvemex.mobileapps.userinterface.common.connection.ConnectionAwareStateProducer
import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequestProvider
import com.galvemex.mobileapps.userinterface.navigation.NavigationViewModelBase
import com.galvemex.mobileapps.userinterface.usage.lifestyle.presentation.UsageViewModel
import com.galvemex.mobileapps.userinterface.usage.settings.data.HealthSettingsRule
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class HealthGoalSettingsViewModel @AssistedInject constructor(
    private val stepsPersistentService: StepsPersistentService,
    private val activityMinutesPersistentService: ActivityMinutesPersistentService,
    connectionAwareStateProducerFactory: ConnectionAwareStateProducer.Factory,
    @Assisted private val argumentSettingsRule: HealthSettingsRule
) : NavigationViewModelBase(), BluetoothConnectRequestProvider {

    /**
     * The rule is supplied by the caller through this factory, while both services and the
     * producer factory come from injection.
     */
    @AssistedFactory
    interface Factory {
        fun create(argumentSettingsRule: HealthSettingsRule): HealthGoalSettingsViewModel
    }

    /**
     * The flow builder defers the getLatestGoalForSteps call until collection, so the service is
     * queried on each collection and not when the view model is built.
     */
    private val stepsLastGoal: Flow<StepGoal?> = flow {
        emitAll(
            stepsPersistentService
                .getLatestGoalForSteps()
        )
    }

    /**
     * Same deferral as for steps, applied to the activity minutes goal.
     */
    private val activityMinutesLastGoal: Flow<ActivityMinutesGoal?> = flow {
        emitAll(
            activityMinutesPersistentService
                .getLatestGoalForActivityMinutes()
        )
    }

    // Falls back to a default goal when none has been stored yet
    val state: Flow<HealthInfoSettingsProps> =
        when (argumentSettingsRule) {
            HealthSettingsRule.STEPS_RULE ->
                stepsLastGoal.map {
                    HealthInfoSettingsProps.StepsHealthInfoSettingsProps(
                        lastGoal = it?.stepGoal ?: UsageViewModel.DEFAULT_STEPS_GOAL,
                        setData = { goal ->
                            viewModelScope.launch {
                                // Blank text writes nothing. Other text goes through toLong, so
                                // "8000" stores StepGoal(8000), while text such as "12.5" makes
                                // toLong throw inside the launched coroutine.
                                if (goal.isNotEmpty()) {
                                    stepsPersistentService.setGoalForSteps(
                                        StepGoal(
                                            goal.toLong()
                                        )
                                    )
                                }
                            }
                        }
                    )
                }

            HealthSettingsRule.ACTIVITY_MINUTES_RULE ->
                activityMinutesLastGoal.map {
                    HealthInfoSettingsProps.ActivityMinutesSettingsProps(
                        lastGoal = it?.activityMinutesGoal
                            ?: UsageViewModel.DEFAULT_ACTIVITY_MINUTES_GOAL,
                        setData = { goal ->
                            viewModelScope.launch {
                                // Same rule as for steps: "30" stores ActivityMinutesGoal(30), and
                                // empty text is skipped.
                                if (goal.isNotEmpty()) {
                                    activityMinutesPersistentService.setGoalForActivityMinutes(
                                        ActivityMinutesGoal(
                                            goal.toLong()
                                        )
                                    )
                                }
                            }
                        }
                    )
                }

            else -> flowOf(HealthInfoSettingsProps.EmptyHealthInfoSettingProps)
        }

    /**
     * Declared below state because property initializers run top to bottom; placed earlier,
     * produce would receive state before it is assigned.
     */
    val connectionAwareState: StateFlow<ConnectionAwareState<HealthInfoSettingsProps>> =
        connectionAwareStateProducerFactory.create(viewModelScope)
            .produce(state)

    /**
     * Both hooks are empty, so this view model registers nothing here; its data arrives only
     * through the flows above.
     */
    override fun registerObservers() {
    }

    override fun unregisterObservers() {
    }
}
