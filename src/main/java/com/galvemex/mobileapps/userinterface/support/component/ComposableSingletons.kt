package com.galvemex.mobileapps.userinterface.support.component

import androidx.compose.runtime.Composable
import com.galvemex.mobileapps.userinterface.support.data.SupportButton

internal object ComposableSingletons {
    /**
     * Preview of SupportScreen with every button, the coach history badge hidden and clicks ignored.
     */
    val lambda: @Composable () -> Unit = {
        SupportScreen(
            supportButtons = SupportButton.entries,
            showBadgeOnCoachHistory = false,
            onSupportButtonClicked = { /* Do nothing */ }
        )
    }
}
