package com.galvemex.mobileapps.userinterface.notification

import android.content.Intent
import android.os.Bundle

import com.galvemex.mobileapps.patientinsights.fx.ResponseType
import com.galvemex.mobileapps.userinterface.remotecontrol.fx.FxFragment

/**
 * Get the notification content bundle from the [intent] extras, filtered by [responseType].
 * If [responseType] is UNKNOWN, returns [null].
 * If [responseType] is ASYNC_DS, the content is returned without validation.
 * For any other response type the content is validated and [null] is returned if it is invalid.
 */
internal fun Intent?.getNotificationResponseContent(
    responseType: ResponseType
): Bundle? {
    // A null intent, missing extras or a missing bundle short-circuits to null before responseType
    // is checked.
    val content = getNotificationContent(this)?.run {
        when (responseType) {
            ResponseType.ASYNC_DS -> this
            ResponseType.UNKNOWN -> null
            else -> if (FxFragment.isValidNotification(this)) this else null
        }
    }
    return content
}

/**
 * @return Bundle from notification key or null if not found
 */
internal fun getNotificationContent(intent: Intent?): Bundle? {
    // Yields null when the intent, its extras or this key is absent, or when the value under the
    // key is not a Bundle.
    return intent?.extras?.getBundle("NotificationContent")
}
