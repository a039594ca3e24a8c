/*
 * Implements CoachMessagesService with no stored state: history always comes fresh from
 * getDemoCoachMessages, every write is a no-op, and notifications are always reported enabled.
 */
package com.galvemex.mobileapps.userinterface.common.coach

import android.content.Context
import com.galvemex.mobileapps.userinterface.support.coachhistory.CoachFeedback
import com.galvemex.mobileapps.userinterface.support.coachhistory.CoachMessageListItem
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class DemoCoachMessagesServiceImpl @Inject constructor(
    private val context: Context
) : CoachMessagesService {

    /**
     * The mutable flow is not kept anywhere, so the unseen flag stays false for good.
     */
    override val anyUnseenMessagesStateFlow: StateFlow<Boolean> = MutableStateFlow(false).asStateFlow()

    override suspend fun setCoachMessageAsRead(coachMessageId: String) {
    }

    /**
     * Deleting, reading or rating a message leaves this result unchanged; only timestamps differ
     * between calls.
     */
    override suspend fun getCoachHistory(): List<CoachMessageListItem> = getDemoCoachMessages(context.resources)

    override suspend fun setCoachMessagesAsSeen() {
    }

    override suspend fun deleteCoachMessage(coachMessageId: String) {
    }

    /**
     * Stays true even after setCoachNotificationsEnabled(false).
     */
    override suspend fun getCoachNotificationsEnabled(): Boolean = true

    override suspend fun setCoachNotificationsEnabled(enabled: Boolean) {
    }

    override suspend fun setUserFeedback(
        coachMessageId: String,
        userFeedback: CoachFeedback
    ) {
    }

    override fun onNotificationReceivedInForeground() {
    }

}
