/*
 * Serves as the type argument of the PermissionScreenFragment screens that the wrapper shows; its
 * observer hooks from NavigationViewModelBase register and unregister nothing.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol

import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequestWithMissingDialogProvider
import com.galvemex.mobileapps.userinterface.navigation.NavigationViewModelBase
import javax.inject.Inject

class RemoteControlViewModel @Inject constructor() :
    NavigationViewModelBase(),
    BluetoothConnectRequestWithMissingDialogProvider {

    override fun registerObservers() {

    }

    override fun unregisterObservers() {

    }

}
