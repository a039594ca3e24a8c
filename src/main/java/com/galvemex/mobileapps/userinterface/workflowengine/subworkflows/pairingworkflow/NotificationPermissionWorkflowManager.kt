/*
 * Shows the notification permission request screen during pairing, but only when it is needed.
 * canStart needs two things: POST_NOTIFICATIONS must be ungranted on API 33 or later, and the
 * connection management workflow must also be able to start. start stores the three callbacks in
 * the base class and then shows the screen at once in the requested direction. proceed ends the
 * workflow through the base finish. The class keeps no state of its own, so a reset changes
 * nothing.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.galvemex.mobileapps.userinterface.workflowengine.SubWorkflowManagerBase
import com.galvemex.mobileapps.userinterface.workflowengine.SubWorkflowType
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.NavigationDirection
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreen
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreenControllable
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.connection.ConnectionManagementWorkflowManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NotificationPermissionWorkflowManager @Inject constructor(
    private val context: Context,
    private val screenController: WorkflowScreenControllable,
    private val connectionManagementWorkflowManager: ConnectionManagementWorkflowManager
) : SubWorkflowManagerBase(screenController) {

    /**
     * The && short-circuits, so the suspend check on the connection management workflow runs only
     * when the permission is missing. On API 32, for example, this returns false without asking
     * it.
     */
    override suspend fun canStart(): Boolean =
        isNotificationPermissionMissing() && willShowConnectionManagement()

    override fun start(
        reset: Boolean,
        onFinish: () -> Unit,
        onPreviousWorkflowRequested: () -> Unit,
        onSubWorkflowRequested: (subWorkflowType: SubWorkflowType, reset: Boolean, navigationDirectionToUse: NavigationDirection) -> Unit,
        initialNavigationDirection: NavigationDirection
    ) {
        // Callbacks are stored before the screen is shown, so proceed can reach the finish
        // callback once the user acts.
        setOnFinish(onFinish)
        setOnPreviousWorkflowRequested(onPreviousWorkflowRequested)
        setOnSubWorkflowRequested(onSubWorkflowRequested)

        // resetWorkflow is empty here, so the reset flag has no visible effect.
        if (reset) {
            resetWorkflow()
        }

        // A delay of 0 shows the screen immediately. updateScreen always targets the same screen,
        // whatever the direction.
        updateScreen(delayInSeconds = 0, navigationDirection = initialNavigationDirection)
    }

    override fun resetWorkflow() {}

    override fun updateScreen(delayInSeconds: Int, navigationDirection: NavigationDirection) {
        screenController.showScreen(
            screen = WorkflowScreen.NOTIFICATION_PERMISSION_REQUEST,
            delayInSeconds = delayInSeconds,
            navigationDirection = navigationDirection
        )
    }

    /**
     * The runtime notification permission only exists from API 33, so older devices count as
     * already allowed and the screen is skipped.
     */
    private fun isNotificationPermissionMissing(): Boolean =
        if (Build.VERSION.SDK_INT < 33) {
            false
        } else {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        }

    private suspend fun willShowConnectionManagement(): Boolean =
        connectionManagementWorkflowManager.canStart()

    /**
     * Called when the user moves on from the permission screen. It depends on start having run
     * setOnFinish first.
     */
    fun proceed() {
        finish()
    }
}
