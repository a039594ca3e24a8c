package com.galvemex.mobileapps.userinterface.support.coachhistory

// Default content type of the coach message list items: no content type.
object CoachMessagesListNullContentType : Function1<Any?, Void?> {
    /**
     * Ignores its argument and always returns null, for any item.
     */
    override fun invoke(it: Any?): Void? {
        return null
    }
}
