/*
 * Runs the pairing workflow as an event-driven state machine: each incoming Event is handled
 * according to the current State, which may move to another State and returns the Commands the
 * caller should carry out. handleEvent dispatches on the current State to one handler per State.
 * Turning Bluetooth off resets most States to Initialization, after which only a new
 * WorkflowStarted moves forward again. The pairing-result logic in getPairingCommands is shared by
 * the discovered-devices and pairing States, so a result can end the workflow from either one.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow

import com.galvemex.mobileapps.audiologicalcore.SideCollection
import com.galvemex.mobileapps.hdpairing.FittingDevicesInfo
import com.galvemex.mobileapps.userinterface.workflowengine.StateType
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.NavigationDirection
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.pairing.DevicePairingState
import kotlin.time.Duration

/**
 * pairingCompleteScreenDelay is used only when both sides pair successfully, as the delay of the
 * screen update that follows.
 */
internal class PairingWorkflowState(
    private val pairingCompleteScreenDelay: Duration
) : StateType<PairingWorkflowState.Event, PairingWorkflowState.Command> {

    /**
     * This is the only mutable workflow state; handlers reassign it before returning their
     * commands, and callers can read it but not set it.
     */
    var state: State = State.Initialization
        private set

    internal sealed class State {
        object Initialization : State()
        object PairingInstructions : State()
        object Searching : State()
        object DisplayDiscoveredDevices : State()
        /**
         * Keeps the latest pairing result so it can be replayed when the app returns to the
         * foreground; it stays null until the first PairingStateReceived arrives in this State.
         */
        class Pairing(var pairingState: SideCollection<DevicePairingState>? = null) : State()
        object ConnectionLost : State()
        object PairingSuccessful : State()
        object Finalized : State()
    }

    internal sealed class Event {
        object WorkflowStarted : Event()
        object PreviousButtonClicked : Event()
        object NextButtonClicked : Event()
        class BluetoothStateChanged(val enabled: Boolean) : Event()
        object AppInBackground : Event()
        object AppInForeground : Event()
        class DiscoveredDevicesListChanged(val count: Int) : Event()
        class DeviceButtonPushed(val deviceHandleId: Int) : Event()
        object PairingWindowExceeded : Event()
        class DevicesSetSelected(val devicesInfo: FittingDevicesInfo) : Event()
        class PairingStateReceived(val pairingState: SideCollection<DevicePairingState>) : Event()
        object RetryButtonClicked : Event()
        object ConnectedScreenFinished : Event()
        object AllDiscoveredDevicesDisappeared : Event()
    }

    internal sealed class Command {
        object ShowPreviousWorkflow : Command()
        class UpdateScreen(val delaySeconds: Int, val navigationDirection: NavigationDirection) :
            Command()

        object StartDiscovery : Command()
        object StopDiscovery : Command()
        object ClearExistingPairings : Command()
        object ReloadDiscoveredDevices : Command()
        class HighlightDevicesSet(val deviceHandleId: Int) : Command()
        class PairDevicesSet(val devicesInfo: FittingDevicesInfo) : Command()
        class UpdatePairingStatus(val pairingState: SideCollection<DevicePairingState>) : Command()
        object FinalizePairing : Command()
        object StartEnableBluetoothWorkflow : Command()
        object FinishWorkflow : Command()
    }

    /**
     * Finalized swallows every event, so once the workflow has finished no further commands are
     * produced.
     */
    override fun handleEvent(event: Event): Collection<Command> {
        return when (state) {
            is State.Initialization -> handleEventInInitialization(event)
            is State.PairingInstructions -> handleEventInPairingInstructionState(event)
            is State.Searching -> handleEventInSearchingState(event)
            is State.DisplayDiscoveredDevices -> handleEventInDiscoveredDevicesState(event)
            is State.Pairing -> handleEventInPairingState(event)
            is State.ConnectionLost -> handleEventInConnectionLostState(event)
            is State.PairingSuccessful -> handlePairingSuccessfulEvent(event)
            is State.Finalized -> emptyList()
        }
    }

    /**
     * Leaves through either the end of the connected screen or a return to the foreground, so a
     * delayed screen change missed while backgrounded still finishes the workflow.
     */
    private fun handlePairingSuccessfulEvent(event: Event): Collection<Command> {
        return if (event is Event.ConnectedScreenFinished || event is Event.AppInForeground) {
            state = State.Finalized
            listOf(Command.FinishWorkflow)
        } else {
            emptyList()
        }
    }

    /**
     * Only WorkflowStarted leaves Initialization; every other event, including Bluetooth changes,
     * is ignored here.
     */
    private fun handleEventInInitialization(event: Event): Collection<Command> {
        return when (event) {
            is Event.WorkflowStarted -> {
                state = State.PairingInstructions
                listOf(Command.UpdateScreen(0, NavigationDirection.FORWARD))
            }
            else -> {
                emptyList()
            }
        }
    }

    private fun handleEventInPairingInstructionState(event: Event): Collection<Command> {
        return when (event) {
            is Event.NextButtonClicked -> {
                state = State.Searching
                listOf(
                    Command.UpdateScreen(0, NavigationDirection.FORWARD),
                    Command.ClearExistingPairings,
                    Command.StartDiscovery
                )
            }
            is Event.PreviousButtonClicked -> {
                // Going back leaves this workflow, so discovery is stopped as well, even though it
                // is not started until Next is clicked.
                state = State.Initialization
                listOf(Command.ShowPreviousWorkflow, Command.StopDiscovery)
            }
            is Event.BluetoothStateChanged -> {
                // Only a disable is acted on; re-enabling is ignored because the workflow already
                // starts from Bluetooth being on.
                if (event.enabled) {
                    emptyList()
                } else {
                    state = State.Initialization
                    listOf(Command.StartEnableBluetoothWorkflow)
                }
            }
            else -> {
                emptyList()
            }
        }
    }

    private fun handleEventInSearchingState(event: Event): Collection<Command> {
        return when (event) {
            is Event.DiscoveredDevicesListChanged -> {
                // An empty list keeps the search screen showing; only a positive count moves on to
                // the device list.
                if (event.count > 0) {
                    state = State.DisplayDiscoveredDevices
                    listOf(
                        Command.UpdateScreen(0, NavigationDirection.FORWARD),
                        Command.ReloadDiscoveredDevices
                    )
                } else {
                    emptyList()
                }
            }
            is Event.PreviousButtonClicked -> {
                state = State.PairingInstructions
                listOf(Command.UpdateScreen(0, NavigationDirection.BACKWARDS), Command.StopDiscovery)
            }
            is Event.AppInBackground -> {
                listOf(Command.StopDiscovery)
            }
            is Event.AppInForeground -> {
                // Restarts the discovery that AppInBackground stopped and refreshes the list,
                // without changing State.
                listOf(Command.StartDiscovery, Command.ReloadDiscoveredDevices)
            }
            is Event.DevicesSetSelected -> {
                // Starts with no pairing result yet, so a foreground event before the first
                // PairingStateReceived produces nothing.
                state = State.Pairing()
                listOf(
                    Command.UpdateScreen(0, NavigationDirection.FORWARD),
                    Command.StopDiscovery,
                    Command.PairDevicesSet(event.devicesInfo)
                )
            }
            is Event.BluetoothStateChanged -> {
                if (event.enabled) {
                    emptyList()
                } else {
                    state = State.Initialization
                    listOf(Command.StopDiscovery, Command.StartEnableBluetoothWorkflow)
                }
            }
            is Event.PairingStateReceived -> {
                // A pairing result arriving while still searching is not shown; leftover pairings
                // are cleared instead.
                listOf(Command.ClearExistingPairings)
            }
            is Event.PairingWindowExceeded -> {
                // The pairing window ran out before a device set was chosen, so this ends in the
                // same retry screen as a failed pairing.
                state = State.ConnectionLost
                listOf(
                    Command.StopDiscovery,
                    Command.UpdateScreen(0, NavigationDirection.BACKWARDS)
                )
            }
            else -> {
                emptyList()
            }
        }
    }

    /**
     * Unlike Searching, this State leaves on AppInBackground and goes back to Searching; a later
     * foreground event is then handled by the Searching handler.
     */
    private fun handleEventInDiscoveredDevicesState(event: Event): Collection<Command> {
        return when (event) {
            is Event.AppInBackground -> {
                state = State.Searching
                listOf(Command.StopDiscovery, Command.UpdateScreen(0, NavigationDirection.BACKWARDS))
            }
            is Event.AppInForeground -> {
                listOf(Command.StartDiscovery, Command.ReloadDiscoveredDevices)
            }
            is Event.DiscoveredDevicesListChanged -> {
                // For example, a count of 3 only reloads the list, 0 returns to the search screen,
                // and a negative count is ignored.
                when {
                    event.count > 0 -> listOf(Command.ReloadDiscoveredDevices)
                    event.count == 0 -> {
                        state = State.Searching
                        listOf(
                            Command.UpdateScreen(
                                0,
                                NavigationDirection.BACKWARDS
                            )
                        )
                    }
                    else -> emptyList()
                }
            }
            is Event.PreviousButtonClicked -> {
                state = State.PairingInstructions
                listOf(Command.StopDiscovery, Command.UpdateScreen(0, NavigationDirection.BACKWARDS))
            }
            is Event.AllDiscoveredDevicesDisappeared -> {
                // Same outcome as a count of zero, but with no reload of the list.
                state = State.Searching
                listOf(Command.UpdateScreen(0, NavigationDirection.BACKWARDS))
            }
            is Event.DeviceButtonPushed -> {
                listOf(Command.HighlightDevicesSet(event.deviceHandleId))
            }
            is Event.DevicesSetSelected -> {
                state = State.Pairing()
                listOf(
                    Command.UpdateScreen(0, NavigationDirection.FORWARD),
                    Command.StopDiscovery,
                    Command.PairDevicesSet(event.devicesInfo)
                )
            }
            is Event.BluetoothStateChanged -> {
                if (event.enabled) {
                    emptyList()
                } else {
                    state = State.Initialization
                    listOf(Command.StopDiscovery, Command.StartEnableBluetoothWorkflow)
                }
            }
            is Event.PairingStateReceived -> {
                // The result may move the workflow straight to PairingSuccessful or ConnectionLost
                // without passing through the Pairing State.
                getPairingCommands(event.pairingState)
            }
            else -> {
                emptyList()
            }
        }
    }

    /**
     * Only pairing results, foreground returns and Bluetooth shutdown are handled; navigation
     * buttons are ignored while pairing runs. On foreground, the stored result is fed through
     * getPairingCommands again, which can complete the transition missed while in the background.
     */
    private fun handleEventInPairingState(event: Event): Collection<Command> {
        return when (event) {
            is Event.PairingStateReceived -> {
                // Stores the result first; getPairingCommands may then replace this State with
                // PairingSuccessful or ConnectionLost.
                state = State.Pairing(event.pairingState)
                getPairingCommands(event.pairingState)
            }
            is Event.AppInForeground -> {
                (state as State.Pairing).pairingState?.let { pairingState ->
                    getPairingCommands(pairingState)
                }
                    ?: emptyList()
            }
            is Event.BluetoothStateChanged -> {
                if (event.enabled) {
                    emptyList()
                } else {
                    state = State.Initialization
                    listOf(Command.StopDiscovery, Command.StartEnableBluetoothWorkflow)
                }
            }
            else -> {
                emptyList()
            }
        }
    }

    // Derives the commands from the combined pairing state of both sides.
    private fun getPairingCommands(pairingState: SideCollection<DevicePairingState>): Collection<Command> {
        // Sides with no state are dropped, so a single reported side decides the outcome. If every
        // side is null, the list is empty, all returns true, and only a status update is sent.
        val set = pairingState.filterNotNull()
        return when {
            // The order of the checks matters: "all" cases are tested before "any" cases, so a
            // mixed result never counts as complete.
            set.all { it is DevicePairingState.Pairing } -> {
                listOf(Command.UpdatePairingStatus(pairingState))
            }
            // The whole delay is truncated to seconds, so a delay of 2.5 s becomes a screen update
            // delay of 2.
            set.all { it is DevicePairingState.PairedSuccessfully } -> {
                state = State.PairingSuccessful
                listOf(
                    Command.UpdatePairingStatus(pairingState),
                    Command.UpdateScreen(pairingCompleteScreenDelay.inWholeSeconds.toInt(), NavigationDirection.FORWARD),
                    Command.FinalizePairing
                )
            }
            // While at least one side is still pairing, the screen only shows progress and no
            // final decision is made. For example, left paired and right still pairing reaches
            // this branch, and the State stays unchanged.
            set.any { it is DevicePairingState.Pairing } -> {
                when {
                    // The failed and successful checks send the same command and differ only in
                    // which mixed result they catch; any other mix produces no command.
                    set.any { it is DevicePairingState.PairingFailed } -> {
                        listOf(Command.UpdatePairingStatus(pairingState))
                    }
                    set.any { it is DevicePairingState.PairedSuccessfully } -> {
                        listOf(Command.UpdatePairingStatus(pairingState))
                    }
                    else -> emptyList()
                }
            }
            // This is reached only when no side is still pairing and not all sides succeeded. For
            // example, left paired and right failed moves to ConnectionLost and also finalizes
            // pairing.
            set.any { it is DevicePairingState.PairingFailed } -> {
                state = State.ConnectionLost
                listOf(Command.UpdatePairingStatus(pairingState), Command.FinalizePairing)
            }
            else -> emptyList()
        }
    }

    /**
     * Retry restarts the search from scratch by clearing pairings before discovery starts again;
     * all other events are ignored apart from Next.
     */
    private fun handleEventInConnectionLostState(event: Event): Collection<Command> {
        return when (event) {
            is Event.RetryButtonClicked -> {
                state = State.Searching
                listOf(
                    Command.UpdateScreen(0, NavigationDirection.FORWARD),
                    Command.ClearExistingPairings,
                    Command.StartDiscovery
                )
            }
            is Event.NextButtonClicked -> {
                // Next gives up on pairing and finishes the workflow through the same Finalized
                // State as a successful run.
                state = State.Finalized
                listOf(Command.FinishWorkflow)
            }
            else -> {
                listOf()
            }
        }
    }
}
