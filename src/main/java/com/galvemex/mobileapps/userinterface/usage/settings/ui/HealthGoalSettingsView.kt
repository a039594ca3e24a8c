package com.galvemex.mobileapps.userinterface.usage.settings.ui

import androidx.compose.runtime.Composable
import com.galvemex.mobileapps.userinterface.common.composables.ConnectionAwareScreen
import com.galvemex.mobileapps.userinterface.common.connection.ConnectionAwareState
import com.galvemex.mobileapps.userinterface.designsystem.FontScalingPreviews
import com.galvemex.mobileapps.userinterface.usage.settings.presentation.HealthInfoSettingsProps

@Composable
fun SettingsView(connectionAwareState: ConnectionAwareState<HealthInfoSettingsProps>) {
    // ConnectionAwareScreen hands the props to this lambda as `it`, and the goal editor shows them.
    ConnectionAwareScreen(connectionAwareState) {
        healthGoalSettingsContent(it)
    }
}

/**
 * The preview wraps steps props in the Connected state, with a last goal of 1000 and a setData
 * that does nothing.
 */
@FontScalingPreviews
@Composable
fun SettingsViewPreview() {
    SettingsView(
        connectionAwareState = ConnectionAwareState.Connected(
            connectedState = HealthInfoSettingsProps.StepsHealthInfoSettingsProps(
                lastGoal = 1000,
                setData = { }
            )
        )
    )
}
