/*
 * Key strings for reading a coach notification's fields, from title and body to media and
 * response; internal, so only this module can use them.
 */
package com.galvemex.mobileapps.userinterface.support.coachhistory

internal object NotificationFields {
    /** The id of the notification */
    const val ID = "historyId"
    const val RESPONSE_TYPE = "responseType"
    const val TITLE = "contentTitle"
    const val BODY = "contentBody"
    const val MEDIA_TYPE = "mediaType"
    const val MEDIA_URI = "mediaUri"
    const val ACTION_VALUE = "actionValue"
    const val RESPONSE_ID = "responseId"
}
