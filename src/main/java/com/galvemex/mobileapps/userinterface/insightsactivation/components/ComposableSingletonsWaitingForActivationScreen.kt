package com.galvemex.mobileapps.userinterface.insightsactivation.components

import androidx.compose.runtime.Composable

/**
 * Preview content for the `WaitingForActivationScreen` composable function.
 */
internal val waitingForActivationScreenPreviewContent: @Composable () -> Unit =
    {
        InsightsWaitingForActivationScreen()
    }
