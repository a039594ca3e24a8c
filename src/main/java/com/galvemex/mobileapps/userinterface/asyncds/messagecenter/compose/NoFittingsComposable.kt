/*
 * Renders an empty-state view: a tinted icon, a centered title and a centered description, stacked
 * from the top in a scrollable column. The only input, hasCurrentAdjustment, picks which
 * description string is shown; the icon and title never change. The public composable sets the
 * spacing and width fractions and hands them to the private pieces as modifiers. The title and
 * description read their fonts from localTextStyle.current, so they need that value to be provided
 * in the composition. The two previews render the view once for each value of the flag.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

@Composable
fun NoFittingsComposable(hasCurrentAdjustment: Boolean, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        NoFittingsIcon()
        NoFittingsTitle(modifier = Modifier
            .padding(top = dimensionResource(R.dimen.all_medium_margin))
            .fillMaxWidth(0.75F))
        NoFittingsDescription(hasCurrentAdjustment, modifier = Modifier
            .padding(
                top = dimensionResource(R.dimen.all_small_margin),
                bottom = dimensionResource(R.dimen.all_large_margin)
            )
            .fillMaxWidth(0.8F))
    }
}

@Composable
private fun NoFittingsIcon() {
    Icon(
        painterResource(R.drawable.ads_adjustment), contentDescription = null,
        modifier = Modifier.size(dimensionResource(R.dimen.large_drawable_size)),
        tint = colorResource(R.color.dark_icon_color)
    )
}

@Composable
private fun NoFittingsTitle(modifier: Modifier = Modifier) {
    val title = stringResource(R.string.ads_messagecenter_no_available_adjustments_title)
    Text(
        text = title,
        modifier = modifier,
        textAlign = TextAlign.Center,
        style = localTextStyle.current.ads24
    )
}

@Composable
private fun NoFittingsDescription(hasCurrentAdjustment: Boolean, modifier: Modifier) {
    // true selects the remoteAdjustments text and false the currentAdjustment text; only the
    // string id is chosen here, and it is resolved below.
    val description = if (hasCurrentAdjustment) {
        R.string.ads_messagecenter_no_available_remoteAdjustments_description
    } else {
        R.string.ads_messagecenter_no_available_currentAdjustment_description
    }
    Text(
        text = stringResource(description),
        modifier = modifier,
        textAlign = TextAlign.Center,
        style = localTextStyle.current.ads16
    )
}

@AllPreviews
@Composable
fun PreviewNoFittingsCurrentAdjustment() {
    OptimaTheme {
        NoFittingsComposable(hasCurrentAdjustment = true)
    }
}

@AllPreviews
@Composable
fun PreviewNoFittingsNoCurrentAdjustment() {
    OptimaTheme {
        NoFittingsComposable(hasCurrentAdjustment = false)
    }
}
