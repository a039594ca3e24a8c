/*
 * Holds the location step as a state machine with no side effects. handleEvent reads the current
 * State and an Event, may move to a new State, and returns the Commands the manager must carry
 * out. Any event a state does not handle returns an empty list and leaves the state unchanged.
 * INIT branches on whether location services are on. The turn-on prompt leads to a waiting state,
 * whose result leads either to the permission prompt or to an error. The permission prompt ends in
 * FINALIZED or a denied error. Both error states step back to their prompt with BACKWARDS
 * navigation.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.locationworkflow

import com.galvemex.mobileapps.userinterface.workflowengine.StateType
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.NavigationDirection

/**
 * State class for LocationWorkflow
 */
internal class PairingLocationWorkflowState : StateType<PairingLocationWorkflowState.Event,
        PairingLocationWorkflowState.Command> {

    sealed class Event {
        object TurnOnLocationServicesButtonClick : Event()
        class PermissionRequestResult(val isGranted: Boolean) : Event()
        class LocationServicesTurnedOnResult(val isTurnedOn: Boolean) : Event()
        object TryAgainButtonClick : Event()
        object PreviousButtonClicked : Event()
        object DemoModeButtonClicked : Event()
    }

    sealed class Command {
        class UpdateScreen(val navigationDirection: NavigationDirection) : Command()
        object TurnOnLocationServices : Command()
        object ShowPreviousWorkflow : Command()
        object FinishWorkflow : Command()
        object SaveLocationPermissionGrantedState : Command()
    }

    /**
     * Only the prompt and error states have screens in the manager. TURNING_ON_LOCATION_SERVICES
     * keeps the previous screen while the enable result is awaited.
     */
    enum class State  {
        INIT,
        TURN_LOCATION_SERVICES_ON_PROMPT,
        TURNING_ON_LOCATION_SERVICES,
        LOCATION_PERMISSION_PROMPT,
        LOCATION_TURNED_OFF_ERROR,
        PERMISSION_DENIED_ERROR,
        FINALIZED
    }

    private val initialState = State.INIT

    /**
     * The manager reads this to choose a screen, so every branch sets it before returning
     * UpdateScreen.
     */
    var state: State = initialState

    /**
     * The when covers every State, so adding an enum value forces a new branch here.
     */
    override fun handleEvent(event: Event): Collection<Command> {
        return when (state) {
            PairingLocationWorkflowState.State.INIT -> {
                when (event) {
                    is Event.LocationServicesTurnedOnResult -> {
                        if (event.isTurnedOn) {
                            state = PairingLocationWorkflowState.State.LOCATION_PERMISSION_PROMPT
                            listOf(Command.UpdateScreen(NavigationDirection.FORWARD))
                        } else {
                            state = PairingLocationWorkflowState.State.TURN_LOCATION_SERVICES_ON_PROMPT
                            listOf(Command.UpdateScreen(NavigationDirection.FORWARD))
                        }
                    }
                    else -> listOf()
                }
            }
            PairingLocationWorkflowState.State.TURN_LOCATION_SERVICES_ON_PROMPT -> {
                when (event) {
                    is Event.TurnOnLocationServicesButtonClick -> {
                        // Moving to the waiting state is what lets the observer's next
                        // LocationServicesTurnedOnResult count. In the prompt state that event
                        // would be ignored.
                        state = PairingLocationWorkflowState.State.TURNING_ON_LOCATION_SERVICES
                        listOf(Command.TurnOnLocationServices)
                    }
                    is Event.PreviousButtonClicked -> listOf(Command.ShowPreviousWorkflow)
                    is Event.DemoModeButtonClicked -> listOf(Command.FinishWorkflow)
                    else -> listOf()
                }
            }
            PairingLocationWorkflowState.State.TURNING_ON_LOCATION_SERVICES -> {
                when (event) {
                    is Event.TurnOnLocationServicesButtonClick -> listOf(Command.TurnOnLocationServices)
                    is Event.PreviousButtonClicked -> listOf(Command.ShowPreviousWorkflow)
                    is Event.LocationServicesTurnedOnResult -> {
                        if (event.isTurnedOn) {
                            state = PairingLocationWorkflowState.State.LOCATION_PERMISSION_PROMPT
                            listOf(Command.UpdateScreen(NavigationDirection.FORWARD))
                        } else {
                            // Services reported off after the enable request leads to the error
                            // screen, not back to the prompt.
                            state = PairingLocationWorkflowState.State.LOCATION_TURNED_OFF_ERROR
                            listOf(Command.UpdateScreen(NavigationDirection.FORWARD))
                        }
                    }
                    else -> listOf()
                }
            }
            PairingLocationWorkflowState.State.LOCATION_PERMISSION_PROMPT -> {
                when (event) {
                    is Event.PermissionRequestResult -> {
                        if (event.isGranted) {
                            // FINALIZED ignores all later events, so a duplicate result cannot
                            // finish twice. Save is listed before Finish so the flag is stored
                            // first.
                            state = PairingLocationWorkflowState.State.FINALIZED
                            listOf(Command.SaveLocationPermissionGrantedState, Command.FinishWorkflow)
                        } else {
                            state = PairingLocationWorkflowState.State.PERMISSION_DENIED_ERROR
                            // A denial shows the error screen with BACKWARDS navigation.
                            listOf(Command.UpdateScreen(NavigationDirection.BACKWARDS))
                        }
                    }
                    is Event.PreviousButtonClicked -> listOf(Command.ShowPreviousWorkflow)
                    else -> listOf()
                }
            }
            PairingLocationWorkflowState.State.LOCATION_TURNED_OFF_ERROR -> {
                when (event) {
                    is Event.TryAgainButtonClick -> {
                        // Try again and Previous act the same here: both return to the turn-on
                        // prompt.
                        state = PairingLocationWorkflowState.State.TURN_LOCATION_SERVICES_ON_PROMPT
                        listOf(Command.UpdateScreen(NavigationDirection.BACKWARDS))
                    }
                    is Event.PreviousButtonClicked -> {
                        state = PairingLocationWorkflowState.State.TURN_LOCATION_SERVICES_ON_PROMPT
                        listOf(Command.UpdateScreen(NavigationDirection.BACKWARDS))
                    }
                    else -> listOf()
                }
            }
            PairingLocationWorkflowState.State.PERMISSION_DENIED_ERROR -> {
                when (event) {
                    is Event.TryAgainButtonClick -> {
                        // Try again and Previous both return to the permission prompt so the
                        // request can be made again.
                        state = PairingLocationWorkflowState.State.LOCATION_PERMISSION_PROMPT
                        listOf(Command.UpdateScreen(NavigationDirection.BACKWARDS))
                    }
                    is Event.PreviousButtonClicked -> {
                        state = PairingLocationWorkflowState.State.LOCATION_PERMISSION_PROMPT
                        listOf(Command.UpdateScreen(NavigationDirection.BACKWARDS))
                    }
                    else -> listOf()
                }
            }
            // below cases should never occur
            PairingLocationWorkflowState.State.FINALIZED -> listOf()
        }
    }
}
