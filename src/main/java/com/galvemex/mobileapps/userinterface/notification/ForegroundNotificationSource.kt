/*
 * Consumer side: collectors observe foreground notifications through a hot SharedFlow rather than
 * by polling.
 */
package com.galvemex.mobileapps.userinterface.notification

import kotlinx.coroutines.flow.SharedFlow

interface ForegroundNotificationSource {

    val foregroundNotifications: SharedFlow<Notification>
}
