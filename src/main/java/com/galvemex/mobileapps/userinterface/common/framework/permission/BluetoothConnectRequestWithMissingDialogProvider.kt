/*
 * On API level S and later, the connect permission is requested automatically, shown in a dialog
 * when missing, and blocks registration. Below S the map is empty.
 */
package com.galvemex.mobileapps.userinterface.common.framework.permission

import android.os.Build

interface BluetoothConnectRequestWithMissingDialogProvider : PermissionProvider {

    override val permissionList: Map<PermissionUse, MissingPermissionAction>
        get() =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                mutableMapOf(
                        PermissionUse.CONNECT to MissingPermissionAction(true, true, true)
                )
            } else {
                mutableMapOf()
            }
}
