package com.galvemex.mobileapps.userinterface.common.framework.permission

import com.galvemex.mobileapps.userinterface.common.framework.ViewModelBase

/**
 * View model of a PermissionFragmentBase, naming its permission uses: told about permission results, and asked to register its
 * observers while the screen is resumed and its blocking permissions are granted.
 */
abstract class PermissionViewModelBase : ViewModelBase(), PermissionProvider {
    open fun permissionGranted() {}

    open fun permissionDenied() {}

    abstract fun registerObservers()

    abstract fun unregisterObservers()
}
