/*
 * Forwards every CoachMessagesService call to whichever implementation the injected
 * SwitchingService holds, so callers keep one singleton while the service behind it can change.
 * Each suspend call and the foreground-notification call read currentService afresh, so a switch
 * between two calls sends the second one to the new service. The unseen-messages flow is built
 * only once, at construction, by handing switchingStateFlow a reference to each service's own flow
 * property. No other state is kept here.
 */
package com.galvemex.mobileapps.userinterface.common.coach

import com.galvemex.mobileapps.application.services.SwitchingService
import com.galvemex.mobileapps.userinterface.support.coachhistory.CoachFeedback
import com.galvemex.mobileapps.userinterface.support.coachhistory.CoachMessageListItem
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.StateFlow

@Singleton
class SwitchingCoachMessagesService @Inject constructor(private val coachSwitchingService: SwitchingService<CoachMessagesService>) :
    CoachMessagesService {
    override val anyUnseenMessagesStateFlow: StateFlow<Boolean> =
        coachSwitchingService.switchingStateFlow(CoachMessagesService::anyUnseenMessagesStateFlow)

    /**
     * Kept as a getter rather than a stored value, so each call sees the service held at that
     * moment and not the one held at construction.
     */
    private val currentService: CoachMessagesService
        get() {
            return coachSwitchingService.currentService.value
        }

    override suspend fun setCoachMessageAsRead(coachMessageId: String) {
        (currentService as CoachMessagesService).setCoachMessageAsRead(coachMessageId)
    }

    override suspend fun getCoachHistory(): List<CoachMessageListItem> {
        return (currentService as CoachMessagesService).getCoachHistory()
    }

    override suspend fun setCoachMessagesAsSeen() {
        (currentService as CoachMessagesService).setCoachMessagesAsSeen()
    }

    override suspend fun deleteCoachMessage(coachMessageId: String) {
        (currentService as CoachMessagesService).deleteCoachMessage(coachMessageId)
    }

    override suspend fun getCoachNotificationsEnabled(): Boolean {
        return (currentService as CoachMessagesService).getCoachNotificationsEnabled()
    }

    override suspend fun setCoachNotificationsEnabled(enabled: Boolean) {
        (currentService as CoachMessagesService).setCoachNotificationsEnabled(
            enabled
        )
    }

    override suspend fun setUserFeedback(coachMessageId: String, userFeedback: CoachFeedback) {
        (currentService as CoachMessagesService).setUserFeedback(coachMessageId, userFeedback)
    }

    override fun onNotificationReceivedInForeground() {
        (currentService as CoachMessagesService).onNotificationReceivedInForeground()
    }
}
