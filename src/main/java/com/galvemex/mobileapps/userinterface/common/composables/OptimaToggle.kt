/*
 * Shows a labelled switch, with an optional description, whose text styles follow the enabled
 * flag. The overload that takes a ToggleState collects its enabled and checked flows with
 * lifecycle awareness, resolves the name and description string resources, and passes plain values
 * to the stateless overload. The stateless overload picks one of two layouts depending on whether
 * a description is present, and both put OptimaSwitch before the text. OptimaSwitch draws the
 * Material 3 switch in brand colours, using half alpha when it is disabled. One preview draws
 * every enabled and checked combination.
 */
package com.galvemex.mobileapps.userinterface.common.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.utility.ToggleState
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.designsystem.BrandColor
import com.galvemex.mobileapps.userinterface.designsystem.Colors
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

/**
 * Stateful entry point: it reads ToggleState and recomposes whenever the enabled or checked flow
 * emits, while the stateless overload below holds all layout and styling.
 */
@Composable
fun OptimaToggle(
    toggleState: ToggleState,
    modifier: Modifier = Modifier
) {
    val enabled  by toggleState.enabled.collectAsStateWithLifecycle()
    val checked by toggleState.checked.collectAsStateWithLifecycle()
    val name = stringResource(toggleState.nameStringId)
    // A null descriptionStringId yields a null description, and that selects the single-line
    // layout in the stateless overload.
    val description = toggleState.descriptionStringId?.let { stringResource(it) }
    // Keyed on toggleState, so the bound reference stays the same instance across recompositions
    // and only changes when a different ToggleState is passed in.
    val onCheckedChanged = remember(toggleState) { toggleState::onCheckedChanged }
    OptimaToggle(
        modifier = modifier,
        name = name,
        description = description,
        enabled = enabled,
        checked = checked,
        onCheckedChanged = onCheckedChanged
    )
}

/**
 * Compose Toggle and Description
 * Texts change style based on the enabled value
 *
 * @param name button title
 * @param description optional description text displayed below button
 *
 */
@Composable
fun OptimaToggle(
    modifier: Modifier = Modifier,
    name: String,
    description: String? = null,
    enabled: Boolean,
    checked: Boolean,
    onCheckedChanged: (Boolean) -> Unit,
) {
    // Without a description, the switch and title are centred vertically on one line.
    if (description == null) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = modifier
        ) {
            OptimaSwitch(enabled, checked, onCheckedChanged)
            Text(
                text = name,
                style = if (enabled) localTextStyle.current.buttonTitle else localTextStyle.current.disabledToggleTitle
            )
        }
    } else {
        // With a description, Top alignment lines the switch up with the title instead of centring
        // it against the two-line column.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = modifier
        ) {
            OptimaSwitch(enabled, checked, onCheckedChanged)
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = name,
                    style = if (enabled) localTextStyle.current.buttonTitle else localTextStyle.current.disabledToggleTitle
                )
                // The description uses its own disabled style, separate from the one used for the
                // title.
                Text(
                    text = description,
                    style = if (enabled) localTextStyle.current.titleExtraSmall else localTextStyle.current.disabledToggleDescription
                )
            }
        }
    }
}

@Composable
fun OptimaSwitch(
    enabled: Boolean,
    checked: Boolean,
    onCheckedChanged: (Boolean) -> Unit
) {
    // The end padding from the dimension resource separates the switch from its text.
    Switch(
        modifier = Modifier.padding(end = dimensionResource(id = R.dimen.all_small_margin)),
        checked = checked,
        onCheckedChange = onCheckedChanged,
        enabled = enabled,
        colors = SwitchDefaults.colors(
            checkedTrackColor = BrandColor.brandAccentColor,

            uncheckedThumbColor = Color.White,
            uncheckedTrackColor = Colors.brandDarkGrey,
            uncheckedBorderColor = Color.Transparent,

            disabledCheckedTrackColor =  BrandColor.brandAccentColor.copy(alpha = .5f),

            disabledUncheckedThumbColor = Color.White,
            disabledUncheckedTrackColor = Colors.brandDarkGrey.copy(alpha = .5f),
            disabledUncheckedBorderColor = Color.Transparent
        )
    )
}

@AllPreviews
@Composable
fun PreviewInsightsToggle() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The outer loop over enabled and the inner loop over checked give four rows in this
        // order: enabled and checked, enabled and unchecked, disabled and checked, disabled and
        // unchecked. Each name shows its checked state and each description shows its enabled
        // state.
        listOf(true, false).forEach { enabled ->
            listOf(true, false).forEach { checked ->
                OptimaToggle(
                    name = "Name (${if (checked) "Checked" else "Unchecked"})",
                    description = "Description (${if (enabled) "Enabled" else "Disabled"})",
                    enabled = enabled,
                    checked = checked,
                    onCheckedChanged = {}
                )
            }
        }
    }
}

@AllPreviews
@Composable
fun PreviewOptimaToggleText() {
    OptimaTheme { }
}
