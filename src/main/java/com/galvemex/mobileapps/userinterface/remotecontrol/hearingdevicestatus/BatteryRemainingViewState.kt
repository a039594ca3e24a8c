/*
 * Lists the states of the remaining-battery display: hidden, loading, failed, or ready, with only
 * the ready state carrying a remaining duration.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus

import kotlin.time.Duration

sealed interface BatteryRemainingViewState {
    data object Hidden : BatteryRemainingViewState

    data object Loading : BatteryRemainingViewState

    data class Ready(
        val remainingTime: Duration,
    ) : BatteryRemainingViewState

    data object Failure : BatteryRemainingViewState
}
