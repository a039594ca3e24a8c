/*
 * Runs onboarding as a chain of sub-workflows kept in a subclass-supplied LinkedHashMap, whose
 * insertion order sets each step's neighbours. startOnboarding, unpairAndRestartOnboarding and
 * useDemoMode prepare state and then reach startSubWorkflow, which runs on the main dispatcher and
 * gives the chosen manager callbacks to go forward, go back or jump to any type. A missing
 * neighbour or a missing type ends the flow through finishWorkflow, which picks its exit from
 * demoModeSelected and the paired-device state. currentActiveWorkflow and demoModeSelected are
 * shared by all these paths.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.onboardingmanagers

import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.analytics.impl.Event
import com.galvemex.mobileapps.application.DemoService
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager
import com.galvemex.mobileapps.userinterface.workflowengine.SubWorkflowManager
import com.galvemex.mobileapps.userinterface.workflowengine.SubWorkflowType
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.NavigationDirection
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreen
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreenControllable
import com.galvemex.mobileapps.userinterface.workflowengine.services.WorkflowService
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.PairingWorkflowManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/*
  Arguments for the onboarding workflow manager base
 */
abstract class OnboardingWorkflowManagerBase(
    private val screenControllable: WorkflowScreenControllable,
    private val workflowService: WorkflowService,
    private val demoService: DemoService,
    private val analyticsLogger: AnalyticsLogger,
    private val activityManager: ActivityManager
) {

    /*
    Provides an instance of each of the subworkflow managers required to perform the onboarding workflow
     */
    protected abstract var subworkflowManagers: LinkedHashMap<SubWorkflowType, SubWorkflowManager>
    /**
     * Every restart through queryPairedDevicesAndStart begins here, and currentActiveWorkflow
     * otherwise changes only when a sub-workflow passes canStart.
     */
    private var initialStep = SubWorkflowType.WELCOME_WORKFLOW
    private var currentActiveWorkflow = initialStep

    /**
     * Set by useDemoMode and cleared by queryPairedDevicesAndStart; finishWorkflow checks it
     * first, so it overrides the paired-device branches.
     */
    var demoModeSelected = false

    /**
     *  Zeus App specific function to start the onboarding workflow.
     */
    fun startOnboarding() {
        // The configuration is started before the query so that the paired-devices callback can
        // adjust it.
        workflowService.start(OnboardingConfiguration.WITH_NEW_DEVICES)

        queryPairedDevicesAndStart()
    }

    /**
     * Starts the onboarding process from the start and removes all previous pairings.
     */
    fun unpairAndRestartOnboarding() {
        analyticsLogger.logEvent(Event.removeDevices, null)

        workflowService.start(OnboardingConfiguration.WITH_NEW_DEVICES)
        // Sub-workflows are reset before pairings are removed, and the restart runs only inside
        // the removal callback; if the pairing key holds no PairingWorkflowManager, the safe cast
        // gives null and no restart is triggered.
        resetWorkflow()

        (subworkflowManagers[SubWorkflowType.PAIRING_WORKFLOW] as? PairingWorkflowManager)
                ?.removePreviousPairings { queryPairedDevicesAndStart() }
    }

    private fun resetWorkflow() {
        subworkflowManagers.forEach {
            it.value.resetWorkflow()
        }
    }

    private fun queryPairedDevicesAndStart() {
        // The first step starts only inside this callback, while the flag below is cleared as soon
        // as the query is issued.
        workflowService.queryHasPairedDevices { hasPairedDevices ->
            // If any previously paired devices have been detected, enable the second onboarding workflow configuration
            if (hasPairedDevices) {
                workflowService.onPairedDevicesUseCaseDetected()
            }

            // The flow always starts again from initialStep with reset requested.
            currentActiveWorkflow = initialStep
            startSubWorkflow(currentActiveWorkflow, true)
        }
        demoModeSelected = false
    }

    /*
     Zeus App specific function that is called when the onboarding is finished (or canceled) in demo mode.
     */
    fun finishWorkflowInDemoMode() {
        // Each sub-workflow is reset before leaving, so a later start begins from a clean state.
        subworkflowManagers.forEach {
            it.value.resetWorkflow()
        }

        screenControllable.showScreen(WorkflowScreen.REMOTE_CONTROL_SCREEN, 0, navigationDirection = NavigationDirection.FORWARD)
    }

    /*
     Zeus App specific function that starts the onboarding flow with demo mode
     */
    fun useDemoMode() {
        // ensure onboarding workflow is in reset state before starting
        resetWorkflow()

        // Demo mode begins at APP_MODE_WORKFLOW without reset; steps placed before it in map order
        // can still be reached through the previous callback.
        demoService.setIsEnabledAsync(true)
        demoModeSelected = true
        startSubWorkflow(SubWorkflowType.APP_MODE_WORKFLOW, false)
    }

    /**
     * Three exits: demo mode, no paired devices (the current activity is closed), or paired
     * devices (the service is stopped and the remote control screen is rebuilt).
     */
    private fun finishWorkflow() {
        if (demoModeSelected) {
            finishWorkflowInDemoMode()
        } else if (!workflowService.hasPairedDevices) {
            activityManager.currentActivity.finish()
        } else {
            workflowService.stop()
            screenControllable.showScreen(WorkflowScreen.REMOTE_CONTROL_SCREEN, 0, navigationDirection = NavigationDirection.BACKWARDS, fromScratch = true)
        }
    }

    private fun startSubWorkflow(subWorkflowType: SubWorkflowType, shouldResetWorkflow: Boolean, navigationDirection: NavigationDirection = NavigationDirection.FORWARD) {

        // Main.immediate runs the block at once when already on the main thread, so nested calls
        // from callbacks do not wait for a later dispatch.
        GlobalScope.launch(Dispatchers.Main.immediate) {

            // Lets a sub-workflow jump to any type, not only to its neighbours.
            val startFunction: StartFunction = { nextSubWorkflowType, shouldResetWorkflow, navigationDirection ->
                startSubWorkflow(nextSubWorkflowType, shouldResetWorkflow, navigationDirection)
            }

            val nextSubWorkflowType = getNextSubWorkflowType(subWorkflowType)

            val previousSubWorkflowType = getPreviousSubWorkflowType(subWorkflowType)

            // Forward moves keep the caller's reset flag, while backward moves below always pass
            // false.
            val nextFunction: () -> Unit = {
                if (nextSubWorkflowType == null) {
                    finishWorkflow()
                } else {
                    startSubWorkflow(nextSubWorkflowType, shouldResetWorkflow, NavigationDirection.FORWARD)
                }
            }

            val previousFunction: () -> Unit = {
                if (previousSubWorkflowType == null) {
                    finishWorkflow()
                } else {
                    startSubWorkflow(previousSubWorkflowType, false, NavigationDirection.BACKWARDS)
                }
            }

            // A type that is not in the map ends the whole flow instead of being skipped.
            if (!subworkflowManagers.any { it.key == subWorkflowType }) {
                finishWorkflow()
                return@launch
            }

            val subWorkflow = subworkflowManagers.entries.firstOrNull { it.key == subWorkflowType }

            if (subWorkflow == null) {
                finishWorkflow()
            } else {
                // When a step cannot start, the flow skips it in the direction of travel; with
                // [WELCOME, PAIRING, APP_MODE], a forward start of a blocked PAIRING goes on to
                // APP_MODE, and a blocked last step finishes the flow.
                if (subWorkflow.value.canStart()) {
                    currentActiveWorkflow = subWorkflowType
                    subWorkflow.value.start(shouldResetWorkflow, nextFunction, previousFunction, startFunction, navigationDirection)
                } else {
                    if (navigationDirection == NavigationDirection.FORWARD && nextSubWorkflowType != null) {
                        startSubWorkflow(nextSubWorkflowType, shouldResetWorkflow, navigationDirection)
                    } else if (navigationDirection == NavigationDirection.BACKWARDS && previousSubWorkflowType != null) {
                        startSubWorkflow(previousSubWorkflowType, shouldResetWorkflow, navigationDirection)
                    } else {
                        finishWorkflow()
                    }
                }
            }
        }
    }

    private fun getNextSubWorkflowType(subWorkflowType: SubWorkflowType?): SubWorkflowType? {

        return subWorkflowType?.let {
            // indexOfFirst gives -1 for an absent type, so the +1 yields 0, which the > 0 check
            // turns into null; for index 1 of 3 entries this gives 2, the third key, and for the
            // last index it gives 3, which is out of range and returns null.
            val indexedNextSubWorkflowType = subworkflowManagers.toList().indexOfFirst {
                it.first == subWorkflowType
            } + 1

            if (indexedNextSubWorkflowType > 0 && indexedNextSubWorkflowType < subworkflowManagers.size) {
                subworkflowManagers.toList()[indexedNextSubWorkflowType].first
            } else {
                null
            }

        }

    }

    private fun getPreviousSubWorkflowType(subWorkflowType: SubWorkflowType?): SubWorkflowType? {

        return subWorkflowType?.let {

            // The first entry gives -1 and an absent type gives -2, and both fail the >= 0 check
            // and return null, so going back from the first step finishes the flow.
            val indexedPreviousSubWorkflowType = subworkflowManagers.toList().indexOfFirst {
                it.first == subWorkflowType
            } - 1

            if (indexedPreviousSubWorkflowType >= 0 && indexedPreviousSubWorkflowType < subworkflowManagers.size) {
                subworkflowManagers.toList()[indexedPreviousSubWorkflowType].first
            } else {
                null
            }
        }

    }
}
