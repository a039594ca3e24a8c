/*
 * Turns each badge-state change into one unread-ads flag for an optional callback. There is no
 * thread switch here, so the callback runs on whichever thread the badge service reports from.
 */
package com.galvemex.mobileapps.userinterface.common.serviceobservers

import com.galvemex.mobileapps.userinterface.common.NotificationBadgeService
import com.galvemex.mobileapps.userinterface.common.NotificationBadgeServiceBase

class NotificationBadgeObserver(
    private val onAdsUnreadMessageChanged: ((Boolean) -> Unit)? = null
) : NotificationBadgeServiceBase.NotificationBadgeObserver {

    override fun onNotificationBadgeStateChanged(
        notificationBadgeState: NotificationBadgeServiceBase.NotificationBadgeState
    ) {
        // Any state that is not the generic badge subtype is reported as false, the same as a null
        // cast result.
        onAdsUnreadMessageChanged?.invoke(
            (
                notificationBadgeState as? NotificationBadgeService.OptimaGenericNotificationBadgeState
                )?.hasUnreadAdsMessages ?: false
        )
    }
}
