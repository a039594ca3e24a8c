/*
 * Compose UI for the turn-on-location screen: a back button header above a scrollable column
 * holding an animation, a title, a description and a main button. Both actions come in as
 * callbacks, so the composables hold no state apart from the remembered animation composition and
 * scroll state. Colors and text styles are read from the localColors and localTextStyle
 * composition locals. Two previews render the screen with empty callbacks, one inside OptimaTheme.
 */
package com.galvemex.mobileapps.userinterface.pairingworkflow.location.turnon

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.composables.ButtonMainOnboarding
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

/**
 * Sized to the min_touch_target_size dimension and tinted with the background's content color.
 */
@Composable
fun backIcon() {
    Icon(
        painter = painterResource(id = R.drawable.chevron_left),
        contentDescription = stringResource(id = R.string.all_back),
        modifier = Modifier
            .size(dimensionResource(id = R.dimen.min_touch_target_size)),
        tint = localColors.current.onBackground
    )
}

@Preview
@Composable
fun turnOnLocationScreenPreview() {
    // Rendered without the OptimaTheme wrapper that the later preview uses.
    TurnOnLocationScreen({ }, {})
}

@Composable
fun TurnOnLocationScreen(
    onBackPressed: () -> Unit,
    onTurnOnLocationPressed: () -> Unit
) {
    // Fills the screen with the theme background and stacks the header above the content from the
    // top-left.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(localColors.current.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TurnOnLocationHeader(onBackPressed)
        // Horizontal padding is applied outside the scroll, so it stays fixed, while the bottom
        // padding comes after verticalScroll and so scrolls with the content's end; fillMaxSize
        // before the scroll gives the scroll a bounded viewport.
        TurnOnLocationContent(
            onTurnOnLocationPressed = onTurnOnLocationPressed,
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.all_large_margin))
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(bottom = dimensionResource(id = R.dimen.all_large_margin)),
        )
    }
}

@Composable
fun TurnOnLocationHeader(onBackPressed: () -> Unit) {
    // IconButton supplies the clickable area; the icon itself has no size modifier.
    IconButton(onClick = onBackPressed) {
        Icon(
            painter = painterResource(id = R.drawable.icn_back),
            tint = localColors.current.iconPrimary,
            contentDescription = stringResource(id = R.string.navigation_back),
        )
    }
}

@Composable
fun TurnOnLocationContent(
    onTurnOnLocationPressed: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The composition is null until the raw resource is parsed, and LottieAnimation draws
        // nothing until then.
        val assetsComposition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.locoff_animation))
        // Fixed 250 by 170 dp box; isPlaying starts it on first composition and restartOnPlay
        // restarts from the beginning if playing is set again.
        LottieAnimation(
            modifier = Modifier
                .height(250.dp)
                .width(170.dp),
            composition = assetsComposition,
            isPlaying = true,
            restartOnPlay = true
        )
        // Title centered across the full width.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.location_turn_on_title),
            textAlign = TextAlign.Center,
            style = localTextStyle.current.titleLarge
        )
        // Small vertical padding separates the description from the title and the spacer.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = dimensionResource(id = R.dimen.all_small_margin)),
            text = stringResource(id = R.string.location_turn_on_description),
            textAlign = TextAlign.Center,
            style = localTextStyle.current.description
        )
        // Weight 1 gives the spacer whatever height is left after the other children are measured,
        // placing the button after it.
        Spacer(modifier = Modifier.weight(1f))
        // The only control that calls onTurnOnLocationPressed.
        ButtonMainOnboarding(
            text = stringResource(id = R.string.location_turn_on_button),
            onClick = onTurnOnLocationPressed
        )
    }
}

/**
 * Annotated with AllPreviews and wrapped in OptimaTheme, so the screen previews with the app
 * theme.
 */
@AllPreviews
@Composable
fun TurnOnLocationScreenPreview() = OptimaTheme {
    TurnOnLocationScreen({},{})
}
