/*
 * Reads the current Bluetooth and location permission state from an Android Context for analytics.
 * getAppState joins the three probes with a foreground flag from the caller into an
 * AnalyticsAppState. Each call queries the system again.
 */
package com.galvemex.mobilesdk.services.connection.internal.extensions

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import com.galvemex.mobilesdk.services.connection.internal.AnalyticsAppState
import com.galvemex.mobilesdk.services.connection.internal.LocationServicePermission

internal fun Context.isBluetoothEnabled(): Boolean {
    // Gives false if the service is not a BluetoothManager, if there is no adapter, or if the
    // adapter is off.
    return (getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter?.isEnabled == true
}

internal fun Context.isBluetoothPermissionAllowed(): Boolean {
    // BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions only from Android 12 (API 31),
    // and both must be granted.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT).all {
            checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
        }
    } else {
        // Before API 31 the Bluetooth permissions are granted at install time, so no check is
        // made.
        true
    }
}

internal fun Context.getLocationServicePermission(): LocationServicePermission {
    // Either fine or coarse location is enough to count as foreground access.
    val isForegroundLocationServicePermissionAllowed = (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            || checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
    val isBackgroundLocationServicePermissionAllowed = checkSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED

    // The background grant is looked at only once foreground access exists. Coarse granted with
    // background denied gives ALLOWED_ON_FOREGROUND_ONLY, and background alone gives NOT_ALLOWED.
    if (!isForegroundLocationServicePermissionAllowed) {
        return LocationServicePermission.NOT_ALLOWED
    }

    if (isBackgroundLocationServicePermissionAllowed) {
        return LocationServicePermission.ALLOWED
    } else {
        return LocationServicePermission.ALLOWED_ON_FOREGROUND_ONLY
    }
}

internal fun Context.getAppState(isAppInForeground: Boolean): AnalyticsAppState {
    return AnalyticsAppState(
        id = 0,
        isAppInForeground = isAppInForeground,
        isBluetoothTurnedOn = isBluetoothEnabled(),
        isBluetoothPermissionAllowed = isBluetoothPermissionAllowed(),
        locationServicePermission = getLocationServicePermission()
    )
}
