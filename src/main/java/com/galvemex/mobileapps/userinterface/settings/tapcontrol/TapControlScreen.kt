/*
 * Renders the tap control settings screen from a TapControlState. ConnectionAwareScreen passes the
 * unwrapped state into the content lambda. TapControlScreen stacks a streaming toggle section
 * above groups of custom action buttons, each group led by its title. Data flows one way: labels,
 * flags and callbacks come from the state, and user input goes back only through its
 * onCheckedChanged lambda and each button's action lambda.
 */
package com.galvemex.mobileapps.userinterface.settings.tapcontrol

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.composables.ConnectionAwareScreen
import com.galvemex.mobileapps.userinterface.common.composables.OptimaToggle
import com.galvemex.mobileapps.userinterface.common.connection.ConnectionAwareState
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalTextStyle

@Composable
fun TapControlScreen(
    connectionAwareState: ConnectionAwareState<TapControlState>,
) {
    ConnectionAwareScreen(
        state = connectionAwareState,
    ) { state ->
        Column(
            modifier = Modifier
                .fillMaxWidth(),
        ) {
            // The toggle only reports changes through onCheckedChanged; the checked value
            // shown always comes back from state.isStreamingEnabled. It cannot be changed while
            // streaming is not available.
            ToggleSection(
                checked = state.isStreamingEnabled,
                enabled = state.isStreamingAvailable,
                onCheckChanged = state.onCheckedChanged,
            )
            // The top padding is passed in as the section's modifier, so the spacing sits on the
            // section's outer Column, before its fillMaxWidth.
            CustomActionsSection(
                tapControlState = state,
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.all_mediumlarge_margin))
            )
        }
    }
}

/**
 * Stateless: the title, toggle and explanatory message show only what the caller passes, and a
 * toggle tap is forwarded unchanged to onCheckChanged.
 */
@Composable
fun ToggleSection(
    checked: Boolean,
    enabled: Boolean,
    onCheckChanged: (Boolean) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
    ) {
        Text(
            text = stringResource(R.string.tap_control_streaming_title),
            style = LocalTextStyle.current.brandPrimaryDark14sp,
        )
        OptimaToggle(
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.all_mediumlarge_margin)),
            name = stringResource(R.string.tap_control_toggle_accept_end_streaming_title),
            enabled = enabled,
            checked = checked,
            onCheckedChanged = onCheckChanged,
        )
        Text(
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.all_extralarge_margin)),
            style = LocalTextStyle.current.descriptionSmall,
            text = stringResource(R.string.tap_control_toggle_accept_end_streaming_message),
        )
    }
}

@Composable
fun CustomActionsSection(
    tapControlState: TapControlState,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        // Each entry in buttonsState becomes a heading from its titleRes followed by its buttons
        // in list order; an empty list renders nothing below the toggle section.
        tapControlState.buttonsState.forEach { customMode ->
            Text(
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.all_extralarge_margin)),
                text = stringResource(
                    id = customMode.titleRes,
                ),
                style = LocalTextStyle.current.brandPrimaryDark14sp,
            )

            customMode.buttons.forEach {
                // titleRes is resolved to text here, while description is passed through as a
                // ready String; the action lambda is handed over directly as onClick.
                TapControlButton(
                    title = stringResource(it.titleRes),
                    subtitle = it.description,
                    visible = it.visible,
                    modifier = Modifier
                        .padding(top = dimensionResource(R.dimen.all_small_margin)),
                    onClick = it.action,
                )
            }
        }
    }
}

@Composable
fun TapControlButton(
    title: String,
    subtitle: String,
    visible: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // When visible is false nothing is emitted, so the caller's top padding takes no space and
    // hidden buttons leave no gap.
    if (visible) {
        Button(
            modifier = modifier
                .padding(top = dimensionResource(R.dimen.all_extrasmall_margin)),
            onClick = onClick,
            shape = RoundedCornerShape(dimensionResource(id = R.dimen.all_small_margin)),
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = colorResource(id = R.color.item_background),
            ),
        ) {
            // As the only weighted child in the button's row, the title takes all width left after
            // the subtitle and chevron, which pushes them to the end; 0.7f would matter only
            // against other weighted siblings.
            Text(
                text = title,
                modifier = Modifier
                    .weight(0.7f),
                style = LocalTextStyle.current.brandPrimaryDark16sp,
            )

            Text(
                text = subtitle,
                style = LocalTextStyle.current.brandPrimaryDark13sp,
            )

            Icon(
                painter = painterResource(R.drawable.appsettings_chevronnext_dark_gray),
                contentDescription = null,
                tint = colorResource(id = R.color.chevron_icon_color),
            )
        }
    }
}

@AllPreviews
@Composable
fun TapControlScreenPreview() {
    OptimaTheme {
        TapControlScreen(
            connectionAwareState = ConnectionAwareState.Connected(TapControlState(emptyList(), true, true) {}),
        )
    }
}
