/*
 * Renders the appearance settings screen from three StateFlows: a picture-appearance flag, the app
 * theme and the app mode. The screen holds no state of its own: every switch, radio button and
 * clickable column only calls one of the three callbacks, and the new value comes back through the
 * flows to recompose the screen. The picture switch shows only in advanced mode, while the
 * automatic-theme switch and the light/dark pair always show. While the theme is automatic, the
 * light/dark choices ignore clicks and their selection follows the system dark setting.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.appearance

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.StateFlow

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.appmode.AppMode
import com.galvemex.mobileapps.userinterface.designsystem.BrandColor
import com.galvemex.mobileapps.userinterface.designsystem.Colors
import com.galvemex.mobileapps.userinterface.designsystem.Components
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

/**
 * Stateless screen: the caller owns all three flows and must update them from the callbacks, or
 * the controls will snap back to the old values on the next recomposition.
 */
@Composable
fun AppearanceScreen(
    pictureAppearanceState: StateFlow<Boolean>,
    changeAppearance: (usePicture: Boolean) -> Unit,
    appThemeState: StateFlow<AppTheme>,
    selectAutomaticTheme: (automatic: Boolean) -> Unit,
    selectDarkTheme: (dark: Boolean) -> Unit,
    appModeState: StateFlow<AppMode>
) {
    // The flows are collected with lifecycle awareness, so their values update while the screen is
    // at least started.
    val pictureAppearance by pictureAppearanceState.collectAsStateWithLifecycle()
    val appTheme by appThemeState.collectAsStateWithLifecycle()
    val appMode by appModeState.collectAsStateWithLifecycle()

    Column(
        modifier = Modifier
            .background(localColors.current.background)
            .padding(start = 24.dp, top = 10.dp, end = 24.dp)
            .verticalScroll(rememberScrollState()),
    ) {
        // Only ADVANCED mode shows the picture switch. In any other mode it is hidden, yet
        // pictureAppearance still picks the preview images below unless the mode is CLASSIC.
        if (appMode == AppMode.ADVANCED) {
            Text(
                text = stringResource(id = R.string.appearance_switch_description),
                style = localTextStyle.current.descriptionSmall
            )

            Spacer(modifier = Modifier.size(5.dp))
            Row(verticalAlignment = Alignment.Top) {
                // The switch is controlled: its checked state comes only from the flow, and the
                // new checked value goes straight to changeAppearance.
                Components.Switch(
                    checked = pictureAppearance,
                    enabled = true,
                    onSwitchClicked = changeAppearance,
                    color = BrandColor.brandAccentColor
                )
                Spacer(modifier = Modifier.size(5.dp))
                Column {
                    Spacer(modifier = Modifier.size(10.dp))
                    Text(text = stringResource(id = R.string.appearance_switch_title), style = localTextStyle.current.titleSmall)
                    Text(text = stringResource(id = R.string.appearance_switch_subtitle), style = localTextStyle.current.titleExtraSmall)
                }
            }
            Spacer(modifier = Modifier.size(30.dp))
        }

        Row(verticalAlignment = Alignment.Top) {
            // Checked only when the theme is AUTOMATIC; the new checked value is passed through,
            // so turning it off leaves the caller to choose light or dark.
            Components.Switch(
                checked = appTheme == AppTheme.AUTOMATIC,
                enabled = true,
                onSwitchClicked = { selectAutomaticTheme(it) },
                color = BrandColor.brandAccentColor
            )
            Spacer(modifier = Modifier.size(5.dp))
            Column {
                Spacer(modifier = Modifier.size(10.dp))
                Text(text = stringResource(id = R.string.appearance_switch_dark_mode_title), style = localTextStyle.current.titleSmall)
                Text(text = stringResource(id = R.string.appearance_switch_dark_mode_subtitle), style = localTextStyle.current.titleExtraSmall)
            }
        }
        Spacer(modifier = Modifier.size(30.dp))

        Row(modifier = Modifier.fillMaxWidth()) {
            // fillMaxWidth(0.5f) gives this column half the row, and the second column's
            // fillMaxWidth takes what is left. Its click uses the same AUTOMATIC check as the
            // radio button's enabled flag, so the whole column is inert in automatic mode.
            Column(
                modifier = Modifier
                    .fillMaxWidth(0.5f)
                    .clickable {
                        if (appTheme != AppTheme.AUTOMATIC)
                            selectDarkTheme(false)
                    },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(
                        id =
                        when {
                            // The order of the branches matters: CLASSIC is checked first, so in
                            // classic mode the picture flag is ignored and the classic light image
                            // always shows.
                            appMode == AppMode.CLASSIC -> R.drawable.appearance_classic_mode_light
                            pictureAppearance -> R.drawable.appearance_picture_mode_light
                            else -> R.drawable.appearance_icon_mode_light
                        }
                    ),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth()
                )

                // Example: with AUTOMATIC and the system in dark mode, this gives false and the
                // dark column's version gives true. The selection then mirrors the system even
                // though both buttons are disabled.
                val options = when(appTheme) {
                    AppTheme.LIGHT -> true
                    AppTheme.AUTOMATIC -> !isSystemInDarkTheme()
                    else -> false
                }
                // No check is needed in onClick, because enabled is false in automatic mode. Both
                // disabled colors are the same secondary color, so a disabled selected button
                // looks grey rather than accent-colored.
                RadioButton(
                    selected = options,
                    onClick = { selectDarkTheme(false) },
                    enabled = appTheme != AppTheme.AUTOMATIC,
                    colors = RadioButtonDefaults.colors(
                        selectedColor = BrandColor.brandAccentColor,
                        unselectedColor = Colors.onBackgroundSecondary,
                        disabledSelectedColor = Colors.onBackgroundSecondary,
                        disabledUnselectedColor = Colors.onBackgroundSecondary
                    )
                )
                Text(text = stringResource(id = R.string.appearance_switch_dark_mode_light), style = localTextStyle.current.titleSmall)
            }

            // The dark column fills the remaining width. Its click mirrors the light column but
            // passes true to selectDarkTheme.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        if (appTheme != AppTheme.AUTOMATIC)
                            selectDarkTheme(true)
                    },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(
                        id =
                        when {
                            // This follows the same order as the light image: classic first, then
                            // picture, then icon, each with its dark variant.
                            appMode == AppMode.CLASSIC -> R.drawable.appearance_classic_mode_dark
                            pictureAppearance -> R.drawable.appearance_picture_mode_dark
                            else -> R.drawable.appearance_icon_mode_dark
                        }
                    ),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth()
                )

                // The mirror of the light selection. LIGHT gives false here, and AUTOMATIC follows
                // isSystemInDarkTheme, so exactly one button is selected for LIGHT, DARK or
                // AUTOMATIC.
                val options = when(appTheme) {
                    AppTheme.DARK -> true
                    AppTheme.AUTOMATIC -> isSystemInDarkTheme()
                    else -> false
                }
                // Clicking calls selectDarkTheme(true) even when DARK is already selected. Nothing
                // here skips the repeat call, so the caller receives it.
                RadioButton(
                    selected = options,
                    onClick = { selectDarkTheme(true) },
                    enabled = appTheme != AppTheme.AUTOMATIC,
                    colors = RadioButtonDefaults.colors(
                        selectedColor = BrandColor.brandAccentColor,
                        unselectedColor = Colors.onBackgroundSecondary,
                        disabledSelectedColor = Colors.onBackgroundSecondary,
                        disabledUnselectedColor = Colors.onBackgroundSecondary
                    )
                )

                Text(text = stringResource(id = R.string.appearance_switch_dark_mode_dark), style = localTextStyle.current.titleSmall)
            }
        }
    }
}
