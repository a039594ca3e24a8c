/*
 * On API level S and later, the connect permission blocks registration but is neither requested
 * automatically nor shown in a dialog. Older versions get an empty map.
 */
package com.galvemex.mobileapps.userinterface.common.framework.permission

import android.os.Build

interface BluetoothConnectRequiredProvider : PermissionProvider {

    override val permissionList: Map<PermissionUse, MissingPermissionAction>
        get() =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                mutableMapOf(
                    PermissionUse.CONNECT to MissingPermissionAction(false, false, true)
                )
            } else {
                mutableMapOf()
            }
}
