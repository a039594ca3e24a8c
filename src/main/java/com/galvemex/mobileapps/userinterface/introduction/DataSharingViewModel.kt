/*
 * View model for the data-sharing consent screen. The agree and disagree handlers each log an INFO
 * line and then report the user's choice to IntroductionWorkflowManager. A back press is turned
 * into the workflow's previous step. A flag set by initializeViews guards start(), which throws if
 * the fragment did not call initializeViews first. No observers are registered.
 */
package com.galvemex.mobileapps.userinterface.introduction

import android.view.View
import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobileapps.userinterface.common.framework.permission.EmptyPermissionProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionViewModelBase
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.privacyworkflow.IntroductionWorkflowManager

class DataSharingViewModel(private val platformLogger: PlatformLogger,
                           private val introductionWorkflowManager: IntroductionWorkflowManager):
    PermissionViewModelBase(), EmptyPermissionProvider
{
    // Stays false until initializeViews runs and is read only by ensureViewsAreInitialized during
    // start().
    private var areViewsInitialized: Boolean = false

    override fun registerObservers() {
    }

    override fun unregisterObservers() {
    }

    // Does not call super.backPressed(). It asks the workflow to go back and returns true to
    // report the press as handled.
    override fun backPressed(): Boolean {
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

    // The log call comes before the workflow call, so the acceptance is logged even if
    // onDataSharingAccepted throws.
    fun onAgreeButtonClicked(view: View) {
        platformLogger.log(LogLevel.INFO, "DataSharingViewModel:  Data sharing accepted")
        introductionWorkflowManager.onDataSharingAccepted()
    }

    // Matches the agree handler: it logs the refusal, then passes control to
    // onRejectedDataSharing.
    fun onDisagreeButtonClicked(view: View) {
        platformLogger.log(LogLevel.INFO, "DataSharingViewModel:  Data sharing refused")
        introductionWorkflowManager.onRejectedDataSharing()
    }
}
