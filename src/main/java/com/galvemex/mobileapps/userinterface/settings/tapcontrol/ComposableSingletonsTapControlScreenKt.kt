/*
 * Holds two composable lambdas for the tap control screen. The first draws the connected-state
 * content from a TapControlState: a scrolling, padded column with an optional streaming toggle,
 * the custom actions section, a weighted spacer and a tap sensitivity note. The second builds
 * fixed sample sections and no-op callbacks, wraps them in a connected state and hands them to
 * TapControlScreen.
 */
package com.galvemex.mobileapps.userinterface.settings.tapcontrol

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.connection.ConnectionAwareState
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalTextStyle

/**
 * Composable lambdas of the Tap Control screen.
 */
@Suppress("UNCHECKED_CAST")
public object `ComposableSingletons$TapControlScreenKt` {
    // Screen content for a connected state
    internal var `lambda$-494049228`: Function3<TapControlState, Composer, Int, Unit> =
        composableLambdaInstance(
            -494049228,
            false,
            @Composable { state: TapControlState ->
                val scrollState = rememberScrollState()
                // Colors come from a composition local, so the background follows whatever palette
                // the caller provides.
                val colors = LocalColors.current
                // Scrolling is applied before padding, so the padding sits inside the scrollable
                // content.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(colors.background)
                        .verticalScroll(scrollState)
                        .padding(dimensionResource(R.dimen.all_medium_margin)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The toggle is shown only when streaming is available, so inside this branch
                    // the availability flag passed below is always true.
                    if (state.isStreamingAvailable) {
                        ToggleSection(
                            state.isStreamingEnabled,
                            state.isStreamingAvailable,
                            state.onCheckedChanged,
                        )
                    }

                    // Custom actions are always drawn, below the toggle when it is present, and
                    // receive the whole state.
                    CustomActionsSection(
                        state,
                        Modifier.padding(
                            top = dimensionResource(R.dimen.all_medium_margin),
                        ),
                    )

                    // The weighted spacer sits between the sections and the note, taking any
                    // leftover column height that weight assigns to it.
                    Spacer(modifier = Modifier.weight(1f))

                    // The sensitivity message is always shown last, whatever the section contents.
                    val tapSensitivityMessage =
                        stringResource(R.string.tap_control_tap_sensitivity_message)
                    Text(
                        text = tapSensitivityMessage,
                        modifier = Modifier.padding(
                            top = dimensionResource(R.dimen.all_medium_margin),
                        ),
                        style = LocalTextStyle.current.descriptionSmall,
                    )
                }
            },
        ) as Function3<TapControlState, Composer, Int, Unit>

    // Screen filled with sample sections
    internal var `lambda$-787699889`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -787699889,
            false,
            @Composable {
                // The no-op action is remembered, so the same lambda instance is kept across
                // recompositions.
                val action = remember { {} }
                // This single button state is reused for all four buttons in the sample.
                val buttonState = TapControlButtonState(
                    description = "Pause/ resume",
                    visible = true,
                    titleRes = R.string.tap_control_tap_sensitivity_left_side,
                    action = action,
                )
                // Two sections with two identical buttons each; the section titles differ only by
                // resource.
                val sections = listOf(
                    TapControlButtonsSection(
                        titleRes = R.string.tap_control_custom_actions_title,
                        buttons = listOf(buttonState, buttonState),
                    ),
                    TapControlButtonsSection(
                        titleRes = R.string.tap_control_tap_sensitivity_title,
                        buttons = listOf(buttonState, buttonState),
                    ),
                )
                // The remembered no-op handler ignores every toggle change.
                val onCheckedChanged = remember { { _: Boolean -> } }
                // Both flags are true, so the connected content shows the streaming toggle.
                TapControlScreen(
                    ConnectionAwareState.Connected(
                        TapControlState(
                            sections,
                            true,
                            true,
                            onCheckedChanged,
                        ),
                    ),
                )
            },
        ) as Function2<Composer, Int, Unit>
}
