/*
 * On API level S and later, the pair permission is requested automatically, shown in a dialog when
 * missing, and blocks registration. Older versions require none.
 */
package com.galvemex.mobileapps.userinterface.common.framework.permission

import android.os.Build

interface BluetoothPairRequestWithMissingDialogProvider : PermissionProvider {

    override val permissionList: Map<PermissionUse, MissingPermissionAction>
        get() =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                mutableMapOf(
                        PermissionUse.PAIR to MissingPermissionAction(true, true, true)
                )
            } else {
                mutableMapOf()
            }
}
