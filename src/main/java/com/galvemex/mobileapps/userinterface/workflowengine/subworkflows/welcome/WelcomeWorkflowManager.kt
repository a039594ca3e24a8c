/*
 * Shows the welcome screen as a sub-workflow and records it as finished when the user moves on.
 * start wraps the caller's onFinish so that the finished flag is stored before the caller
 * continues, and onNextButtonClick stores the flag and then fires that wrapped callback. canStart
 * combines the stored flags, the paired-device check and the introduction workflow's privacy
 * check.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.welcome

import com.galvemex.mobileapps.userinterface.workflowengine.SubWorkflowManagerBase
import com.galvemex.mobileapps.userinterface.workflowengine.SubWorkflowType
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.NavigationDirection
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreen
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreenControllable
import com.galvemex.mobileapps.userinterface.workflowengine.services.WorkflowService
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.privacyworkflow.IntroductionWorkflowManager

class WelcomeWorkflowManager(
    private val screenController: WorkflowScreenControllable,
    private val workflowService: WorkflowService,
    private val introductionWorkflowManager: IntroductionWorkflowManager
) : SubWorkflowManagerBase(screenController) {
    override fun start(
        reset: Boolean,
        onFinish: () -> Unit,
        onPreviousWorkflowRequested: () -> Unit,
        onSubWorkflowRequested: (SubWorkflowType, Boolean, NavigationDirection) -> Unit,
        initialNavigationDirection: NavigationDirection,
    ) {
        if (reset) {
            resetWorkflow()
        }

        // The finished flag is stored before the caller's onFinish runs, so any follow-up check
        // sees this workflow as done.
        setOnFinish(
            {
                workflowService.storeWorkflowFinished(SubWorkflowType.WELCOME_WORKFLOW)
                onFinish()
            },
        )

        // Zero delay shows the screen at once, in the caller's chosen direction.
        updateScreen(0, initialNavigationDirection)
    }

    override suspend fun canStart(): Boolean {
        // Show the welcome screen if it wasn't finished yet and no device is paired,
        // or if the privacy policy was not accepted yet
        return !workflowService.isWorkflowFinished(SubWorkflowType.WELCOME_WORKFLOW) && !workflowService.hasPairedDevices ||
            !introductionWorkflowManager.isPrivacyPolicyAccepted()
    }

    override fun resetWorkflow() {
        // Nothing to reset
    }

    override fun updateScreen(
        delayInSeconds: Int,
        navigationDirection: NavigationDirection,
    ) {
        screenController.showScreen(
            WorkflowScreen.WELCOME,
            delayInSeconds,
            navigationDirection,
        )
    }

    fun onNextButtonClick() {
        workflowService.storeWorkflowFinished(SubWorkflowType.WELCOME_WORKFLOW)

        // The safe call means that if no finish callback was set by start, only the stored flag
        // changes.
        this.getOnFinish()?.invoke()
    }
}
