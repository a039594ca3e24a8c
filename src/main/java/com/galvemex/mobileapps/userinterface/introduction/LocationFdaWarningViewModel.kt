/*
 * View model for the location warning screen. Its two button handlers tell
 * IntroductionWorkflowManager whether the user lives in the US, and a back press moves the
 * workflow to its previous step. start() throws unless initializeViews has set the views flag
 * first. No observers are registered.
 */
package com.galvemex.mobileapps.userinterface.introduction

import android.view.View
import com.galvemex.mobileapps.userinterface.common.framework.permission.EmptyPermissionProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionViewModelBase
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.privacyworkflow.IntroductionWorkflowManager

class LocationFdaWarningViewModel(private val introductionWorkflowManager: IntroductionWorkflowManager): PermissionViewModelBase(), EmptyPermissionProvider
{
    private var areViewsInitialized: Boolean = false

    override fun registerObservers() {
    }

    override fun unregisterObservers() {
    }

    override fun backPressed(): Boolean {
        // Unlike DataSharingViewModel, this calls the base backPressed first. The base result is
        // ignored, and true is returned regardless.
        super.backPressed()
        introductionWorkflowManager.onPreviousButtonClick()
        return true
    }

    override fun start() {
        super.start()
        ensureViewsAreInitialized()
    }

    fun initializeViews() {
        areViewsInitialized = true
    }

    private fun ensureViewsAreInitialized() {
        if (!areViewsInitialized) {
            throw RuntimeException("initializeViews must be called before the viewModel is started")
        }
    }

    // Sends the US answer to the workflow through onLocationIsUS.
    fun onILiveInUsClicked(view: View) {
        introductionWorkflowManager.onLocationIsUS()
    }

    // Sends the non-US answer to the workflow through onLocationIsNotUS.
    fun onIDoNotLiveInUsClicked(view: View) {
        introductionWorkflowManager.onLocationIsNotUS()
    }

}
