/*
 * Draws one tutorial page from a TipItem: the tip's animation loaded from its raw resource, then
 * its title and description strings, stacked and centred in a vertically scrolling column. The
 * composition is loaded and its progress animated inside this composable, so each page runs its
 * own playback, and a preview renders a sample page.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.data.TipItem

@Composable
internal fun PageItemView(tipItem: TipItem) {
    val scrollState = rememberScrollState()
    // The composition is null until the raw resource has loaded, and while it is null the
    // animation slot draws nothing.
    val clippedLottieComposition by rememberLottieComposition(LottieCompositionSpec.RawRes(tipItem.lottieAnimation))
    // Progress runs with the library defaults, which play the animation once and stop at its final
    // frame.
    val clippedProgress by animateLottieCompositionAsState(
        composition = clippedLottieComposition
    )

    // Scrolling keeps a long description reachable when the page is taller than the space it is
    // given.
    Column(
        modifier = Modifier.fillMaxWidth().fillMaxHeight().verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(21.dp))
        // Progress is passed as a lambda so the animated value is read while drawing rather than
        // in this composable's body.
        LottieAnimation(
            composition = clippedLottieComposition,
            progress = { clippedProgress })
        Spacer(modifier = Modifier.height(18.dp))
        Text(
            text = stringResource(tipItem.title),
            style = localTextStyle.current.programTitle
        )
        Spacer(modifier = Modifier.height(21.dp))
        // Padding of 35dp on each side narrows the centred description relative to the title.
        Text(
            text = stringResource(tipItem.description),
            modifier = Modifier.padding(start = 35.dp, end = 35.dp),
            style = localTextStyle.current.description.copy(textAlign = TextAlign.Center)
        )
    }
}

@Preview
@Composable
fun PageItemPreview() {
    // Builds the sample page with the first tip's title and description.
    PageItemView(
        tipItem = TipItem(
            lottieAnimation = R.drawable.tutorial_tip_1,
            title = R.string.tutorialvolumecontrol1_title,
            description = R.string.tutorialvolumecontrol1_description
        )
    )
}
