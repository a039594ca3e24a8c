/*
 * Ends the pairing-completed screen by scheduling two background events and then notifying the
 * pairing workflow manager; it registers no observers.
 */
package com.galvemex.mobileapps.userinterface.pairingworkflow

import com.galvemex.mobileapps.userinterface.background.BackgroundServiceManager
import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequestProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionViewModelBase
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.PairingWorkflowManager
import jakarta.inject.Inject

class PairingCompletedViewModel @Inject constructor(
    private val pairingWorkflowManager: PairingWorkflowManager,
    private val backgroundServiceManager: BackgroundServiceManager
) : PermissionViewModelBase(), BluetoothConnectRequestProvider {

    override fun registerObservers() = Unit

    override fun unregisterObservers() = Unit

    /**
     * The fragment calls this two seconds after its animation ends. Both not-triggered events are
     * scheduled before onConnectedScreenFinished tells the workflow that the connected screen is
     * done.
     */
    fun onAnimationFinished() {
        backgroundServiceManager.scheduleHealthDataLoggingNotTriggeredEvent()
        backgroundServiceManager.scheduleMonitoringDataLoggingNotTriggeredEvent()
        pairingWorkflowManager.onConnectedScreenFinished()
    }
}
