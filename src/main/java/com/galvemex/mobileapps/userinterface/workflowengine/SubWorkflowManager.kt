package com.galvemex.mobileapps.userinterface.workflowengine

import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.NavigationDirection

/**
 * Each start gives the sub-workflow three exits: onFinish, onPreviousWorkflowRequested and
 * onSubWorkflowRequested. Once one of them has been used, the other two must not be called.
 * SubWorkflowManagerBase.requestSubWorkflow passes its resetWorkflow flag as the Boolean of
 * onSubWorkflowRequested, so the requested sub-workflow can be started with that reset value.
 */
interface SubWorkflowManager {
    /**
     * Determines whether the sub-workflow can be started in the current state by the workflow parent.
     * This may depend on the current state of the sub-workflow.
     * A sub-workflow should NOT start if it is done or already finished.
     */
    suspend fun canStart(): Boolean

    /**
     * Executes the sub-workflow with the provided callbacks invoked by the sub-workflow on finish or cancellation.
     *
     * @param reset Defines whether the sub-workflow should reset any states. Should be set to false when you are navigating back to the sub-workflow.
     *
     * @property onFinish Invoked by the sub-workflow when finishing.
     * @property onSubWorkflowRequested Can be executed by the sub-workflow to change the current running.
     * Note! After starting a new sub-workflow with [onSubWorkflowRequested], you cannot execute the
     * original [onFinish] or [onPreviousWorkflowRequested] callbacks.
     * @property onPreviousWorkflowRequested Requests the sub-workflow to exit and navigate back to the previous workflow.
     * Note! After exiting the sub-workflow with [onPreviousWorkflowRequested], you cannot execute the
     * original [onFinish] or [onSubWorkflowRequested] callbacks.
     * @property initialNavigationDirection Determines whether a sub-workflow is opened from a forward
     * navigation or back navigation from its parent workflow.
     */
    fun start(
        reset: Boolean,
        onFinish: () -> Unit,
        onPreviousWorkflowRequested: () -> Unit,
        onSubWorkflowRequested: (SubWorkflowType, Boolean, NavigationDirection) -> Unit,
        initialNavigationDirection: NavigationDirection
    )

    /**
     * Resets the workflow.
     */
    fun resetWorkflow()

    /**
     * Updates the workflow and screen.
     */
    fun updateScreen(delayInSeconds: Int = 0, navigationDirection: NavigationDirection)
}
