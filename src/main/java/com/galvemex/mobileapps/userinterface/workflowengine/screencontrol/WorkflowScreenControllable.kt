/*
 * Contract a screen host implements to show workflow screens with a delay and direction, go back,
 * or finish.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.screencontrol

interface WorkflowScreenControllable {
    fun showScreen(
        screen: WorkflowScreen,
        delayInSeconds: Int,
        navigationDirection: NavigationDirection,
        fromScratch: Boolean = false
    )

    fun navigateBack()

    fun finishStandaloneWorkflow()
}
