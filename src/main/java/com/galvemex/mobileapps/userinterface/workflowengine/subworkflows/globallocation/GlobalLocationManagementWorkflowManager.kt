/*
 * Decides whether the global location management screen belongs in the flow and shows it. canStart
 * needs four things at once: the find-my-HDs feature is available, location is off, the HD finder
 * is on, and onboarding runs with paired devices. start registers the caller's callbacks with the
 * base class, optionally resets and shows the screen with no delay. Screen actions then call
 * disableStayConnectedFeature to switch the HD finder off and onFinishCalled to end the workflow.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.globallocation

import com.galvemex.hdfinder.api.HDFinderManager
import com.galvemex.mobileapps.userinterface.features.FilterHDFeatures
import com.galvemex.mobileapps.userinterface.features.isFindMyHDsFeatureAvailable
import com.galvemex.mobileapps.userinterface.workflowengine.SubWorkflowManagerBase
import com.galvemex.mobileapps.userinterface.workflowengine.SubWorkflowType
import com.galvemex.mobileapps.userinterface.workflowengine.onboardingmanagers.OnboardingConfiguration
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.NavigationDirection
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreen
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreenControllable
import com.galvemex.mobileapps.userinterface.workflowengine.services.GlobalLocationStateService
import com.galvemex.mobileapps.userinterface.workflowengine.services.WorkflowService
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GlobalLocationManagementWorkflowManager @Inject constructor(
    private val screenController: WorkflowScreenControllable,
    private val hdFinderManager: HDFinderManager,
    private val globalLocationStateService: GlobalLocationStateService,
    private val workflowService: WorkflowService,
    private val filterHDFeatures: FilterHDFeatures
) : SubWorkflowManagerBase(screenController) {
    override fun resetWorkflow() {
        // Nothing to reset
    }

    override suspend fun canStart(): Boolean {
        val isFindMyHDsAvailable = isFindMyHDsFeatureAvailable(filterHDFeatures)
        // The checks run in order and the first failing one returns false. For example, with the
        // feature available, location off, finder true and WITH_PAIRED_DEVICES the result is true,
        // but switching location on returns false before the other checks run.
        return if (!isFindMyHDsAvailable || globalLocationStateService.isLocationEnabled()) {
            false
        } else if (hdFinderManager.isHDFinderEnabled.value != true) {
            false
        } else if (workflowService.onboardingConfiguration != OnboardingConfiguration.WITH_PAIRED_DEVICES) {
            false
        } else {
            true
        }
    }

    override fun start(
        reset: Boolean,
        onFinish: () -> Unit,
        onPreviousWorkflowRequested: () -> Unit,
        onSubWorkflowRequested: (subWorkflowType: SubWorkflowType, reset: Boolean, initialNavigationDirection: NavigationDirection) -> Unit,
        initialNavigationDirection: NavigationDirection
    ) {
        // The callbacks are stored before the screen is shown, so later finish() and navigation
        // requests use the ones given here.
        setOnFinish(onFinish)
        setOnPreviousWorkflowRequested(onPreviousWorkflowRequested)
        setOnSubWorkflowRequested(onSubWorkflowRequested)

        if (reset) {
            resetWorkflow()
        }

        updateScreen(0, initialNavigationDirection)
    }

    override fun updateScreen(
        delayInSeconds: Int,
        navigationDirection: NavigationDirection
    ) {
        screenController.showScreen(
            WorkflowScreen.GLOBAL_LOCATION_MANAGEMENT,
            delayInSeconds,
            navigationDirection
        )
    }

    fun disableStayConnectedFeature() {
        // Only the HD finder flag is set to false here; the workflow stays open until
        // onFinishCalled runs.
        hdFinderManager.setHDFinderEnabled(false)
    }

    fun onFinishCalled() {
        // Ending goes through the base class finish(), after start has registered the onFinish
        // callback.
        finish()
    }
}
