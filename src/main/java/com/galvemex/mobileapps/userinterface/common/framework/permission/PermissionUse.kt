package com.galvemex.mobileapps.userinterface.common.framework.permission

import android.Manifest

/**
 * Each entry lists the permissions requested together in one launch. Results are mapped back to an
 * entry by equal sets, so sets must stay distinct between entries.
 */
enum class PermissionUse(
    val permissions: Array<String>,
) {
    /**
     * Needs the Bluetooth scanning permission (for pairing) and Bluetooth connect permission (for reading advertisements)
     */
    PAIR(arrayOf(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)),

    /**
     * Needs the Bluetooth connect permission (for reading advertisements)
     */
    CONNECT(arrayOf(Manifest.permission.BLUETOOTH_CONNECT)),

    /**
     * Requires the location permission
     */
    STANDARD_LOCATION(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)),

    /**
     * Requires the (system) notification permission
     */
    POST_NOTIFICATIONS(arrayOf(Manifest.permission.POST_NOTIFICATIONS)),
    ;

    /**
     * Returns, whether a given permission flow matches a specific requested permission
     * @param permission Set of requested permissions
     * @return True, if the current flow needs the given permissions, false otherwise
     */
    fun containsPermission(permission: Set<String>): Boolean {
        // This is true on any overlap, not only containment. For example, CONNECT matches a PAIR
        // result because both include BLUETOOTH_CONNECT.
        return this.permissions.intersect(permission).isNotEmpty()
    }
}
