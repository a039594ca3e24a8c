/*
 * Requires no permissions; every read yields a new empty map.
 */
package com.galvemex.mobileapps.userinterface.common.framework.permission

interface EmptyPermissionProvider : PermissionProvider {
    override val permissionList: Map<PermissionUse, MissingPermissionAction>
        get() = mutableMapOf()
}
