/*
 * Draws a full-screen prompt saying that location services are off, with a main button that leads
 * to settings and a secondary "later" button. GlobalLocationManagementScreen only lays out content
 * and passes both clicks to the caller's lambdas, keeping no state of its own. Colors and text
 * styles come from the localColors and localTextStyle composition locals, read through current.
 * LaterButton is the secondary action with transparent colors, and the preview renders the screen
 * inside OptimaTheme with empty callbacks.
 */
package com.galvemex.mobileapps.userinterface.globallocation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.composables.ButtonMainOnboarding
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

@Composable
fun GlobalLocationManagementScreen(
    onClickGoToSettings: () -> Unit,
    onClickLater: () -> Unit,
) {
    val colors = localColors.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
            .padding(
                horizontal = dimensionResource(R.dimen.all_large_margin),
                vertical = dimensionResource(R.dimen.all_extralarge_margin),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The two weighted spacers split the column's leftover height 0.25 to 1. With 500dp left
        // over, 100dp goes above the icon and 400dp goes between the subtitle and the buttons,
        // which pushes the buttons toward the bottom.
        Spacer(modifier = Modifier.weight(0.25f))
        // The null contentDescription marks the icon as decorative, so the title below it carries
        // the message for accessibility services.
        Icon(
            modifier = Modifier
                .size(64.dp)
                .align(Alignment.CenterHorizontally),
            imageVector = ImageVector.vectorResource(id = R.drawable.global_location_allert),
            contentDescription = null,
            tint = localColors.current.primaryText,
        )
        Text(
            text = stringResource(id = R.string.location_services_disabled_title),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(vertical = dimensionResource(R.dimen.all_large_margin)),
            style = localTextStyle.current.headline1,
        )
        // The subtitle has no align modifier, so it follows the column's Alignment.Start, while
        // the icon, title and later button are centered.
        Text(
            text = stringResource(id = R.string.location_services_disabled_subtitle),
            style = localTextStyle.current.description,
        )
        Spacer(modifier = Modifier.weight(1f))
        ButtonMainOnboarding(
            text = stringResource(id = R.string.all_go_to_settings),
            onClick = onClickGoToSettings,
        )
        LaterButton(
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.all_mediumextralarge_margin))
                .align(Alignment.CenterHorizontally),
            onClickLater = onClickLater,
        )
    }
}

@Composable
fun LaterButton(
    modifier: Modifier = Modifier,
    onClickLater: () -> Unit,
) {
    // The four positional colors are all transparent, so the button draws no container fill in
    // either its enabled or its disabled state.
    Button(
        modifier = modifier,
        onClick = onClickLater,
        colors = ButtonColors(
            Color.Transparent,
            Color.Transparent,
            Color.Transparent,
            Color.Transparent,
        ),
    ) {
        ButtonText(
            stringResId = R.string.all_later,
        )
    }
}

@AllPreviews
@Composable
fun PreviewConnectionManagementOnboardingScreen() {
    // The preview passes no-op callbacks because outside a fragment the clicks have nowhere to go.
    OptimaTheme {
        Surface(
            modifier = Modifier.fillMaxSize(),
        ) {
            GlobalLocationManagementScreen(
                onClickGoToSettings = {},
                onClickLater = {},
            )
        }
    }
}
