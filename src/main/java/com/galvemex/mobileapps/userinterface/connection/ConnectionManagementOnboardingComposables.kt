/*
 * Draws a full-screen onboarding page about staying connected and reports the continue tap only
 * through the onClickContinue callback, holding no state of its own. Content is laid out top to
 * bottom in a padded, themed Column. Two weighted spacers share the free height: the first centres
 * an icon and title a little below the top, and the second pushes the footer text and button to
 * the bottom.
 */
package com.galvemex.mobileapps.userinterface.connection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.composables.ButtonMainOnboarding
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

@Composable
fun ConnectionManagementOnboardingScreen(
    onClickContinue: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(localColors.current.background)
            .padding(
                horizontal = dimensionResource(R.dimen.all_large_margin),
                vertical = dimensionResource(R.dimen.all_extralarge_margin)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The weights 0.25 and 1 split the leftover height 1:4 with the spacer further down, so
        // with 500dp free this one gets 100dp and that one 400dp.
        Spacer(Modifier.weight(0.25f, true))

        // The null content description makes screen readers skip the icon, so the title that
        // follows is what they announce.
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.devices_connection_management),
            contentDescription = null,
            modifier = Modifier
                .size(64.dp)
                .align(Alignment.CenterHorizontally),
            tint = localColors.current.primaryText
        )

        // Marking the title as a heading lets accessibility services jump straight to it when
        // navigating by headings.
        Text(
            text = stringResource(id = R.string.stay_connected_onboarding_title),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(vertical = dimensionResource(R.dimen.all_large_margin))
                .semantics { heading() },
            style = localTextStyle.current.headline1,
        )

        // This text sets no alignment, so it follows the Column's Alignment.Start while the icon
        // and title above are centred.
        Text(
            text = stringResource(id = R.string.stay_connected_onboarding_heading),
            style = localTextStyle.current.description
        )

        // With fill set to true, this spacer always takes its full share, keeping the footer and
        // button pinned to the bottom even when the text above is short.
        Spacer(Modifier.weight(1f, true))

        Text(
            text = stringResource(id = R.string.stay_connected_onboarding_footer),
            modifier = Modifier
                .padding(bottom = dimensionResource(R.dimen.all_extralarge_margin)),
            style = localTextStyle.current.titleExtraSmall
        )

        // The button's only effect is to call onClickContinue.
        ButtonMainOnboarding(
            text = stringResource(id = R.string.all_continue),
            onClick = onClickContinue
        )
    }
}

/**
 * The preview renders the screen in OptimaTheme with a no-op callback, so tapping the button in a
 * preview does nothing.
 */
@AllPreviews
@Composable
fun PreviewConnectionManagementOnboardingScreen() {
    OptimaTheme {
        ConnectionManagementOnboardingScreen(
            onClickContinue = {}
        )
    }
}
