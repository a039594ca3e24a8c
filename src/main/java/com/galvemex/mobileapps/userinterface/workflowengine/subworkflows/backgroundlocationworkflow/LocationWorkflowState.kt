/*
 * Holds the location workflow's current step and maps each incoming event to commands for the
 * manager to run. handleEvent is the only way to change state: INIT moves to ASK_PERMISSION on
 * Start, ASK_PERMISSION ends in FINALIZED on a permission result or Later, and FINALIZED ignores
 * everything.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.backgroundlocationworkflow

import com.galvemex.mobileapps.userinterface.workflowengine.StateType
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.NavigationDirection

class LocationWorkflowState : StateType<LocationWorkflowState.Event, LocationWorkflowState.Command> {

    private val initialState = State.INIT

    var state = initialState
        private set

    /**
     * An event not handled by the current state returns an empty list and leaves state unchanged.
     * Example: PreviousButtonClicked in ASK_PERMISSION returns ShowPreviousWorkflow but stays in
     * ASK_PERMISSION, so returning to this workflow can show the screen again.
     */
    override fun handleEvent(event: Event): Collection<Command> {
        when (state) {
            State.INIT -> {
                return when (event) {
                    is Event.Start -> {
                        state = State.ASK_PERMISSION
                        listOf(Command.UpdateScreen(NavigationDirection.FORWARD))
                    }
                    else -> listOf()
                }
            }
            State.ASK_PERMISSION -> {
                return when (event) {
                    is Event.PermissionRequestResult -> {
                        state = State.FINALIZED
                        listOf(Command.FinishWorkflow)
                    }
                    is Event.PreviousButtonClicked -> listOf(Command.ShowPreviousWorkflow)
                    is Event.LaterButtonClicked -> {
                        state = State.FINALIZED
                        listOf(Command.FinishWorkflow)
                    }
                    else -> listOf()
                }
            }
            // Every event here, of any kind, finalizes and finishes.
            State.PERMISSION_DENIED_ERROR -> {
                state = State.FINALIZED
                return listOf(Command.FinishWorkflow)
            }
            State.FINALIZED -> {
                return listOf()
            }
        }
    }

    sealed class Event {
        object Start : Event()
        /**
         * The transition does not read isGranted; granted and denied results both finish.
         */
        class PermissionRequestResult(val isGranted: Boolean) : Event()
        object LaterButtonClicked : Event()
        object PreviousButtonClicked : Event()
    }

    sealed class Command {
        object FinishWorkflow : Command()
        class UpdateScreen(val navigationDirection: NavigationDirection) : Command()
        object ShowPreviousWorkflow : Command()
    }

    enum class State {
        INIT, ASK_PERMISSION, PERMISSION_DENIED_ERROR, FINALIZED
    }
}
