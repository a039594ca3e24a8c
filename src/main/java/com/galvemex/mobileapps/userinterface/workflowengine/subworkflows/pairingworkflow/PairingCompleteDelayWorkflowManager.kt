/*
 * Holds the pairing flow for a set time and then moves on, without showing a screen of its own.
 * start stores the callbacks and launches a coroutine on a reusable scope. That coroutine waits
 * for PairingCompleteOnboardingTime's total duration and then calls finish. resetWorkflow resets
 * that scope. start never reads its reset flag.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow

import com.galvemex.mobileapps.userinterface.common.utility.ReusableCoroutineScopeProvider
import com.galvemex.mobileapps.userinterface.workflowengine.PairingCompleteOnboardingTime
import com.galvemex.mobileapps.userinterface.workflowengine.SubWorkflowManagerBase
import com.galvemex.mobileapps.userinterface.workflowengine.SubWorkflowType
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.NavigationDirection
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreenControllable
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Singleton
class PairingCompleteDelayWorkflowManager @Inject constructor(
    private val pairingCompleteOnboardingTime: PairingCompleteOnboardingTime,
    screenController: WorkflowScreenControllable
) : SubWorkflowManagerBase(screenController) {

    /**
     * Created once per singleton instance and reused across starts. resetWorkflow resets it.
     */
    private val coroutineScopeProvider = ReusableCoroutineScopeProvider()

    /**
     * This step is always eligible to run.
     */
    override suspend fun canStart(): Boolean = true

    override fun start(
        reset: Boolean,
        onFinish: () -> Unit,
        onPreviousWorkflowRequested: () -> Unit,
        onSubWorkflowRequested: (subWorkflowType: SubWorkflowType, reset: Boolean, navigationDirectionToUse: NavigationDirection) -> Unit,
        initialNavigationDirection: NavigationDirection
    ) {
        setOnFinish(onFinish)
        setOnPreviousWorkflowRequested(onPreviousWorkflowRequested)
        setOnSubWorkflowRequested(onSubWorkflowRequested)

        // start returns at once, and finish runs later on the provider's scope after the wait.
        // Each call to start launches its own wait.
        coroutineScopeProvider.coroutineScope.launch {
            delay(pairingCompleteOnboardingTime.getTotalDuration())
            finish()
        }
    }

    override fun resetWorkflow() {
        coroutineScopeProvider.reset()
    }

    /**
     * Empty because this step shows no screen, so screen updates from the engine do nothing.
     */
    override fun updateScreen(delayInSeconds: Int, navigationDirection: NavigationDirection) {}
}
