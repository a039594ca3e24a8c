/*
 * Runs a one-screen sub-workflow that shows the app-mode screen, and offers itself only while the
 * app mode is still unspecified. start stores the finish, previous and sub-workflow callbacks in
 * the base class and then shows the screen. The screen's next and previous buttons hand control
 * back through finish and showPreviousWorkflow.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.appmode

import com.galvemex.mobileapps.userinterface.appmode.AppMode
import com.galvemex.mobileapps.userinterface.appmode.AppModeManager
import com.galvemex.mobileapps.userinterface.workflowengine.SubWorkflowManagerBase
import com.galvemex.mobileapps.userinterface.workflowengine.SubWorkflowType
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.NavigationDirection
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreen
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreenControllable

class AppModeWorkflowManager(private val screenController: WorkflowScreenControllable, private val appModeManager: AppModeManager) : SubWorkflowManagerBase(screenController) {
	override fun start(reset: Boolean, onFinish: () -> Unit, onPreviousWorkflowRequested: () -> Unit, onSubWorkflowRequested: (subWorkflow: SubWorkflowType, reset: Boolean, navigationDirection: NavigationDirection) -> Unit, initialNavigationDirection: NavigationDirection) {
		setOnFinish(onFinish)
		setOnPreviousWorkflowRequested(onPreviousWorkflowRequested)
		setOnSubWorkflowRequested(onSubWorkflowRequested)

		// Shows the screen at once and always with FORWARD; initialNavigationDirection is not
		// consulted here.
		updateScreen(0, NavigationDirection.FORWARD)
	}

	/**
	 * Empty, since this class keeps no state of its own beyond its two constructor references.
	 */
	override fun resetWorkflow() {

	}

	override suspend fun canStart() : Boolean {
		return appModeManager.getAppMode() == AppMode.NOT_SPECIFIED
	}

	override fun updateScreen(delayInSeconds: Int, navigationDirection: NavigationDirection) {
		screenController.showScreen(WorkflowScreen.APP_MODE, delayInSeconds, navigationDirection)
	}

	fun onNextButtonClick() {
		finish()
	}

	fun onPreviousButtonClicked() {
		showPreviousWorkflow()
	}
}
