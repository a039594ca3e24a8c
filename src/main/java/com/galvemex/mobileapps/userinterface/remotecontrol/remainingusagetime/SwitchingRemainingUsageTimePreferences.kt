/*
 * Implements RemainingUsageTimePreferences by delegating to the service that a SwitchingService
 * holds; switchingStateFlow builds the notification flag from each service's own flag, and writes
 * go to the current service.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime

import com.galvemex.mobileapps.application.services.SwitchingService

import javax.inject.Inject

import kotlinx.coroutines.flow.StateFlow

class SwitchingRemainingUsageTimePreferences @Inject constructor(
    private val rutPreferencesSwitchingService: SwitchingService<RemainingUsageTimePreferences>
) : RemainingUsageTimePreferences {

    /**
     * This is a getter, not a stored value, so each write reaches whichever service is current at
     * call time.
     */
    private val currentService
        get() = rutPreferencesSwitchingService.currentService.value

    override val isRemainingUsageTimeNotificationEnabled: StateFlow<Boolean> =
        rutPreferencesSwitchingService.switchingStateFlow { isRemainingUsageTimeNotificationEnabled }

    override fun enableRutNotifications(value: Boolean) {
        currentService.enableRutNotifications(value)
    }

}
