/*
 * Backs the onboarding screen with no permissions to request and no observers to manage. Its only
 * job is to pass the continue tap on to the connection-management workflow manager.
 */
package com.galvemex.mobileapps.userinterface.connection

import com.galvemex.mobileapps.userinterface.common.framework.permission.EmptyPermissionProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionViewModelBase
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.connection.ConnectionManagementWorkflowManager
import javax.inject.Inject

class ConnectionManagementOnboardingViewModel @Inject constructor(
    private val connectionManagementWorkflowManager: ConnectionManagementWorkflowManager
) : PermissionViewModelBase(), EmptyPermissionProvider {
    /**
     * These are empty because the view model has nothing to observe.
     */
    override fun registerObservers() {}

    override fun unregisterObservers() {}

    /**
     * The fragment binds this method to the screen's button, and it adds no logic of its own.
     */
    fun onClickContinue() {
        connectionManagementWorkflowManager.onClickContinue()
    }
}
