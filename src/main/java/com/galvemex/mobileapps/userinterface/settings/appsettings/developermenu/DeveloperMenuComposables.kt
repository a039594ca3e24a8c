/*
 * Shows a developer menu as a scaffolded lazy list of button rows and switch rows, with thin
 * divider lines between rows and a snackbar for status messages. DeveloperMenuScreen picks a row
 * composable by item type and gives each row one shared height and padding modifier. Rows hold no
 * state of their own: clicks go to callbacks stored on the item, and a switch's position comes
 * only from the item's isChecked. The preview builds its items through developerMenuItems with
 * no-op callbacks.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

import kotlinx.coroutines.launch

@Composable
internal fun DeveloperMenuScreen(
    items: List<DeveloperMenuItem>,
    statusMessage: String?,
) {
    // Scope tied to the composition rather than to the effect, so a snackbar that is already
    // showing is not cancelled when statusMessage changes and the effect restarts.
    val scope = rememberCoroutineScope()
    val snackbarState = remember { SnackbarHostState() }

    Scaffold(
        snackbarHost = {
            SnackbarHost(snackbarState)
        },
    ) { contentPadding ->
        LaunchedEffect(statusMessage) {
            if (statusMessage != null) {
                scope.launch {
                    snackbarState.showSnackbar(statusMessage)
                }
            }
        }

        // Built once per composition and passed to every row. Rows chain it after clickable, so
        // the click and ripple cover the whole fixed-height row, including the 16dp padding.
        val modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.singleline_listitem_height))
            .background(localColors.current.background)
            .padding(16.dp)

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding),
        ) {
            // Rows are identified only by their index because no keys are given; reordering the
            // list moves composition state by position.
            items(items.size) { index ->
                val item = items[index]
                when (item) {
                    is DeveloperMenuItem.ButtonItem -> DeveloperMenuButtonItem(
                        item,
                        modifier,
                    )

                    is DeveloperMenuItem.ToggleItem -> DeveloperMenuToggleItem(
                        item,
                        modifier,
                    )
                }

                // Divider drawn after every item, including the last one.
                Spacer(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(color = localColors.current.onBackground),
                )
            }
        }
    }
}

@Composable
fun DeveloperMenuToggleItem(
    toggle: DeveloperMenuItem.ToggleItem,
    modifier: Modifier = Modifier,
) {
    // A click on the row asks for the opposite of the current isChecked; nothing changes on screen
    // until the caller supplies an item with the new value.
    Row(
        modifier = Modifier
            .clickable(
                role = Role.Switch,
                onClick = {
                    toggle.onCheckedChange(!toggle.isChecked)
                },
            )
            .then(modifier),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(id = toggle.titleResId),
            style = localTextStyle.current.brandPrimaryDark13sp,
        )
        // The switch reads the same isChecked and sends its new value to the same callback as a
        // click on the row, so both paths report a change the same way.
        Switch(
            checked = toggle.isChecked,
            onCheckedChange = { toggle.onCheckedChange(it) },
        )
    }
}

@Composable
fun DeveloperMenuButtonItem(
    button: DeveloperMenuItem.ButtonItem,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = Modifier
            .clickable(
                role = Role.Button,
                onClick = {
                    button.onClick()
                },
            )
            .then(modifier),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(button.titleResId),
            style = localTextStyle.current.brandPrimaryDark13sp,
        )

        // The chevron is decorative, so it has no content description; the row's title text labels
        // it.
        Icon(
            painter = painterResource(R.drawable.appsettings_chevronnext),
            contentDescription = null,
        )
    }
}

@AllPreviews
@Composable
fun DeveloperMenuScreenPreview() {
    // Dark mode is off and biometrics on, and every callback does nothing, so this only shows the
    // layout.
    OptimaTheme {
        DeveloperMenuScreen(
            items = developerMenuItems(
                isDarkModeEnabled = false,
                isBiometricsEnabled = { true },
                onSetDarkModeEnabled = { },
                onSetBiometricsEnabled = { },
                onRefresh = { },
                onShareLogFiles = { },
                onShareTracerData = { },
                onDeleteTracerData = { },
                onRunApiRequest = { },
                onRequestFirmwareList = { },
                onRequestFirmwareBinary = { },
                onSendLogsToLogCloud = { },
                onValidateJournaling = { },
            ),
            statusMessage = null,
        )
    }
}
