/*
 * Holds the Bluetooth streaming steps as a small state machine. handleEvent moves between Init,
 * ShowInstructions and Finalized and returns the commands that the caller must carry out. The
 * class never touches the screen itself.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.bluetoothStreaming

import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.NavigationDirection

internal class BluetoothStreamingWorkflowState {

    var state: State = State.Init
        private set

    /**
     * State is changed before the list is returned, so when the caller runs UpdateScreen,
     * updateScreen already reads the new state. Finalized is terminal: every event there returns
     * an empty list.
     */
    fun handleEvent(event: Event): List<Command> {
        return when (state) {
            State.Init -> when (event) {
                Event.LaterClicked -> {
                    state = State.Finalized
                    listOf(Command.Finish)
                }
                Event.SeeInstructionsClicked -> {
                    state = State.ShowInstructions
                    listOf(Command.UpdateScreen(delaySeconds = 0, navigationDirection = NavigationDirection.FORWARD))
                }
            }
            State.ShowInstructions -> when (event) {
                Event.LaterClicked -> {
                    state = State.Finalized
                    listOf(Command.Finish)
                }
                // The instructions are already showing, so there is no transition and no redraw.
                Event.SeeInstructionsClicked -> {
                    // do nothing
                    listOf()
                }
            }
            State.Finalized -> {
                listOf()
            }
        }
    }

    sealed class State {
        object Init : State()
        object ShowInstructions : State()
        object Finalized : State()
    }

    sealed class Event {
        object SeeInstructionsClicked: Event()
        object LaterClicked: Event()
    }

    sealed class Command {
        /**
         * delaySeconds is passed on as updateScreen's delayInSeconds; the state machine always
         * uses 0.
         */
        class UpdateScreen(val delaySeconds: Int, val navigationDirection: NavigationDirection) : Command()
        object Finish : Command()
    }
}
