/*
 * String tags that mark a coach message's origin: history or notification.
 */
package com.galvemex.mobileapps.userinterface.support.coachhistory

object CoachMessageSource {
    const val COACH_HISTORY = "coach_history"
    const val COACH_NOTIFICATION = "coach_notification"
}
