/*
 * Gives location screens a permission list that asks for standard location only on Android 12 (API
 * S) and later.
 */
package com.galvemex.mobileapps.userinterface.hdfinder

import android.os.Build

import com.galvemex.mobileapps.userinterface.common.framework.permission.MissingPermissionAction
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionUse
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionViewModelBase

abstract class LocationViewModelBase : PermissionViewModelBase() {

    /**
     * The map is rebuilt on every read; below API S it is empty, so it lists no permissions.
     */
    override val permissionList: Map<PermissionUse, MissingPermissionAction> get() {
        val permissionMap = mutableMapOf<PermissionUse, MissingPermissionAction>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionMap[PermissionUse.STANDARD_LOCATION] = MissingPermissionAction(false, false, true)
        }
        return permissionMap
    }
}
