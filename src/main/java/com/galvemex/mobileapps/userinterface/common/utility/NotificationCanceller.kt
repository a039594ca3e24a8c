/*
 * Declares a single operation that cancels all notifications, behind an injectable interface.
 */
package com.galvemex.mobileapps.userinterface.common.utility

interface NotificationCanceller {
    fun cancelAll()
}
