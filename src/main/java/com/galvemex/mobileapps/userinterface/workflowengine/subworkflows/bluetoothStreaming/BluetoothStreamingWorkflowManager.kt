/*
 * Drives the Bluetooth streaming sub-workflow by turning button clicks into events for a
 * BluetoothStreamingWorkflowState and acting on the commands it returns. start stores the finish
 * and previous-workflow callbacks, optionally swaps in a fresh state, then shows the screen for
 * the current step. Click handlers pass events through executeEvent, which either redraws through
 * updateScreen or calls finish. canStart, updateScreen and executeEvent all read the one state
 * object, so a reset returns all of them to Init. Entry is gated on the pairing workflow manager
 * reporting it is finished.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.bluetoothStreaming

import com.galvemex.mobileapps.userinterface.workflowengine.SubWorkflowManagerBase
import com.galvemex.mobileapps.userinterface.workflowengine.SubWorkflowType
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.NavigationDirection
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreen
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreenControllable
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.PairingWorkflowManager

import javax.inject.Inject
import javax.inject.Singleton

/**
 * This class is responsible for navigation within the bluetooth streaming workflow.
 * */
@Singleton
class BluetoothStreamingWorkflowManager @Inject constructor(
    private val screenController: WorkflowScreenControllable,
    private val pairingWorkflowManager: PairingWorkflowManager,
    ) : SubWorkflowManagerBase(screenController) {

    /**
     * Holds the current step; resetWorkflow replaces the whole object because its state setter is
     * private and cannot be set back to Init.
     */
    private var workflowState = BluetoothStreamingWorkflowState()

    /**
     * Without reset the previous step persists, so a restart after SeeInstructionsClicked reopens
     * the instructions screen rather than the first one.
     */
    override fun start(reset: Boolean, onFinish: () -> Unit, onPreviousWorkflowRequested: () -> Unit, onSubWorkflowRequested: (subWorkflowType: SubWorkflowType, reset: Boolean, navigationDirection: NavigationDirection) -> Unit, initialNavigationDirection: NavigationDirection) {
        setOnFinish(onFinish)
        setOnPreviousWorkflowRequested(onPreviousWorkflowRequested)
        // The reset must happen before updateScreen so the screen shown matches Init and not the
        // stale step.
        if (reset) resetWorkflow()
        updateScreen(navigationDirection = initialNavigationDirection)
    }

    override suspend fun canStart(): Boolean {
        // Only starts once the pairing workflow has finished and this workflow is not finalized yet.
        return pairingWorkflowManager.isFinished && !isFinalized()
    }

    /**
     * The smart cast is not needed here; the check holds only after LaterClicked has been handled.
     */
    private fun isFinalized(): Boolean = workflowState.state is BluetoothStreamingWorkflowState.State.Finalized

    /**
     * Maps each state to at most one screen, passing the delay and direction through unchanged.
     */
    override fun updateScreen(delayInSeconds: Int, navigationDirection: NavigationDirection) {
        when (workflowState.state) {
            BluetoothStreamingWorkflowState.State.Init -> {
                screenController.showScreen(
                    screen = WorkflowScreen.BLUETOOTH_STREAMING,
                    delayInSeconds = delayInSeconds,
                    navigationDirection = navigationDirection
                )
            }
            BluetoothStreamingWorkflowState.State.ShowInstructions -> {
                screenController.showScreen(
                    screen = WorkflowScreen.BLUETOOTH_STREAMING_INSTRUCTIONS,
                    delayInSeconds = delayInSeconds,
                    navigationDirection = navigationDirection
                )
            }
            // Reached only after LaterClicked, whose Finish command has already been run through
            // finish, so no screen is shown.
            BluetoothStreamingWorkflowState.State.Finalized -> {
                // do nothing
            }
        }
    }

    override fun resetWorkflow() {
        workflowState = BluetoothStreamingWorkflowState()
    }

    fun onSeeInstructionClicked() {
        executeEvent(BluetoothStreamingWorkflowState.Event.SeeInstructionsClicked)
    }

    fun onLaterClicked() {
        executeEvent(BluetoothStreamingWorkflowState.Event.LaterClicked)
    }

    /**
     * Commands run in list order. For example, SeeInstructionsClicked in Init yields one
     * UpdateScreen with delay 0 and FORWARD, which shows BLUETOOTH_STREAMING_INSTRUCTIONS at once.
     * An empty list, as from a repeat click or any click after Finalized, does nothing.
     */
    private fun executeEvent(event: BluetoothStreamingWorkflowState.Event) {
        workflowState.handleEvent(event).forEach { command ->
            when (command) {
                is BluetoothStreamingWorkflowState.Command.UpdateScreen -> updateScreen(delayInSeconds = command.delaySeconds, navigationDirection = command.navigationDirection)
                BluetoothStreamingWorkflowState.Command.Finish -> finish()
            }

        }
    }
}
