/*
 * Lists what the notification center screen observes: two toggles, coach and RUT, each with its
 * own visibility flow, plus visibility flags for two advice prompts, a stream of banner errors and
 * connectivity status.
 */
package com.galvemex.mobileapps.userinterface.settings.notifications

import com.galvemex.mobileapps.userinterface.common.composables.BannerError
import com.galvemex.mobileapps.userinterface.common.utility.ToggleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface NotificationCenterScreenState {

    val showCoachNotificationToggle: StateFlow<Boolean>
    val coachNotificationsToggleState: ToggleState
    val showEnableCoachAdvice: StateFlow<Boolean>

    val showRutNotificationsToggle: StateFlow<Boolean>
    val rutNotificationsToggleState: ToggleState

    val showEnableNotificationAdvice: StateFlow<Boolean>

    /**
     * A plain Flow with no current value, so errors are received as individual emissions rather
     * than read as a held value.
     */
    val errors: Flow<BannerError>

    val isInternetAvailable: StateFlow<Boolean>
}
