/*
 * Makes a per-item key function index-based, so each list index yields its item's key.
 */
package com.galvemex.mobileapps.userinterface.support.coachhistory

class CoachMessagesListKeyLambda(
    private val key: (item: CoachMessageListItem) -> Any?,
    private val items: List<CoachMessageListItem>
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
