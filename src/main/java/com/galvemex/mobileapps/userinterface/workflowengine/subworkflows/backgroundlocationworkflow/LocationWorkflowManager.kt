/*
 * Drives the location-permission step that decides whether the HD finder is enabled. A
 * LocationWorkflowState machine holds the step; executeEvent feeds it events and turns the
 * returned commands into screen updates, finishing or going back. The finder's enabled flag also
 * marks the step as done: canStart needs it to be null, and the next-button and permission-result
 * handlers leave it true or false. Because the class is a singleton, both the state machine and
 * that flag persist between starts until resetWorkflow runs.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.backgroundlocationworkflow

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import com.galvemex.hdfinder.api.HDFinderManager
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionUse
import com.galvemex.mobileapps.userinterface.features.FilterHDFeatures
import com.galvemex.mobileapps.userinterface.features.isFindMyHDsFeatureAvailable
import com.galvemex.mobileapps.userinterface.workflowengine.SubWorkflowManagerBase
import com.galvemex.mobileapps.userinterface.workflowengine.SubWorkflowType
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.NavigationDirection
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreen
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreenControllable
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.backgroundlocationworkflow.LocationWorkflowState.Command
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.backgroundlocationworkflow.LocationWorkflowState.Event
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LocationWorkflowManager @Inject constructor(
    private val screenController: WorkflowScreenControllable,
    private val context: Context,
    private val hdFinderManager: HDFinderManager,
    private val filterHDFeatures: FilterHDFeatures,
    private val permissionStateProvider: PermissionStateProvider
) : SubWorkflowManagerBase(screenController) {

    /**
     * Replaced with a fresh instance on reset; without a reset, a finished workflow stays
     * FINALIZED and a later Start event does nothing.
     */
    private var workflowState = LocationWorkflowState()

    override fun start(
        reset: Boolean,
        onFinish: () -> Unit,
        onPreviousWorkflowRequested: () -> Unit,
        onSubWorkflowRequested: (subWorkflow: SubWorkflowType, reset: Boolean, navigationDirection: NavigationDirection) -> Unit,
        initialNavigationDirection: NavigationDirection
    ) {
        setOnFinish(onFinish)
        setOnPreviousWorkflowRequested(onPreviousWorkflowRequested)
        if (reset) {
            resetWorkflow()
        }
        // From INIT this already issues a FORWARD screen update; the call below shows the screen
        // again with the caller's direction. In FINALIZED, neither call shows anything.
        executeEvent(LocationWorkflowState.Event.Start)

        updateScreen(0, initialNavigationDirection)
    }

    /**
     * Null means no finder choice has been stored. Once this workflow writes true or false, it no
     * longer starts, until resetWorkflow puts null back.
     */
    override suspend fun canStart(): Boolean {
        val isFindMyHDFinderFeatureAvailable = isFindMyHDsFeatureAvailable(filterHDFeatures)
        return isFindMyHDFinderFeatureAvailable && hdFinderManager.isHDFinderEnabled.value == null
    }

    /**
     * Both fine and coarse must be granted, so coarse-only (approximate) access counts as not
     * granted.
     */
    private fun isLocationPermissionFullyGranted(): Boolean = isFineLocationGranted() && isCoarseLocationGranted()

    private fun isFineLocationGranted(): Boolean = isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)

    private fun isCoarseLocationGranted(): Boolean = isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)

    private fun isPermissionGranted(permission: String) = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

    override fun updateScreen(delayInSeconds: Int, navigationDirection: NavigationDirection) {
        // Only ASK_PERMISSION and PERMISSION_DENIED_ERROR map to screens; INIT and FINALIZED
        // return without showing anything.
        val screenType = when (workflowState.state) {
            LocationWorkflowState.State.ASK_PERMISSION -> WorkflowScreen.LOCATION_PERMISSION
            LocationWorkflowState.State.PERMISSION_DENIED_ERROR -> WorkflowScreen.LOCATION_ERROR
            else -> return
        }
        screenController.showScreen(screenType, delayInSeconds, navigationDirection)
    }

    /**
     * Runs every command from the transition in order; an event the current state ignores yields
     * an empty list and nothing happens.
     */
    private fun executeEvent(event: Event) {
        workflowState.handleEvent(event)
            .forEach {
                when (it) {
                    Command.FinishWorkflow -> finishWorkFlow()
                    is Command.UpdateScreen -> updateScreen(0, it.navigationDirection)
                    Command.ShowPreviousWorkflow -> showPreviousWorkflow()
                }
            }
    }

    private fun finishWorkFlow() {
        finish()
    }

    override fun resetWorkflow() {
        workflowState = LocationWorkflowState()
        hdFinderManager.setHDFinderEnabled(null)
    }

    private fun handleHDFinderActivation() {
        val isHDFinderAlreadyActivated = hdFinderManager.isHDFinderEnabled.value
        // Enables the finder only when it is not already on and full location permission is
        // present. When it is not already on and the permission is missing, false is stored.
        if (isHDFinderAlreadyActivated != true && isLocationPermissionFullyGranted()) {
            // Records standard-location permission use as granted before the finder is logged and
            // switched on.
            permissionStateProvider.setPermissionState(PermissionUse.STANDARD_LOCATION, true)
            hdFinderManager.logHDFinderActivated()
            hdFinderManager.setHDFinderEnabled(true)
        } else if (isHDFinderAlreadyActivated != true) {
            hdFinderManager.setHDFinderEnabled(false)
        }
    }

    /**
     * Decides the flag from the permissions held right now, then finishes directly without an
     * event, so workflowState stays ASK_PERMISSION.
     */
    fun onNextButtonClicked() {
        handleHDFinderActivation()
        finishWorkFlow()
    }

    /**
     * From ASK_PERMISSION the event finishes the workflow first, then the flag is written either
     * way, so a denial stores false and only a grant logs activation. In other states the event is
     * ignored but the flag is still written.
     */
    fun onPermissionRequestResult(isGranted: Boolean) {
        executeEvent(Event.PermissionRequestResult(isGranted))

        if (isGranted) {
            hdFinderManager.logHDFinderActivated()
        }

        hdFinderManager.setHDFinderEnabled(isGranted)
    }

    /**
     * From ASK_PERMISSION this returns to the previous workflow without changing state; in other
     * states it does nothing.
     */
    fun onPreviousButtonClick() {
        executeEvent(LocationWorkflowState.Event.PreviousButtonClicked)
    }
}
