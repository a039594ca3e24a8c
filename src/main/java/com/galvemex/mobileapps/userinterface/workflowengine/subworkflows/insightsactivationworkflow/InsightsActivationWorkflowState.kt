/*
 * Holds the activation workflow as a state machine without side effects: handleEvent takes an
 * event, updates state and activationError, and returns the commands the caller must carry out.
 * StartRequested moves Init to Activating, and WaitingForActivation then moves it to the
 * WaitingForActivation state. A result with a null error moves it to Activated, and a result with
 * an error moves it to Finalized. From Activated, NextButtonClick moves it to Finalized. Any event
 * not listed for the current state returns an empty list and leaves the state unchanged.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.insightsactivationworkflow

import com.galvemex.mobileapps.patientinsights.facade.Insights
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.NavigationDirection
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.insightsactivationworkflow.InsightsActivationWorkflowState.Command.Activate
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.insightsactivationworkflow.InsightsActivationWorkflowState.Command.FinishWorkflow
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.insightsactivationworkflow.InsightsActivationWorkflowState.Command.UpdateScreen
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.insightsactivationworkflow.InsightsActivationWorkflowState.Event.InsightsActivationResult
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.insightsactivationworkflow.InsightsActivationWorkflowState.Event.NextButtonClick
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.insightsactivationworkflow.InsightsActivationWorkflowState.Event.StartRequested
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.insightsactivationworkflow.InsightsActivationWorkflowState.Event.WaitingForActivation
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.insightsactivationworkflow.InsightsActivationWorkflowState.State.Init

class InsightsActivationWorkflowState {
    var state: State = Init
        private set
    /**
     * Error from the last activation result; null both before any result arrives and after a
     * successful one.
     */
    var activationError: Insights.InsightsActivationError? = null
        private set

    /**
     * Each branch assigns state before returning its commands, so a caller that reads state while
     * running them sees the new state.
     */
    fun handleEvent(event: Event): Collection<Command> = when (state) {
        Init ->
            when (event) {
                StartRequested -> {
                    state = State.Activating
                    listOf(Activate)
                }
                else -> emptyList()
            }
        State.Activating ->
            when (event) {
                WaitingForActivation -> {
                    state = State.WaitingForActivation
                    listOf(UpdateScreen(delaySeconds = 0, navigationDirection = NavigationDirection.FORWARD))
                }
                is InsightsActivationResult -> onActivationResult(event)
                else -> emptyList()
            }
        State.WaitingForActivation ->
            when (event) {
                is InsightsActivationResult -> onActivationResult(event)
                else -> emptyList()
            }
        is State.Activated ->
            when (event) {
                NextButtonClick -> {
                    state = State.Finalized
                    listOf(FinishWorkflow)
                }
                else -> emptyList()
            }
        // Terminal: only replacing this object leaves Finalized.
        State.Finalized -> emptyList()
    }

    /**
     * For example, InsightsActivationResult(null) gives Activated and UpdateScreen(0, FORWARD). A
     * non-null error gives Finalized and FinishWorkflow, and the error is kept in activationError.
     */
    private fun onActivationResult(event: InsightsActivationResult): List<Command> {
        activationError = event.error
        return if (event.error == null) {
            state = State.Activated
            listOf(UpdateScreen(delaySeconds = 0, navigationDirection = NavigationDirection.FORWARD))
        } else {
            state = State.Finalized
            listOf(FinishWorkflow)
        }
    }

    sealed class State {
        object Init : State()
        object Activating : State()
        object WaitingForActivation : State()
        object Activated : State()
        object Finalized : State()
    }

    sealed class Command {
        object FinishWorkflow : Command()
        object Activate : Command()
        /**
         * A class carrying data rather than an object, so callers match it with is.
         */
        class UpdateScreen(
            val delaySeconds: Int,
            val navigationDirection: NavigationDirection
        ) : Command()
    }

    sealed class Event {
        object StartRequested : Event()
        object NextButtonClick : Event()
        /**
         * No branch of handleEvent matches this event, so it always yields an empty list.
         */
        object PreviousButtonClick : Event()
        object WaitingForActivation : Event()
        class InsightsActivationResult(val error: Insights.InsightsActivationError?) : Event()
    }
}
