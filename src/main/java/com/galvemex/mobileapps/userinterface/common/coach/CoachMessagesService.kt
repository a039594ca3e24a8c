/*
 * Declares coach message operations: fetching history, marking messages read or seen, deleting,
 * feedback and the notification switch.
 */
package com.galvemex.mobileapps.userinterface.common.coach

import com.galvemex.mobileapps.userinterface.support.coachhistory.CoachFeedback
import com.galvemex.mobileapps.userinterface.support.coachhistory.CoachMessageListItem
import kotlinx.coroutines.flow.StateFlow

interface CoachMessagesService {

    /**
     * A StateFlow, so a new collector gets the current unseen flag at once.
     */
    val anyUnseenMessagesStateFlow: StateFlow<Boolean>

    suspend fun setCoachMessageAsRead(coachMessageId: String)

    suspend fun getCoachHistory(): List<CoachMessageListItem>

    suspend fun setCoachMessagesAsSeen()

    suspend fun deleteCoachMessage(coachMessageId: String)

    suspend fun getCoachNotificationsEnabled(): Boolean

    suspend fun setCoachNotificationsEnabled(enabled: Boolean)

    suspend fun setUserFeedback(coachMessageId: String, userFeedback: CoachFeedback)

    /**
     * Not suspend, so it can be called without a coroutine.
     */
    fun onNotificationReceivedInForeground()
}
