/*
 * Runs a Bluetooth-related callback only when the Android version and its granted permissions
 * allow it.
 */
package com.galvemex.mobileapps.userinterface.common.ext

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

inline fun safeBluetoothPermissionCall(context: Context, call: () -> Unit) {
    // Because the function is inline, call may return from the caller. On S and newer, a missing
    // permission skips call silently, with no request or error.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // Only invoke when the Bluetooth connect permission has been granted
        if (
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.BLUETOOTH_CONNECT
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            call()
        }
    } else {
        // Before S there is no runtime BLUETOOTH_CONNECT permission, so call always runs.
        call()
    }

}
