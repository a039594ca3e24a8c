package com.galvemex.mobileapps.userinterface.notification

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Singleton so that the sink and source views share one flow.
 */
@Singleton
class ForegroundNotificationDistributor @Inject constructor() :
    ForegroundNotificationSink, ForegroundNotificationSource {

    // No replay; the extra buffer of 1 lets tryEmit succeed without suspending while a
    // collector is still busy with the previous notification.
    private val mutableForegroundNotifications: MutableSharedFlow<Notification> =
        MutableSharedFlow(extraBufferCapacity = 1)

    override val foregroundNotifications: SharedFlow<Notification> =
        mutableForegroundNotifications.asSharedFlow()

    override fun acceptForegroundNotification(notification: Notification) {
        // The result is ignored. With no collector the notification is dropped, and it is also
        // lost when the one-slot buffer is already full.
        mutableForegroundNotifications.tryEmit(notification)
    }
}
