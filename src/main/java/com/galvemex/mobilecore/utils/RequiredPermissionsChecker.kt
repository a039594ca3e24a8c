/*
 * Reports whether the Bluetooth permissions needed for discovery or for connection are granted,
 * choosing the set by Android version. It also lists the missing ones by their short names.
 */
package com.galvemex.mobilecore.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import javax.inject.Inject

class RequiredPermissionsChecker @Inject constructor(private val context: Context) {

    enum class PermissionsUsage {
        DISCOVERY,
        CONNECTION,
    }

    /**
     * Rebuilt on each access. On Android 12 and later it holds the scan and connect runtime
     * permissions. On older versions it holds the legacy Bluetooth pair plus fine location.
     */
    private val discoveryPermissionsRequired: List<String>
        get() = buildList {
            if (AndroidVersionCheckers.isAtLeastAndroid12()) {
                add(Manifest.permission.BLUETOOTH_SCAN)
                add(Manifest.permission.BLUETOOTH_CONNECT)
            }
            else {
                add(Manifest.permission.BLUETOOTH)
                add(Manifest.permission.BLUETOOTH_ADMIN)
                add(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }

    /**
     * Connection needs no scan or location permission, so on older versions only the two legacy
     * Bluetooth permissions are checked.
     */
    private val connectionPermissionsRequired: List<String>
        get() = buildList {
            if (AndroidVersionCheckers.isAtLeastAndroid12()) {
                add(Manifest.permission.BLUETOOTH_CONNECT)
            }
            else {
                add(Manifest.permission.BLUETOOTH)
                add(Manifest.permission.BLUETOOTH_ADMIN)
            }
        }

    fun areRequiredPermissionsGranted(usage: PermissionsUsage): Boolean {
        val permissionsRequired = when(usage) {
            PermissionsUsage.DISCOVERY -> discoveryPermissionsRequired
            PermissionsUsage.CONNECTION -> connectionPermissionsRequired
        }
        // Both lists hold at least one entry, so this is never true by way of an empty list.
        return permissionsRequired.areAllGranted()
    }

    fun getMissingPermissionsNames(usage: PermissionsUsage): List<String> {
        val permissionsToQuery = when(usage) {
            PermissionsUsage.DISCOVERY -> discoveryPermissionsRequired
            PermissionsUsage.CONNECTION -> connectionPermissionsRequired
        }
        // Keeps only the text after the last dot, so android.permission.BLUETOOTH_CONNECT becomes
        // BLUETOOTH_CONNECT. The order follows the required list.
        return permissionsToQuery.notGranted().map { it.substringAfterLast(".") }
    }

    private fun List<String>.areAllGranted(): Boolean = all { context.isPermissionGranted(it) }

    private fun List<String>.notGranted(): List<String> = filterNot { context.isPermissionGranted(it) }

    private fun Context.isPermissionGranted(permission: String): Boolean {
        // Any result other than PERMISSION_GRANTED counts as not granted.
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
    }
}
