/*
 * Drives LocationWorkflowManager and LocationPermissionViewModel by hand. A proxy finder keeps its
 * state in a MutableStateFlow, a recording controller collects the screens, and one
 * PermissionStateProvider is shared by the workflow and the view model. Starting the workflow
 * shows the location screen. After location is granted, permissionWasGranted finishes the workflow
 * and turns the finder on, and Next keeps it on.
 */
package com.galvemex.mobileapps.userinterface.common.permission.backgroundlocation

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.galvemex.hdfinder.api.HDFinderManager
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionCheckHelperImpl
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider
import com.galvemex.mobileapps.userinterface.features.FilterHDFeatures
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.NavigationDirection
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreen
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreenControllable
import com.galvemex.mobileapps.userinterface.workflowengine.services.GlobalLocationStateService
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.backgroundlocationworkflow.LocationWorkflowManager
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

// The background-location step of onboarding asks for location and, once granted, switches the HD finder on
@RunWith(RobolectricTestRunner::class)
class LocationPermissionViewModelTest {

    @Test
    fun grantedLocationFinishesTheStepAndEnablesTheFinder() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val finderEnabled = MutableStateFlow<Boolean?>(false)
        // isHDFinderEnabled returns the shared flow, and setHDFinderEnabled writes its argument
        // into the flow. Every other method returns null.
        val finder = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(HDFinderManager::class.java)) { _, method, args ->
            when (method.name) {
                "isHDFinderEnabled" -> finderEnabled
                "setHDFinderEnabled" -> finderEnabled.value = args[0] as Boolean?
                else -> null
            }
        } as HDFinderManager
        // Every FilterHDFeatures call returns null; a method with a primitive return type would
        // throw NullPointerException on unboxing.
        val filter = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FilterHDFeatures::class.java)) { _, _, _ -> null } as FilterHDFeatures
        val screens = mutableListOf<WorkflowScreen>()
        val screenController = object : WorkflowScreenControllable {
            override fun showScreen(screen: WorkflowScreen, delayInSeconds: Int, navigationDirection: NavigationDirection, fromScratch: Boolean) {
                screens += screen
            }
            override fun navigateBack() {}
            override fun finishStandaloneWorkflow() {}
        }
        // The workflow and the view model share this provider, so both read the same grant state.
        val permissions = PermissionStateProvider(PermissionCheckHelperImpl(context))
        val workflow = LocationWorkflowManager(screenController, context, finder, filter, permissions)
        val viewModel = LocationPermissionViewModel(workflow, GlobalLocationStateService(context), permissions)

        var finished = false
        workflow.start(true, { finished = true }, {}, { _, _, _ -> }, NavigationDirection.FORWARD)
        // The flow began as false, so reading null here means start() set the finder state to null
        // through setHDFinderEnabled.
        assertEquals(null, finderEnabled.value)
        assertEquals(WorkflowScreen.LOCATION_PERMISSION, screens.last())

        // Both fine and coarse location are granted before the view model is told the permission
        // was granted.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        viewModel.permissionWasGranted()
        // finished is set only by the callback passed to start, so this shows the workflow ended.
        assertTrue(finished)
        assertEquals(true, finderEnabled.value)

        // Next on the granted screen keeps the finder on
        viewModel.onNextButtonClicked()
        assertEquals(true, finderEnabled.value)
    }
}
