/*
 * Connects the permission screen to the location workflow. User actions and permission results are
 * forwarded as workflow events. The granted state is exposed from the shared permission state
 * provider rather than tracked here. It keeps no mutable state of its own, and its observer hooks
 * do nothing.
 */
package com.galvemex.mobileapps.userinterface.common.permission.backgroundlocation

import com.galvemex.mobileapps.userinterface.common.framework.permission.EmptyPermissionProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionUse
import com.galvemex.mobileapps.userinterface.navigation.NavigationViewModelBase
import com.galvemex.mobileapps.userinterface.workflowengine.services.GlobalLocationStateService
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.backgroundlocationworkflow.LocationWorkflowManager
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class LocationPermissionViewModel @Inject constructor(
    private val locationWorkflowManager: LocationWorkflowManager,
    private val globalLocationStateService: GlobalLocationStateService,
    permissionStateProvider: PermissionStateProvider,
) : NavigationViewModelBase(),
    EmptyPermissionProvider {

    /**
     * Looked up once at construction; the !! throws NullPointerException if the provider's map
     * lacks a STANDARD_LOCATION entry.
     */
    val hasLocationPermission: StateFlow<Boolean> =
        permissionStateProvider.permissionStatesFlow[PermissionUse.STANDARD_LOCATION]!!

    override fun registerObservers() {
    }

    override fun unregisterObservers() {
    }

    override fun backPressed(): Boolean {
        // Back is always reported as handled, so navigation is left to the workflow's
        // previous-step handling.
        locationWorkflowManager.onPreviousButtonClick()
        return true
    }

    /**
     * Reports a granted permission to the workflow.
     */
    fun permissionWasGranted() {
        locationWorkflowManager.onPermissionRequestResult(isGranted = true)
    }

    /**
     * Permission was denied.
     */
    fun permissionWasDenied() {
        locationWorkflowManager.onPermissionRequestResult(isGranted = false)
    }

    /**
     * Confirmation button was tapped by the user.
     */
    fun onNextButtonClicked() {
        locationWorkflowManager.onNextButtonClicked()
    }

    fun isGlobalLocationEnabled(): Boolean {
        // Reports the device-wide location switch, which is separate from the app's permission;
        // the fragment checks it before requesting.
        return globalLocationStateService.isLocationEnabled()
    }
}
