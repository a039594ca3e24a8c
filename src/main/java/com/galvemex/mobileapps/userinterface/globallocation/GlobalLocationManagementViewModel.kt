/*
 * Drives the screen shown while device location is off. It offers a dialog that leads to the
 * system location settings and a dialog that turns off the stay-connected feature, and it ends the
 * workflow by itself once location is switched on. The location state flow is created once per
 * view model. The job that collects it is restarted on every resume, so only one collector runs at
 * a time.
 */
package com.galvemex.mobileapps.userinterface.globallocation

import android.content.Intent
import android.provider.Settings

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.framework.permission.EmptyPermissionProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionViewModelBase
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager
import com.galvemex.mobileapps.userinterface.common.utility.showCustomDialog
import com.galvemex.mobileapps.userinterface.workflowengine.services.GlobalLocationStateService
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.globallocation.GlobalLocationManagementWorkflowManager

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

class GlobalLocationManagementViewModel @Inject constructor(
    private val activityManager: ActivityManager,
    internal val globalLocationManagementWorkflowManager: GlobalLocationManagementWorkflowManager,
    globalLocationStateService: GlobalLocationStateService
) : PermissionViewModelBase(), EmptyPermissionProvider {

    private val isLocationEnabled = globalLocationStateService.isLocationEnabledFlow(viewModelScope)

    private var locationStateJob: Job? = null

    /**
     * Restarts the location watcher on every resume, after the base class resume has run.
     */
    override fun resume() {
        super.resume()
        observeGlobalLocationState()
    }

    /**
     * Both dialogs are shown only when an activity is current; if there is none, the click does
     * nothing.
     */
    fun onClickGoToSettings() {
        activityManager.currentActivity?.showCustomDialog(
            title = R.string.location_disabled_title,
            message = R.string.location_disabled_message,
            positiveButton = R.string.settings_title,
            negativeButton = R.string.all_close,
            positiveAction = {
                activityManager.currentActivity?.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                it.dismiss()
            },
            negativeAction = {
                it.dismiss()
            }
        )
    }

    /**
     * The positive action turns off the stay-connected feature and then finishes the workflow,
     * while cancelling only closes the dialog.
     */
    fun onClickLater() {
        activityManager.currentActivity?.showCustomDialog(
            title = R.string.hdfinder_turn_off_dialog_title,
            message = R.string.hdfinder_turn_off_dialog_description,
            positiveButton = R.string.all_ok,
            negativeButton = R.string.all_cancel,
            positiveAction = {
                globalLocationManagementWorkflowManager.disableStayConnectedFeature()
                globalLocationManagementWorkflowManager.onFinishCalled()

                it.dismiss()
            },
            negativeAction = {
                it.dismiss()
            }
        )
    }

    // Skips the current state and finishes once location gets enabled
    private fun observeGlobalLocationState() {
        // Cancelling the previous job first stops repeated resumes from stacking collectors that
        // would each call onFinishCalled.
        locationStateJob?.cancel()
        locationStateJob = viewModelScope.launch {
            // Each later true value calls onFinishCalled; a change to false does nothing.
            isLocationEnabled.drop(1).collect { isLocationEnabled ->
                if (isLocationEnabled) {
                    globalLocationManagementWorkflowManager.onFinishCalled()
                }
            }
        }
    }

    /**
     * Observation starts from resume instead, so these hooks are left empty.
     */
    override fun registerObservers() {}

    override fun unregisterObservers() {}
}
