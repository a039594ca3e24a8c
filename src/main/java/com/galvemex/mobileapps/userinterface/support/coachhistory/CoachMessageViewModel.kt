/*
 * Backs the detail screen for one coach message, which is passed in through the assisted factory.
 * Construction marks an unread message as read in the background. The start and stop pair measures
 * how long the screen was shown and logs it as an analytics event. The action label is fixed at
 * construction. A click either navigates within the app or opens the value as a link, then reports
 * the interaction. Delete and feedback go to the coach messages service.
 */
package com.galvemex.mobileapps.userinterface.support.coachhistory

import android.net.Uri
import android.util.Log
import androidx.annotation.StringRes
import androidx.browser.customtabs.CustomTabsIntent
import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.patientinsights.fx.ActionType
import com.galvemex.mobileapps.patientinsights.fx.FxService
import com.galvemex.mobileapps.userinterface.CoachMessageTimeEvent
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.coach.CoachMessagesService
import com.galvemex.mobileapps.userinterface.common.framework.permission.EmptyPermissionProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.MissingPermissionAction
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionUse
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager
import com.galvemex.mobileapps.userinterface.common.utility.launchCatching
import com.galvemex.mobileapps.userinterface.home.NavigationActivity
import com.galvemex.mobileapps.userinterface.navigation.NavigationViewModelBase
import com.galvemex.mobileapps.userinterface.navigation.events.NavigationEvent
import com.galvemex.mobileapps.userinterface.notification.ResponseType
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CoachMessageViewModel @AssistedInject internal constructor(
    private val coachMessagesService: CoachMessagesService,
    private val activityManager: ActivityManager,
    private val fxService: FxService,
    private val analyticsLogger: AnalyticsLogger,
    @Assisted private val coachMessage: CoachMessageItem,
) : NavigationViewModelBase(),
    EmptyPermissionProvider {

    /**
     * Runs during construction, so the read request starts before any start call; it only uses
     * constructor values, because the fields declared below are not yet initialized here.
     */
    init {
        markAsRead()
    }

    /**
     * Stays zero until start runs; stop skips logging while it is zero, so a stop without a start
     * logs nothing.
     */
    private var startTimeMillis: Long = 0

    @AssistedFactory
    interface Factory {
        fun create(coachMessage: CoachMessageItem): CoachMessageViewModel
    }

    /**
     * Resolved once from the constructor message. Example: a NavigationPromptResponse with action
     * value Rating gets the rating label, while Devices falls to the home label. Response types
     * not listed get all_empty.
     */
    @StringRes
    private val actionStringId: Int = when(coachMessage.responseType) {
        ResponseType.SupportMediaPromptResponse -> R.string.prompt_button_media
        ResponseType.LinkPromptResponse -> R.string.prompt_button_title
        ResponseType.NavigationPromptResponse -> when(coachMessage.actionValue) {
            "Usage" -> R.string.prompt_button_title
            "Rating" -> R.string.prompt_button_rating
            "Tips" -> R.string.prompt_button_tips
            else -> R.string.prompt_button_home
        }
        else -> R.string.all_empty
    }

    /**
     * Delegates explicitly to the EmptyPermissionProvider implementation of the list.
     */
    override val permissionList: Map<PermissionUse, MissingPermissionAction> get() = super<EmptyPermissionProvider>.permissionList

    override fun start() {
        super.start()
        startTimeMillis = System.currentTimeMillis()
    }

    override fun stop() {
        super.stop()
        if (startTimeMillis > 0) {
            logMessageTime()
        }
    }

    private fun logMessageTime() {
        // Example: if start ran at 1,000 ms and stop at 4,500 ms, a 3,500 ms duration is logged.
        val duration =
            (System.currentTimeMillis() - startTimeMillis).milliseconds

        analyticsLogger.logEvent(CoachMessageTimeEvent(duration))
    }

    override fun registerObservers() {}

    override fun unregisterObservers() {}

    private fun markAsRead() {
        // Any status other than Unread returns without calling the service.
        if (coachMessage.status != CoachHistoryStatus.Unread)
            return

        // A failed request is logged and swallowed, so it never surfaces to the screen.
        viewModelScope.launch {
            try { coachMessagesService.setCoachMessageAsRead(coachMessage.id) }
            catch (exception: Exception) {
                Log.e("CoachMessageViewModel", "Failed to set coach message as read", exception)
            }
        }
    }

    @StringRes
    fun getActionStringId(): Int = actionStringId

    /**
     * Suspends until the service delete finishes. GoBack is emitted only after the delete
     * succeeds, and a failure in either step is logged and rethrown to the caller.
     */
    suspend fun deleteCoachMessage() {
        try {
            coachMessagesService.deleteCoachMessage(coachMessage.id)
        } catch (exception: Exception) {
            Log.e("CoachMessageViewModel", "Failed to delete Coach Message", exception)
            throw exception
        }
        try {
            emitEvent(NavigationEvent.GoBack)
        } catch (exception: Exception) {
            Log.e("CoachMessageViewModel", "Failed to delete Coach Message", exception)
            throw exception
        }
    }

    fun onClickAction() {
        // A null or blank action value does nothing, not even the interaction report.
        // NavigationPromptResponse values are treated as destinations, and every other response
        // type as a URL.
        coachMessage.actionValue?.takeUnless { it.isBlank() }?.let { actionValue ->
            when (coachMessage.responseType) {
                ResponseType.NavigationPromptResponse -> navigate(actionValue)
                else -> openLink(actionValue)
            }
            // Launched in GlobalScope, so the report is not tied to this model's lifetime. It
            // starts after the navigation or link call returns.
            GlobalScope.launch {
                fxService.sendUserActionOnCoachNotification(
                    coachMessage.responseId,
                    ActionType.INTERACT
                )
            }
        }
    }

    private fun openLink(link: String) {
        // Any exception while building or launching the tab is logged and not rethrown.
        try {
            CustomTabsIntent.Builder()
                .build()
                .launchUrl(activityManager.currentActivity, Uri.parse(link))
        } catch (exception: Exception) {
            Log.e("CoachMessageViewModel", "Failed to launch link", exception)
        }
    }

    fun setUserFeedback(feedback: CoachFeedback) {
        viewModelScope.launchCatching {
            coachMessagesService.setUserFeedback(coachMessage.id, feedback)
        }
    }

    private fun navigate(destination: String) {
        // Lazy, so the current activity is only cast when a branch selects a tab; the Support and
        // Tips branches never touch it.
        val activity by lazy { (activityManager.currentActivity as NavigationActivity) }
        when (destination) {
            "Devices" -> activity.selectTab(R.id.mobile_navigation_devices)
            "Support" -> {
                // Emitted twice in order, so two back steps are requested.
                emitEvent(NavigationEvent.GoBack)
                emitEvent(NavigationEvent.GoBack)
            }

            "Rating" -> {
                // The main tab is selected before the rating destination is requested.
                activity.selectTab(R.id.mobile_navigation)
                emitEvent(NavigationEvent.Navigate(R.id.navigation_rating_selection))
            }

            "Tips" -> emitEvent(NavigationEvent.Navigate(R.id.navigation_tutorial_dialog))
            "Usage" -> activity.selectTab(R.id.mobile_navigation_lifestyle)
            else -> activity.selectTab(R.id.mobile_navigation)
        }
    }
}
