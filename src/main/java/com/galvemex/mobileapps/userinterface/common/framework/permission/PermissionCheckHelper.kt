package com.galvemex.mobileapps.userinterface.common.framework.permission

interface PermissionCheckHelper {

    /**
     * Check permissions. Is only granted if all permission are granted
     * @return true if all permissions are granted, otherwise false
     */
    fun checkPermissions(permissions: Array<String>): Boolean

    /**
     * True when notifications are allowed for the app.
     */
    val isNotificationPermissionGranted: Boolean
}
