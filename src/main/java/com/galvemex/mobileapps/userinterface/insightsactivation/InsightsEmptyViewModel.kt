/*
 * Gives screens a permission-aware view model that has no observers of its own, so registering and
 * unregistering them does nothing.
 */
package com.galvemex.mobileapps.userinterface.insightsactivation

import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequestProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionViewModelBase

class InsightsEmptyViewModel : PermissionViewModelBase(), BluetoothConnectRequestProvider {

    override fun registerObservers() = Unit

    override fun unregisterObservers() = Unit
}
