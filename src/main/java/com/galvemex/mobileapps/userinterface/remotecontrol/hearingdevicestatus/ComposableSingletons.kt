/*
 * Holds three composable lambdas, each rendering RemainingBatteryUsageView with one fixed state:
 * Loading, Ready and Hidden. No lambda here covers the Failure state.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus

import androidx.compose.runtime.Composable
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Suppress("ktlint:standard:function-naming")
object `ComposableSingletons$RemainingBatteryUsageViewKt` {
    internal val `lambda324571895`: @Composable () -> Unit = {
        RemainingBatteryUsageView(
            state = BatteryRemainingViewState.Loading,
        )
    }

    /**
     * 1600 minutes is 26 hours 40 minutes, so this shows a remaining time longer than one day.
     */
    internal val `lambda-1167989513`: @Composable () -> Unit = {
        RemainingBatteryUsageView(
            state =
                BatteryRemainingViewState.Ready(
                    remainingTime = 1600.toDuration(DurationUnit.MINUTES),
                ),
        )
    }

    internal val `lambda-1708844129`: @Composable () -> Unit = {
        RemainingBatteryUsageView(
            state = BatteryRemainingViewState.Hidden,
        )
    }
}
