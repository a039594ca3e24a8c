/*
 * Answers permission checks against the injected context. An array counts as granted only when
 * every entry passes, so an empty array passes. Notification posting is judged by whether the
 * app's notifications are enabled, and checkSelfPermission handles every other permission string.
 */
package com.galvemex.mobileapps.userinterface.common.framework.permission

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PermissionCheckHelperImpl @Inject constructor(private val context: Context) : PermissionCheckHelper {

    override fun checkPermissions(permissions: Array<String>) =
        permissions.all {
            if(it==POST_NOTIFICATIONS) {
                NotificationManagerCompat.from(context).areNotificationsEnabled()
            } else {
                PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, it)
            }
        }

    override val isNotificationPermissionGranted: Boolean
        get() = checkPermissions(PermissionUse.POST_NOTIFICATIONS.permissions)
}
