/*
 * Runs a one-screen sub-workflow that asks the user to turn on the Bluetooth adapter. canStart
 * admits it only when the adapter is off and workflowService reports no paired devices. start
 * registers the callbacks and shows ENABLE_BLUETOOTH_ADAPTER. The next button reads the adapter
 * again and calls finish only if it is now enabled, so otherwise the user stays on the screen. The
 * previous button hands back through showPreviousWorkflow.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.bluetoothadapterworkflow

import android.bluetooth.BluetoothManager
import android.content.Context

import com.galvemex.mobileapps.userinterface.workflowengine.SubWorkflowManagerBase
import com.galvemex.mobileapps.userinterface.workflowengine.SubWorkflowType
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.NavigationDirection
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreen
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreenControllable
import com.galvemex.mobileapps.userinterface.workflowengine.services.WorkflowService

/**
* This class is responsible for navigation within the bluetooth adapter workflow.
* */
class BluetoothAdapterWorkflowManager (private val screenController: WorkflowScreenControllable,
                                       private val workflowService: WorkflowService,
                                       private val context: Context
    ) : SubWorkflowManagerBase(screenController) {

    override fun updateScreen(delayInSeconds: Int, navigationDirection: NavigationDirection) {
        screenController.showScreen(WorkflowScreen.ENABLE_BLUETOOTH_ADAPTER,  delayInSeconds, navigationDirection)
    }

    /**
     * Nothing to clear, because the workflow keeps no state of its own between starts.
     */
    override fun resetWorkflow() {}

    fun onPreviousButtonClick() {
        showPreviousWorkflow()
    }

    fun onNextButtonClick() {
        // The adapter is looked up on every click rather than cached, so Bluetooth turned on
        // elsewhere between clicks is picked up.
        val bluetoothManager: BluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val bluetoothAdapter = bluetoothManager.adapter

        // Finishes only once Bluetooth is enabled.
        if (bluetoothAdapter.isEnabled)
            finish()
    }

    override fun start(reset: Boolean, onFinish: () -> Unit, onPreviousWorkflowRequested: () -> Unit, onSubWorkflowRequested: (subWorkflowType: SubWorkflowType, reset: Boolean, navigationDirection: NavigationDirection) -> Unit, initialNavigationDirection: NavigationDirection) {
        setOnFinish(onFinish)
        setOnPreviousWorkflowRequested(onPreviousWorkflowRequested)
        resetWorkflow()
        updateScreen(navigationDirection = initialNavigationDirection)
    }

    override suspend fun canStart(): Boolean {
        val bluetoothManager: BluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val bluetoothAdapter = bluetoothManager.adapter
        // For example, if the adapter is off but devices are already paired, the result is false
        // and the workflow is skipped; if the adapter is off and nothing is paired, the result is
        // true.
        return !bluetoothAdapter.isEnabled && !workflowService.hasPairedDevices
    }
}
