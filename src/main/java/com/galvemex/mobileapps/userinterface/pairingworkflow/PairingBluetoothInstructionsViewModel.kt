/*
 * View model for the Bluetooth instructions screen that takes its behaviour from
 * PermissionViewModelBase and BluetoothConnectRequestProvider and registers no observers of its
 * own.
 */
package com.galvemex.mobileapps.userinterface.pairingworkflow

import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequestProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionViewModelBase

class PairingBluetoothInstructionsViewModel :
    PermissionViewModelBase(), BluetoothConnectRequestProvider {

    override fun registerObservers() = Unit

    override fun unregisterObservers() = Unit
}
