/*
 * Drives the Insights activation step of the workflow engine by feeding events into an
 * InsightsActivationWorkflowState and carrying out the commands it returns. start or
 * startStandalone installs the callbacks, creates a fresh state and sends StartRequested. The
 * resulting Activate command launches a coroutine that sends WaitingForActivation, calls the
 * Insights facade and then sends the result. UpdateScreen commands are mapped to screens from the
 * current state, and FinishWorkflow hands control to the base class. Button clicks enter through
 * the same executeEvent path, so every transition is decided by the state object and this class
 * only performs the side effects.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.insightsactivationworkflow

import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.patientinsights.facade.Insights
import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobileapps.userinterface.InsightsActivationFailureEvent
import com.galvemex.mobileapps.userinterface.InsightsActivationSuccessEvent
import com.galvemex.mobileapps.userinterface.common.utility.ReusableCoroutineScopeProvider
import com.galvemex.mobileapps.userinterface.workflowengine.SubWorkflowManagerBase
import com.galvemex.mobileapps.userinterface.workflowengine.SubWorkflowType
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.NavigationDirection
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreen
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreenControllable
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.insightsactivationworkflow.InsightsActivationWorkflowState.Command.Activate
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.insightsactivationworkflow.InsightsActivationWorkflowState.Command.FinishWorkflow
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.insightsactivationworkflow.InsightsActivationWorkflowState.Command.UpdateScreen
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.insightsactivationworkflow.InsightsActivationWorkflowState.Event
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.insightsactivationworkflow.InsightsActivationWorkflowState.Event.InsightsActivationResult
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.insightsactivationworkflow.InsightsActivationWorkflowState.Event.NextButtonClick
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.insightsactivationworkflow.InsightsActivationWorkflowState.Event.PreviousButtonClick
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.insightsactivationworkflow.InsightsActivationWorkflowState.Event.StartRequested
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.insightsactivationworkflow.InsightsActivationWorkflowState.Event.WaitingForActivation
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.PairingWorkflowManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Singleton
class InsightsActivationWorkflowManager @Inject constructor(
    private val screenController: WorkflowScreenControllable,
    private val platformLogger: PlatformLogger,
    private val pairingWorkflowManager: PairingWorkflowManager,
    private val insights: Insights,
    private val analyticsLogger: AnalyticsLogger
) : SubWorkflowManagerBase(screenController) {
    /**
     * Created by start and resetWorkflow. Reading it before either has run throws, which is why
     * isFinalized checks isInitialized first.
     */
    private lateinit var workflowState: InsightsActivationWorkflowState
    private val tag = "InsightsActivationWorkflowManager"
    private val coroutineScopeProvider = ReusableCoroutineScopeProvider()

    /**
     * Start the [InsightsActivationWorkflowManager] as a standalone sub-workflow.
     * [onActivationResult] is notified with the activation error, or null on success, when the workflow finishes.
     */
    fun startStandalone(onActivationResult: (Insights.InsightsActivationError?) -> Unit) {
        isStandalone = true
        // The finish callback reads activationError when it runs, not now. So it reports the value
        // stored by the last InsightsActivationResult: null after success, or the facade's error
        // after failure.
        start(
            onFinish = { onActivationResult(workflowState.activationError) },
            onPreviousWorkflowRequested = {},
            onSubWorkflowRequested = { _, _, _ -> },
            initialNavigationDirection = NavigationDirection.FORWARD,
            reset = true
        )
    }

    override fun start(
        reset: Boolean,
        onFinish: () -> Unit,
        onPreviousWorkflowRequested: () -> Unit,
        onSubWorkflowRequested: (subWorkflowType: SubWorkflowType, shouldDisplayIntro: Boolean, initialNavigationDirection: NavigationDirection) -> Unit,
        initialNavigationDirection: NavigationDirection
    ) {
        this.onFinish = onFinish
        this.onPreviousWorkflowRequested = onPreviousWorkflowRequested
        this.onSubWorkflowRequested = onSubWorkflowRequested
        // A new state object on every start discards any earlier Finalized or mid-activation
        // state, so every start begins at Init. StartRequested then moves it to Activating and
        // returns Activate.
        workflowState = InsightsActivationWorkflowState()
        executeEvent(StartRequested)
    }

    /**
     * Ready only once pairing is finished and this workflow has not already reached Finalized.
     * Before the first start the state is uninitialized, which counts as not finalized.
     */
    override suspend fun canStart() = pairingWorkflowManager.isFinished && !isFinalized()

    private fun isFinalized() =
        this::workflowState.isInitialized && workflowState.state == InsightsActivationWorkflowState.State.Finalized

    override fun updateScreen(delayInSeconds: Int, navigationDirection: NavigationDirection) {
        // Only WaitingForActivation and Activated have screens. In Init, Activating or Finalized
        // the call returns without showing anything.
        val screen = when (workflowState.state) {
            InsightsActivationWorkflowState.State.WaitingForActivation -> WorkflowScreen.INSIGHTS_WAITING_FOR_ACTIVATION
            is InsightsActivationWorkflowState.State.Activated -> WorkflowScreen.INSIGHTS_ACTIVATION_INTRO
            else -> return // Do nothing
        }
        screenController.showScreen(
            screen, delayInSeconds, navigationDirection
        )
    }

    override fun resetWorkflow() {
        coroutineScopeProvider.reset()
        workflowState = InsightsActivationWorkflowState()
        isStandalone = false
    }

    private fun executeEvent(event: Event) {
        // Copies the field so the log line and handleEvent act on the same instance, even if start
        // or resetWorkflow replaces workflowState while this event runs.
        val workflowState = this.workflowState
        platformLogger.log(
            LogLevel.DEBUGGING, "$tag: executeEvent($event) at state: ${workflowState.state}"
        )
        val commands = workflowState.handleEvent(event)
        platformLogger.log(LogLevel.DEBUGGING, "$tag: received commands: $commands")
        // Commands run in the order the state returned them. The state has already moved, so an
        // UpdateScreen command makes updateScreen read the new state.
        commands.forEach { command ->
            when (command) {
                is UpdateScreen -> updateScreen(command.delaySeconds, command.navigationDirection)
                FinishWorkflow -> finish()
                Activate -> launchInsightsActivation()
            }
        }
    }

    /**
     * WaitingForActivation is sent first so the waiting screen shows while activateInsights
     * suspends. The result event then moves the state to Activated or Finalized. Both events run
     * on the coroutine, not on the caller of executeEvent.
     */
    private fun launchInsightsActivation(): Job =
        coroutineScopeProvider.coroutineScope.launch {
            executeEvent(WaitingForActivation)
            val activationError = activateInsights()
            executeEvent(InsightsActivationResult(activationError))
        }

    /**
     * Maps the facade call to a nullable error. On success it logs the success event and yields
     * null. An InsightsActivationException logs the failure event and yields its error; other
     * throwables are not caught here.
     */
    private suspend fun activateInsights(): Insights.InsightsActivationError? =
        try {
            insights.activateInsights()
            analyticsLogger.logEvent(InsightsActivationSuccessEvent)
            null
        } catch (insightsActivationException: Insights.InsightsActivationException) {
            analyticsLogger.logEvent(InsightsActivationFailureEvent)
            insightsActivationException.error
        }

    /**
     * Only the Activated state reacts to this event, by finishing the workflow; in other states
     * the click yields no commands.
     */
    fun onNextButtonClick() {
        executeEvent(NextButtonClick)
    }

    /**
     * No state of InsightsActivationWorkflowState handles PreviousButtonClick, so this call
     * produces no commands.
     */
    fun onPreviousButtonClick() {
        executeEvent(PreviousButtonClick)
    }
}
