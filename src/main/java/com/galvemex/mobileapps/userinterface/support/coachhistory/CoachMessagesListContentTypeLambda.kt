/*
 * Makes a per-item content-type function index-based by passing it the item at that index in
 * items.
 */
package com.galvemex.mobileapps.userinterface.support.coachhistory

class CoachMessagesListContentTypeLambda(
    private val contentType: (item: CoachMessageListItem) -> Any?,
    private val items: List<CoachMessageListItem>
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }

}
