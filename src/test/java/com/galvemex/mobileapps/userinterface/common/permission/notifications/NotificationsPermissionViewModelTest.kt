/*
 * Drives NotificationPermissionWorkflowManager and NotificationsPermissionViewModel by hand. A
 * recording controller collects the screens, the remaining-usage-time and insights dependencies
 * are proxies that return null, and a connection-management workflow shares the same controller.
 * Starting shows only the permission request screen, without finishing. After POST_NOTIFICATIONS
 * is granted, the view model's result callback ends the workflow.
 */
package com.galvemex.mobileapps.userinterface.common.permission.notifications

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.galvemex.mobileapps.patientinsights.facade.Insights
import com.galvemex.mobileapps.userinterface.features.FilterHDFeatures
import com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime.RemainingUsageTimeManager
import com.galvemex.mobileapps.userinterface.settings.connection.DemoStayConnectedState
import com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime.RemainingUsageTimePreferences
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.NavigationDirection
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreen
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreenControllable
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.connection.ConnectionManagementWorkflowManager
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.notificationsworkflow.NotificationPermissionWorkflowManager
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.notificationsworkflow.NotificationPermissionWorkflowState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

// On Android 13+ the notifications step asks for POST_NOTIFICATIONS and ends once the system dialog returns
@RunWith(RobolectricTestRunner::class)
class NotificationsPermissionViewModelTest {

    /**
     * A proxy of T whose every method returns null. That works for Unit and object returns; a
     * method with a primitive return type throws NullPointerException when the null is unboxed.
     */
    private inline fun <reified T> nothing(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun theStepAsksForThePermissionAndEndsWhenTheDialogReturns() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val screens = mutableListOf<WorkflowScreen>()
        val screenController = object : WorkflowScreenControllable {
            override fun showScreen(screen: WorkflowScreen, delayInSeconds: Int, navigationDirection: NavigationDirection, fromScratch: Boolean) {
                screens += screen
            }
            override fun navigateBack() {}
            override fun finishStandaloneWorkflow() {}
        }
        // The connection-management workflow gets the same screen controller, so any screen it
        // shows would also land in screens.
        val workflow = NotificationPermissionWorkflowManager(
            screenController, context, NotificationPermissionWorkflowState(),
            nothing<RemainingUsageTimeManager>(), nothing<RemainingUsageTimePreferences>(), nothing<Insights>(),
            ConnectionManagementWorkflowManager(screenController, DemoStayConnectedState(), nothing<FilterHDFeatures>())
        )
        val viewModel = NotificationsPermissionViewModel(workflow)

        var finished = false
        workflow.start(true, { finished = true }, {}, { _, _, _ -> }, NavigationDirection.FORWARD)
        // Exactly one screen is shown, so start neither skips nor chains past the request.
        assertEquals(listOf(WorkflowScreen.NOTIFICATION_PERMISSION_REQUEST), screens)
        assertFalse(finished)

        // The permission is granted before the result callback, so the workflow sees it as
        // granted.
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        viewModel.onNotificationPermissionRequestResult()
        assertTrue(finished)
    }
}
