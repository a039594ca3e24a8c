/*
 * Builds a devices menu screen: a headline, a description text, then a scrollable list of menu
 * buttons, one per DeviceButton in the order given. Each button's type supplies its title,
 * description and icon resources, while the button itself supplies its click handler and whether a
 * badge dot is shown. Colors and text style are read from composition locals, and a preview
 * renders three sample buttons inside OptimaTheme.
 */
package com.galvemex.mobileapps.userinterface.settings.hearingaids.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.composables.HeadlineText
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.designsystem.MenuButton
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalTextStyle

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Stateless screen: clicks go straight to each DeviceButton's onClick lambda, so the caller owns
 * all navigation and badge state.
 */
@Composable
fun DevicesScreen(
    buttons: ImmutableList<DeviceButton>,
) {
    val colors = LocalColors.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        HeadlineText(stringResource(R.string.navigation_title_devices))

        Spacer(Modifier.height(18.dp))

        Text(
            text = stringResource(R.string.devices_tab_description),
            style = LocalTextStyle.current.description
        )

        Spacer(Modifier.size(30.dp))

        LazyColumn {
            itemsIndexed(buttons) { index, button ->
                if (index != 0) {
                    Spacer(Modifier.height(18.dp))
                }
                MenuButton(
                    title = stringResource(button.buttonType.titleRes),
                    onClick = button.onClick,
                    withDot = button.showNotificationBadge,
                    description = stringResource(button.buttonType.descriptionRes),
                    icon = ImageVector.vectorResource(button.buttonType.iconRes)
                )
                // Adds 12dp below the final button only; with an empty list no items are composed,
                // so neither spacer appears.
                if (index == buttons.lastIndex) {
                    Spacer(Modifier.height(12.dp))
                }
            }
        }
    }
}

@AllPreviews
@Composable
fun DeviceScreenPreview() {
    // The third sample button sets showNotificationBadge to true, so the preview shows both the
    // dotted and plain MenuButton states.
    OptimaTheme {
        DevicesScreen(
            persistentListOf(
                DeviceButton(DeviceButtonType.BLUETOOTH, showNotificationBadge = false) {},
                DeviceButton(DeviceButtonType.DEVICES, showNotificationBadge = false) {},
                DeviceButton(DeviceButtonType.ADJUSTMENTS, showNotificationBadge = true) {}
            )
        )
    }
}
