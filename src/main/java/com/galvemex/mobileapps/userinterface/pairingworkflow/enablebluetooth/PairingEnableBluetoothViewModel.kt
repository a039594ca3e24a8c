/*
 * Tracks whether the Bluetooth adapter is on during pairing and decides what the Continue button
 * does. The status starts INACTIVE and becomes ACTIVATING when an enable is requested. It is then
 * set from the boolean given to onBluetoothEnabled, and isActivated exposes the ACTIVATED case to
 * data binding. Opening the system enable screen is left to the lambda from initializeViews, which
 * must be set before Continue is clicked. A DemoService observer keeps canExecuteSetDemoIsEnabled
 * in step with the service between registerObservers and unregisterObservers.
 */
package com.galvemex.mobileapps.userinterface.pairingworkflow.enablebluetooth

import android.bluetooth.BluetoothManager
import android.content.Context
import android.view.View

import androidx.databinding.Bindable
import androidx.databinding.ObservableBoolean

import com.galvemex.mobileapps.application.DemoService
import com.galvemex.mobileapps.userinterface.common.framework.permission.EmptyPermissionProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.MissingPermissionAction
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionUse
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionViewModelBase
import com.galvemex.mobileapps.userinterface.common.serviceobservers.DemoServiceObserver
import com.galvemex.mobileapps.userinterface.workflowengine.onboardingmanagers.OnboardingWorkflowManagerBase
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.bluetoothadapterworkflow.BluetoothAdapterStatus
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.bluetoothadapterworkflow.BluetoothAdapterStatusParser.Companion.toBluetoothAdapterStatus
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.bluetoothadapterworkflow.BluetoothAdapterWorkflowManager

import javax.inject.Inject

class PairingEnableBluetoothViewModel @Inject constructor(
    private val bluetoothAdapterWorkflowManager: BluetoothAdapterWorkflowManager,
    private val demoService: DemoService,
    private val context: Context,
    private val onboardingWorkflowManagerBase: OnboardingWorkflowManagerBase
) : PermissionViewModelBase(),
    EmptyPermissionProvider {

    /**
     * Set only by initializeViews. If requestEnableBluetooth runs first, it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bluetoothRequestLauncher: () -> Unit

    /**
     * A null execute value switches the demo option off instead of keeping its last state.
     */
    private val demoServiceObserver = DemoServiceObserver { _, execute ->
        canExecuteSetDemoIsEnabled.set(execute?.canEnable ?: false)
    }

    private var bluetoothStatus = BluetoothAdapterStatus.INACTIVE
    var canExecuteSetDemoIsEnabled = ObservableBoolean(false)

    /**
     * Both supertypes supply permissionList, so the interface version has to be named explicitly.
     */
    override val permissionList: Map<PermissionUse, MissingPermissionAction>
        get() = super<EmptyPermissionProvider>.permissionList

    fun initializeViews(launchPermissionRequest: () -> Unit) {
        bluetoothRequestLauncher = launchPermissionRequest
    }

    override fun start() {
        super.start()
        // Each start begins from INACTIVE, so the first Continue click checks the adapter again
        // instead of reusing an earlier ACTIVATED.
        bluetoothStatus = BluetoothAdapterStatus.INACTIVE
    }

    @get:Bindable
    val isActivated: Boolean
        get() = bluetoothStatus == BluetoothAdapterStatus.ACTIVATED

    private fun requestEnableBluetooth() {
        bluetoothStatus = BluetoothAdapterStatus.ACTIVATING
        updateViews()
        val bluetoothManager: BluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

        // Avoid to launch enable bluetooth screen while BT Adapter is on already
        if (bluetoothManager.adapter.isEnabled.not()) {
            bluetoothRequestLauncher.invoke()
        } else {
            // If the adapter is already on, the status goes from ACTIVATING straight to the
            // enabled result and no system screen is shown.
            onBluetoothEnabled(true)
        }
    }

    fun onContinueButtonClicked() {
        // Example: a first click while INACTIVE requests enabling. Once a RESULT_OK result sets
        // ACTIVATED, the next click advances the workflow. ACTIVATING also falls into else, so a
        // second click before any result requests again.
        when (bluetoothStatus) {
            BluetoothAdapterStatus.ACTIVATED -> {
                bluetoothAdapterWorkflowManager.onNextButtonClick()
            }
            else -> {
                requestEnableBluetooth()
            }
        }
    }

    fun onUseDemoButtonClicked(view: View) {
        onboardingWorkflowManagerBase.useDemoMode()
    }

    override fun registerObservers() {
        demoService.registerObserverAsync(demoServiceObserver)
    }

    override fun unregisterObservers() {
        demoService.unregisterObserverAsync(demoServiceObserver)
    }

    /**
     * Called by the fragment's result callback and by requestEnableBluetooth. The views are
     * refreshed after every status change.
     */
    fun onBluetoothEnabled(enabled: Boolean) {
        this.bluetoothStatus = toBluetoothAdapterStatus(enabled)
        updateViews()
    }

    // Data binding property ids of the bound views
    private fun updateViews() {
        notifyPropertyChanged(2)
        notifyPropertyChanged(61)
    }

}
