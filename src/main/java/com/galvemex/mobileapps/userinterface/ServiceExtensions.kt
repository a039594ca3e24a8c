package com.galvemex.mobileapps.userinterface

import android.app.Notification
import android.util.Log

import androidx.core.app.ServiceCompat
import androidx.lifecycle.LifecycleService

/**
 *  Starts this service in the foreground. Returns false and logs the cause if that fails.
 */
public fun LifecycleService.startForegroundService(
    notificationId: Int,
    notification: Notification,
    foregroundServiceTypesFlag: Int,
): Boolean =
    runCatching {
        // runCatching catches any exception thrown here, so the caller gets false instead of the
        // exception.
        ServiceCompat.startForeground(this, notificationId, notification, foregroundServiceTypesFlag)
        true
    }.onFailure {
        Log.e("Service", "Could not start foreground service because: ${it.message}")
    }.getOrDefault(false)
