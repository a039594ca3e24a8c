/*
 * Supplies two composable lambdas for the lifestyle usage screen: one forwards a given
 * LifestyleState to LifestyleContent, and the other builds a fixed connected state from sample
 * values and renders UsageView with it.
 */
package com.galvemex.mobileapps.userinterface.usage.lifestyle.ui

import androidx.compose.runtime.Composable
import com.galvemex.mobileapps.userinterface.common.connection.ConnectionAwareState
import com.galvemex.mobileapps.userinterface.usage.lifestyle.data.ActivityState
import com.galvemex.mobileapps.userinterface.usage.lifestyle.data.CounterState

/**
 * Passes the caller's state on without change.
 */
internal val lambda920939040: @Composable (LifestyleState) -> Unit = { lifestyleState ->
    LifestyleContent(
        lifestyleState = lifestyleState,
    )
}

/**
 * Wraps the sample LifestyleState in ConnectionAwareState.Connected; its time-frame callback and
 * counter click handler do nothing.
 */
internal val lambda2014353732: @Composable () -> Unit = {
    // Both activity counters share the same preview state
    val counterState = CounterState(
        value = "112,000",
        progress = 0.8f,
        onClick = {},
    )
    UsageView(
        lifestyleState = ConnectionAwareState.Connected(
            LifestyleState(
                environmentsData = mockEnvironmentsData,
                onTimeFrameSelected = { _, _ ->
                },
                ttBackgroundNoise = "8 hours 6 mins",
                activityData = ActivityState(
                    averageSteps = counterState,
                    averageRunningTime = counterState,
                ),
            ),
        ),
    )
}
