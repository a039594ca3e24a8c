/*
 * Draws the demo mode settings screen: a description text above a row that holds a switch and its
 * label. Two flows are collected in a lifecycle-aware way, one for the switch's checked value and
 * one for whether the switch can be used. The screen keeps no state of its own, and clicks go
 * straight to the caller's callback. What the switch shows comes only from those flows.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.demomode

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.BrandColor
import com.galvemex.mobileapps.userinterface.designsystem.Components
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalTextStyle
import kotlinx.coroutines.flow.StateFlow

@Composable
fun DemoModeScreen(
    isDemoModeEnabledState: StateFlow<Boolean>,
    canExecuteSetDemoIsEnabledState: StateFlow<Boolean>,
    onDemoModeSwitchClicked: (Boolean) -> Unit
) {
    // Collection pauses while the lifecycle is below STARTED, and each new value recomposes the
    // screen.
    val isDemoModeEnabled by isDemoModeEnabledState.collectAsStateWithLifecycle()
    val canExecuteSetDemoIsEnabled by canExecuteSetDemoIsEnabledState.collectAsStateWithLifecycle()

    // Padding comes before verticalScroll, so the 24dp side margins stay in place while the
    // content scrolls inside them. The background is applied first, so it also fills the padded
    // area.
    Column(
        modifier = Modifier
            .background(LocalColors.current.background)
            .padding(start = 24.dp, top = 10.dp, end = 24.dp, bottom = 0.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.demo_mode_switch_description),
            style = LocalTextStyle.current.descriptionMedium
        )

        // A 5dp gap separates the description from the switch row.
        Spacer(modifier = Modifier.size(5.dp))

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The arguments are positional, so their order must match the parameter order of
            // Components.Switch.
            Components.Switch(
                isDemoModeEnabled,
                canExecuteSetDemoIsEnabled,
                onDemoModeSwitchClicked,
                BrandColor.brandAccentColor
            )

            // The same 5dp gap is used between the switch and its label.
            Spacer(modifier = Modifier.size(5.dp))

            Text(
                text = stringResource(R.string.appsettings_demomode),
                style = LocalTextStyle.current.titleSmall
            )
        }
    }
}
