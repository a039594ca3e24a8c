package com.galvemex.mobileapps.userinterface.common.framework.permission

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * App-wide provider for relevant permission states
 * @param permissionCheckHelper Initial permission check helper
 */
@Singleton
class PermissionStateProvider @Inject constructor(
    permissionCheckHelper: PermissionCheckHelper,
) {
    /**
     * Every use gets an entry at construction, seeded from the helper. After that, values change
     * only through setPermissionState.
     */
    private val mutablePermissionStateFlow: Map<PermissionUse, MutableStateFlow<Boolean>> = PermissionUse.entries.associateWith {
        MutableStateFlow(value = permissionCheckHelper.checkPermissions(it.permissions))
    }

    /**
     * Publishes a map of permission states for the relevant permissions (see [PermissionUse])
     */
    val permissionStatesFlow: Map<PermissionUse, StateFlow<Boolean>> = mutablePermissionStateFlow.mapValues {
        it.value.asStateFlow()
    }

    /**
     * Updates a given permission state
     * @param permission Matching permission use of the state
     * @param granted Allowed permission state
     */
    fun setPermissionState(permission: PermissionUse, granted: Boolean) {
        // The non-null assertion cannot fail, because the map holds every PermissionUse entry.
        mutablePermissionStateFlow[permission]!!.value = granted
    }

}
