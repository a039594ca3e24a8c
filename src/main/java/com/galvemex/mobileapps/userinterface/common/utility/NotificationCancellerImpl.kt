/*
 * Cancels all of this app's shown notifications through the system NotificationManager, fetched
 * from the injected context on every call.
 */
package com.galvemex.mobileapps.userinterface.common.utility

import android.app.NotificationManager
import android.content.Context
import javax.inject.Inject

class NotificationCancellerImpl @Inject constructor(
    private val context: Context
) : NotificationCanceller {
    override fun cancelAll() {
        val notificationManager =
            context.getSystemService(NotificationManager::class.java)
        notificationManager.cancelAll()
    }
}
