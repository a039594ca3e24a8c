/*
 * Decides whether a connection may be attempted. Below Android 12 (API 31, VERSION_CODES.S)
 * connecting is always allowed; from API 31 on it requires the BLUETOOTH_CONNECT runtime
 * permission. Every decision is logged at debugging level.
 */
package com.galvemex.mobileapps.application.connection

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

import com.galvemex.mobileapps.application.ConnectionGuard as SdkConnectionGuard
import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger

class ConnectionGuard(
    private val platformLogger: PlatformLogger,
    private val application: Application,
) : SdkConnectionGuard() {

    /**
     * The || short-circuits, so below API 31 the permission is never checked. For example, API 30
     * yields true, while on API 33 the result depends on the grant.
     */
    override fun canConnect(): Boolean =
        (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || hasConnectPermission())
            .also { result ->
                platformLogger.log(LogLevel.DEBUGGING, "ConnectionGuard:canConnect(): $result")
            }

    /**
     * Any status other than PERMISSION_GRANTED, including denied, yields false.
     */
    private fun hasConnectPermission(): Boolean =
        ContextCompat.checkSelfPermission(
            application.applicationContext,
            Manifest.permission.BLUETOOTH_CONNECT,
        ) == PackageManager.PERMISSION_GRANTED
}
