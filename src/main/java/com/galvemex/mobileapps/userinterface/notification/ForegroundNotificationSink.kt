/*
 * Producer side of foreground notifications: callers hand over each Notification through a
 * non-suspending call.
 */
package com.galvemex.mobileapps.userinterface.notification

interface ForegroundNotificationSink {

    fun acceptForegroundNotification(notification: Notification)
}
