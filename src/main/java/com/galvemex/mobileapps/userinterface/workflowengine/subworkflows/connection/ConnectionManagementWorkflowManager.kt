/*
 * Runs a one-screen sub-workflow that shows the connection management screen and turns the
 * stay-connected setting on. canStart only allows the workflow when that setting has never been
 * chosen and the feature is available. start registers the caller's callbacks with the base class,
 * optionally resets, shows the screen and then writes the setting. onClickContinue ends the
 * workflow through the base class finish().
 */
package com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.connection

import com.galvemex.mobileapps.userinterface.features.FilterHDFeatures
import com.galvemex.mobileapps.userinterface.features.isStayConnectedFeatureAvailable
import com.galvemex.mobileapps.userinterface.settings.connection.StayConnectedState
import com.galvemex.mobileapps.userinterface.workflowengine.SubWorkflowManagerBase
import com.galvemex.mobileapps.userinterface.workflowengine.SubWorkflowType
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.NavigationDirection
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreen
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreenControllable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ConnectionManagementWorkflowManager @Inject constructor(
    private val screenController: WorkflowScreenControllable,
    private val stayConnectedState: StayConnectedState,
    private val filterHDFeatures: FilterHDFeatures
) : SubWorkflowManagerBase(screenController) {

    override fun resetWorkflow() {
        // Nothing to reset
    }

    override suspend fun canStart(): Boolean {
        // A null value means no choice has been made yet, so any explicit true or false skips this
        // workflow whether or not the feature is available.
        return if (stayConnectedState.isStayConnectedEnabled.value == null) {
            isStayConnectedFeatureAvailable(filterHDFeatures)
        } else {
            false
        }
    }

    override fun start(
        reset: Boolean,
        onFinish: () -> Unit,
        onPreviousWorkflowRequested: () -> Unit,
        onSubWorkflowRequested: (subWorkflowType: SubWorkflowType, reset: Boolean, initialNavigationDirection: NavigationDirection) -> Unit,
        initialNavigationDirection: NavigationDirection
    ) {
        // The callbacks are registered before the screen is shown, so finish() and navigation
        // requests from the screen reach the caller passed in here.
        setOnFinish(onFinish)
        setOnPreviousWorkflowRequested(onPreviousWorkflowRequested)
        setOnSubWorkflowRequested(onSubWorkflowRequested)

        if (reset) {
            resetWorkflow()
        }

        updateScreen(0, initialNavigationDirection)
        // The setting is written right after the screen is requested on every start, whether or
        // not the user later presses Continue.
        stayConnectedState.setStayConnectedEnabled(true)
    }

    override fun updateScreen(
        delayInSeconds: Int,
        navigationDirection: NavigationDirection
    ) {
        // Both arguments pass straight through, and start always calls this with a delay of 0.
        screenController.showScreen(
            WorkflowScreen.CONNECTION_MANAGEMENT,
            delayInSeconds,
            navigationDirection
        )
    }

    /**
     * When user presses the CONTINUE button on the Connection Management screen
     * -> Finish this sub workflow
     */
    fun onClickContinue() {
        finish()
    }
}
