package com.galvemex.mobileapps.userinterface.usage.settings.ui

import androidx.compose.runtime.Composable
import com.galvemex.mobileapps.userinterface.common.composables.ConnectionAwareScreen
import com.galvemex.mobileapps.userinterface.common.connection.ConnectionAwareState
import com.galvemex.mobileapps.userinterface.designsystem.FontScalingPreviews
import com.galvemex.mobileapps.userinterface.usage.settings.presentation.HealthInfoSettingsProps

@Composable
fun SettingsView(connectionAwareState: ConnectionAwareState<HealthInfoSettingsProps>) {
    // ConnectionAwareScreen hands the props to this lambda as `it`. Only the last sync time and
    // the save callback are read from it and passed on.
    ConnectionAwareScreen(connectionAwareState = connectionAwareState) {
        StepsHealthInfoSettingsView(
            healthInfoLastSyncTime = it.healthInfoLastSyncTime,
            onSaveNewGoal = it::onSaveNewGoal
        )
    }
}

/**
 * The preview wraps steps props in the Connected state, with a sync time of 1000 and a save
 * callback that does nothing.
 */
@FontScalingPreviews
@Composable
fun SettingsViewPreview() {
    SettingsView(
        connectionAwareState = ConnectionAwareState.Connected(
            props = HealthInfoSettingsProps.StepsHealthInfoSettingsProps(
                healthInfoLastSyncTime = 1000,
                onSaveNewGoal = { }
            )
        )
    )
}
