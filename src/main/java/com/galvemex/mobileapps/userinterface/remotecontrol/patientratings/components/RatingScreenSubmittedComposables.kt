/*
 * Shows the screen that confirms a rating was submitted: a header that fills the free height, a
 * footer button wired to the caller's onClick, and a banner that appears once and hides after
 * three seconds. A Box stacks the banner over the Column, and a Compose state flag drives its
 * slide and fade animation. The preview functions render both parts with no-op inputs.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.Colors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

import kotlinx.coroutines.delay

/**
 * Shows the "Rating completed" view
 */
@Composable
fun RatingScreenCompleted(onClick: () -> Unit) {
    /**
     * Banner that will be displayed on top of the view.
     * It will show up directly and disappear after 3 seconds using an animation.
     */
    var showBanner by remember { mutableStateOf(false) }
    // Keyed on Unit, this runs once per entry into composition. The flag starts false, so the
    // change to true plays the enter animation. If the screen leaves composition early, the
    // coroutine is cancelled during the delay.
    LaunchedEffect(Unit) {
        showBanner = true
        delay(3_000L)
        showBanner = false
    }

    // Box draws its children in order, so the banner, declared after the Column, sits on top of
    // the content.
    Box {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(localColors.current.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives the header all the height the footer leaves over, which pushes the
            // footer to the bottom.
            RatingScreenHeader(
                R.string.ratingsubmitteddialog_message,
                Modifier
                    .fillMaxWidth()
                    .weight(1f),
                R.string.ratingsubmitteddialog_message_description,
            )
            // The footer gets the all_done label and the caller's onClick unchanged; its first
            // argument is passed as null.
            RatingScreenFooter(
                null,
                R.string.all_done,
                onClick,
                Modifier.padding(start = 24.dp, end = 24.dp, bottom = 20.dp)
            )
        }
        // The default vertical slides start and end half the banner's height above its place, so
        // it drops in from above and leaves upward while fading.
        AnimatedVisibility(
            visible = showBanner,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            enter = slideInVertically() + fadeIn(),
            exit = slideOutVertically() + fadeOut()
        ) {
            RatingScreenCompletedBanner()
        }
    }
}

@Preview
@Composable
fun RatingScreenCompletedPreview() {
    // An empty lambda is enough here because the preview only renders.
    RatingScreenCompleted {}
}

@Composable
fun RatingScreenCompletedBanner(modifier: Modifier = Modifier) {
    // Background comes before padding, so the rounded blue shape includes the 10dp and 15dp
    // insets.
    Row(
        modifier = modifier
            .background(
                Colors.brandAccessibleBlue,
                RoundedCornerShape(dimensionResource(R.dimen.oval_radius_tiny))
            )
            .padding(vertical = 10.dp, horizontal = 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Padding follows size, so the 25dp box keeps 10dp at its end and the icon draws in the
        // remaining 15dp width. A null description leaves the message to the text.
        Icon(
            painterResource(R.drawable.all_information),
            contentDescription = null,
            modifier = Modifier
                .size(25.dp)
                .padding(end = 10.dp),
            tint = Color.White
        )
        // White text matches the icon tint on the blue background.
        Text(
            text = stringResource(R.string.ratingsubmitteddialog_message_banner),
            color = Color.White,
            style = localTextStyle.current.ratingBanner
        )
    }
}

@Preview
@Composable
fun RatingScreenCompletedBannerPreview() {
    RatingScreenCompletedBanner()
}
