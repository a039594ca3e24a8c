/*
 * On API level S and later, the connect permission is requested automatically and blocks
 * registration without a dialog. Older versions get an empty map.
 */
package com.galvemex.mobileapps.userinterface.common.framework.permission

import android.os.Build

interface BluetoothConnectRequestProvider : PermissionProvider {
    override val permissionList: Map<PermissionUse, MissingPermissionAction>
        get() =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                mutableMapOf(
                    PermissionUse.CONNECT to MissingPermissionAction(true, false, true)
                )
            } else {
                mutableMapOf()
            }
}
