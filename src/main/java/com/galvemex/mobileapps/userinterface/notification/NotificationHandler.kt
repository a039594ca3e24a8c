/*
 * Routes incoming push notifications by their response type, either when they arrive while the app
 * is in the foreground or when the user opens them. Both public entry points go through one
 * private dispatcher. It handles AsyncDS and rating responses the same way for both paths and
 * hands the four prompt types to a lambda supplied by the caller. Rating responses show a dialog
 * on the fragment manager passed in through the assisted factory, so each handler is tied to the
 * screen that created it.
 */
package com.galvemex.mobileapps.userinterface.notification

import androidx.fragment.app.FragmentManager
import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobileapps.userinterface.CoachMessageBackgroundEvent
import com.galvemex.mobileapps.userinterface.CoachMessageForegroundEvent
import com.galvemex.mobileapps.userinterface.FxResponseEvent
import com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose.FittingProvider
import com.galvemex.mobileapps.userinterface.common.coach.CoachMessagesService
import com.galvemex.mobileapps.userinterface.remotecontrol.fx.FxFragment
import com.galvemex.mobileapps.userinterface.support.coachhistory.CoachMessageItem
import com.galvemex.mobileapps.userinterface.support.coachhistory.NotificationFieldMissingException
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class NotificationHandler @AssistedInject constructor(
    private val analyticsLogger: AnalyticsLogger,
    private val coachMessagesService: CoachMessagesService,
    private val fittingProvider: FittingProvider,
    private val platformLogger: PlatformLogger,
    @Assisted private val fragmentManager: FragmentManager
) {

    fun handleNotificationReceivedInForeground(notification: Notification) {
        handleNotification(notification, true) {
            // Foreground coach notifications are not parsed; the lambda ignores the notification
            // and only informs the coach service and logs an event.
            handleForegroundCoachNotification()
        }
    }

    fun handleNotificationOpened(
        notification: Notification,
        openCoachMessage: (coachMessage: CoachMessageItem) -> Unit
    ) {

        handleNotification(notification, false) {

            // Logged before parsing, so the background event is recorded even when the message
            // turns out to lack a required field.
            analyticsLogger.logEvent(CoachMessageBackgroundEvent())

            // A missing field yields null, which ends the lambda early, so the callback is never
            // invoked with a partial item.
            val item = parseCoachMessage(it) ?: return@handleNotification
            openCoachMessage(item)
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(
            fragmentManager: FragmentManager,
        ): NotificationHandler
    }

    private fun handleNotification(
        notification: Notification,
        isAppInForeground: Boolean,
        handleCoachNotification: (notification: Notification) -> Unit
    ) {
        // Each ResponseType constant is matched, so no notification type falls through unhandled.
        when (notification.responseType) {
            // AsyncDS ignores the foreground flag and only requests a sync.
            ResponseType.AsyncDS -> handleAdsNotification()
            // Only rating responses use the foreground flag, which is passed to the analytics
            // event.
            ResponseType.RatingResponse -> handleRatingResponseNotification(notification, isAppInForeground)
            ResponseType.PromptResponse,
            ResponseType.LinkPromptResponse,
            ResponseType.NavigationPromptResponse,
            ResponseType.SupportMediaPromptResponse -> handleCoachNotification(notification)
        }
    }

    private fun handleAdsNotification() {
        fittingProvider.requestSync()
    }

    private fun handleRatingResponseNotification(notification: Notification, isAppInForeground: Boolean) {
        analyticsLogger.logEvent(FxResponseEvent(isAppInForeground))
        val dialog = FxFragment.createInstance(notification)
        dialog.show(fragmentManager, "FxFragment")
    }

    private fun handleForegroundCoachNotification() {
        coachMessagesService.onNotificationReceivedInForeground()
        analyticsLogger.logEvent(CoachMessageForegroundEvent())
    }

    private fun parseCoachMessage(coachNotification: Notification): CoachMessageItem? {
        return try {
            CoachMessageItem.fromNotification(coachNotification)
        } catch (e: NotificationFieldMissingException) {
            // The exception is logged with its full stack trace instead of being rethrown, so
            // opening such a notification has no effect for the caller.
            platformLogger.log(LogLevel.ERROR, e.stackTraceToString())
            null
        }
    }
}
