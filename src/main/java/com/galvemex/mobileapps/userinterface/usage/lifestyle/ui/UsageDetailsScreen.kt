/*
 * Draws the details page for one environment as a scrolling column. At the top is a centred header
 * with the environment's icon and its usage percentage and name; below it is the environment's
 * detail text. UsageDetailsScreen builds the outer layout and passes the environment to the
 * private TopImageSection, which draws only the header. Everything shown is read from the
 * Environment's resource ids and percentage, so the screen keeps no state except its scroll
 * position. A preview shows a sample environment inside OptimaTheme.
 */
package com.galvemex.mobileapps.userinterface.usage.lifestyle.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.designsystem.Colors
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle
import com.galvemex.mobileapps.userinterface.usage.lifestyle.data.Environment
import com.galvemex.mobilesdk.services.remotecontrol.FittedProgramType

@Composable
fun UsageDetailsScreen(
    environment: Environment,
) {
    // The scroll state is remembered so the scroll offset survives recomposition. It is passed to
    // verticalScroll below.
    val scrollState = rememberScrollState()
    // Modifier order matters here. The background comes before verticalScroll, so it fills the
    // fixed viewport. The padding comes after it, so the bottom margin is part of the scrolled
    // content and only appears once the user reaches the end.
    Column(
        Modifier
            .fillMaxSize()
            .background(localColors.current.background)
            .verticalScroll(scrollState)
            .padding(bottom = dimensionResource(id = R.dimen.all_bottom_margin)),
        Arrangement.Top,
        Alignment.Start
    ) {
        // The header uses the screen background colour, which differs from the column's local
        // background. Vertical padding surrounds it.
        TopImageSection(
            modifier = Modifier
                .fillMaxWidth()
                .background(Colors.screenBackground)
                .padding(vertical = dimensionResource(id = R.dimen.all_medium_extralarge_margin)),
            environment = environment
        )
        // environment.details is a string resource id and is resolved in the current locale. Its
        // side and top padding separate the text from the screen edges and from the header.
        Text(
            text = stringResource(environment.details),
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = dimensionResource(id = R.dimen.all_large_margin),
                    top = dimensionResource(id = R.dimen.all_extralarge_margin),
                    end = dimensionResource(id = R.dimen.all_large_margin)
                ),
            style = localTextStyle.current.description
        )
    }
}

@Composable
private fun TopImageSection(modifier: Modifier = Modifier, environment: Environment) {
    Column(
        modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon is decorative: its contentDescription is null, so accessibility services skip
        // it and the label below carries the meaning.
        Icon(
            modifier = Modifier
                .height(dimensionResource(id = R.dimen.extralarge_icon_size))
                .width(dimensionResource(id = R.dimen.extralarge_icon_size)),
            painter = painterResource(environment.icon),
            contentDescription = null,
            tint = Colors.brandPrimaryDark
        )
        Text(
            modifier = Modifier.padding(top = dimensionResource(id = R.dimen.all_medium_margin)),
            text = "${environment.usagePercentage}% ${stringResource(id = environment.name)}",
            style = localTextStyle.current.run { brandPrimaryDark22sp.copy(color = Colors.brandPrimaryDark) }
        )
    }
}

@AllPreviews
@Composable
fun UsageDetailsScreenPreview() {
    OptimaTheme {
        // The preview wraps a sample speech-in-quiet environment in OptimaTheme, so the screen
        // renders with the app theme.
        UsageDetailsScreen(environment = Environment(FittedProgramType.SPEECH_IN_QUIET, 40, true))
    }
}
