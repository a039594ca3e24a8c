package com.galvemex.mobileapps.userinterface.common.framework.permission

/**
 * Names the permission uses a screen needs and what to do while each is missing.
 */
interface PermissionProvider {
    val permissionList: Map<PermissionUse, MissingPermissionAction>
}
