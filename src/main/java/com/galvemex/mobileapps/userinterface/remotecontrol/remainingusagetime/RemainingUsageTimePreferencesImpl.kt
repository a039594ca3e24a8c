/*
 * Singleton that holds the RUT notification switch in an ObservableBooleanState under
 * RUT_NOTIFICATION_KEY, defaulting to false. enableRutNotifications writes the value, and
 * isRemainingUsageTimeNotificationEnabled exposes it as a StateFlow.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime

import com.galvemex.mobileapps.application.util.ObservableBooleanState
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.StateFlow

@Singleton
class RemainingUsageTimePreferencesImpl @Inject constructor(
    stateFactory: ObservableBooleanState.Factory,
) : RemainingUsageTimePreferences {
    private val state = stateFactory.create(RUT_NOTIFICATION_KEY, false)
    override val isRemainingUsageTimeNotificationEnabled: StateFlow<Boolean> =
            state.valueFlow

    override fun enableRutNotifications(value: Boolean) {
        state.value = value
    }
}
