/*
 * Holds one coach-history message in a parcelable form so it can travel in a navigation bundle.
 * fromNotification builds it from a notification and requires six fields: id, response id, title,
 * body, media URI and media type. Each item it builds starts as unread with no feedback.
 */
package com.galvemex.mobileapps.userinterface.support.coachhistory

import android.os.Parcelable
import com.galvemex.mobileapps.userinterface.notification.Notification
import com.galvemex.mobileapps.userinterface.notification.ResponseType
import kotlinx.parcelize.Parcelize

/**
 * Parcelize supplies the Parcelable code, so every constructor property is written to and read
 * back from the parcel.
 */
@Parcelize
data class CoachMessageItem(
    val id: String,
    val title: String,
    val body: String,
    val mediaUri: String,
    val mediaType: MediaType,
    val responseId: String,
    val responseType: ResponseType,
    val actionValue: String? = null,
    val status: CoachHistoryStatus,
    val feedback: CoachFeedback
) :
    Parcelable {

    companion object {
        /**
         * A null in any required field throws NotificationFieldMissingException wrapping the
         * original exception. An unknown media type name makes valueOf throw
         * IllegalArgumentException, which is not caught here and passes to the caller.
         */
        @Throws(NotificationFieldMissingException::class)
        fun fromNotification(notification: Notification): CoachMessageItem {
            try {
                return CoachMessageItem(
                    id = notification.historyId!!,
                    responseId = notification.responseId!!,
                    responseType = notification.responseType,
                    title = notification.contentTitle!!,
                    body = notification.contentBody!!,
                    mediaUri = notification.mediaUri!!,
                    mediaType = MediaType.valueOf(notification.mediaType!!),
                    actionValue = notification.actionValue,
                    status = CoachHistoryStatus.Unread,
                    feedback = CoachFeedback.NOT_GIVEN
                )
            } catch (exception: NullPointerException) {
                // A missing required notification field surfaces here from `!!`
                throw NotificationFieldMissingException(
                    exception
                )
            }
        }
    }
}
