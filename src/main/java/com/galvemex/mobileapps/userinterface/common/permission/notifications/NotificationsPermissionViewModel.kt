/*
 * Passes the notification permission outcome from the screen to the workflow manager, which
 * decides what comes next; the view model holds no state of its own and registers no observers.
 */
package com.galvemex.mobileapps.userinterface.common.permission.notifications

import com.galvemex.mobileapps.userinterface.common.framework.permission.EmptyPermissionProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionViewModelBase
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.notificationsworkflow.NotificationPermissionWorkflowManager

import javax.inject.Inject

class NotificationsPermissionViewModel @Inject constructor(
    private val notificationPermissionWorkflowManager: NotificationPermissionWorkflowManager,
) : PermissionViewModelBase(), EmptyPermissionProvider {

    override fun registerObservers() {
        // Nothing to do. Needed by the base class.
    }

    override fun unregisterObservers() {
        // Nothing to do. Needed by the base class.
    }

    /**
     * Called for both granted and denied outcomes, and no result value is passed, so the manager
     * gets the same call either way.
     */
    fun onNotificationPermissionRequestResult() {
        notificationPermissionWorkflowManager.onNotificationPermissionRequestResult()
    }
}
