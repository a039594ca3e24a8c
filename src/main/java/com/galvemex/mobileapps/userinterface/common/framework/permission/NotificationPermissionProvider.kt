/*
 * From API level TIRAMISU on, notification posting is requested automatically, with no dialog and
 * without blocking registration. Earlier versions return an empty map.
 */
package com.galvemex.mobileapps.userinterface.common.framework.permission

import android.os.Build

interface NotificationPermissionProvider : PermissionProvider {

    override val permissionList: Map<PermissionUse, MissingPermissionAction>
        get() =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mutableMapOf(
                PermissionUse.POST_NOTIFICATIONS to MissingPermissionAction(true,false,false)
            )
        } else {
            mutableMapOf()
        }
}
