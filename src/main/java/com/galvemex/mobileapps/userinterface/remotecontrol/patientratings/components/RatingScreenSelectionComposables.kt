/*
 * Builds a rating-choice screen: a scrollable column on the theme background with a header and two
 * tappable cards, one for a positive rating and one for a negative one. Each card comes from
 * RatingScreenSelectionButton and sends its tap to the caller's callback, and the screen keeps no
 * state of its own. Colors and text styles come from LocalColors and LocalTextStyle, so the dark
 * theme gets an outline and every other theme a shadow. Previews show the screen and a single card
 * with no-op callbacks.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.Colors
import com.galvemex.mobileapps.userinterface.designsystem.ThemeColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalTextStyle

/**
 * Taps go straight to the two lambdas. Tapping the same card twice calls its lambda twice.
 */
@Composable
fun RatingScreenSelection(
    onHappyButtonClicked: () -> Unit,
    onSadButtonClicked: () -> Unit,
) {
    // Vertical scrolling keeps both cards reachable when large text makes the content taller than
    // the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalColors.current.background)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
        ) {
        RatingScreenHeader(
            titleResId = R.string.ratingselection_header,
            modifier = Modifier.fillMaxWidth(),
            descriptionResId = R.string.ratingselection_description,
        )
        // When the width allows, FlowRow places the cards side by side, and it wraps the second
        // card onto a new line when it does not. SpaceAround splits the leftover width evenly
        // around the cards on each line.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 20.dp),
            horizontalArrangement = Arrangement.SpaceAround,
        ) {
            // Clickable comes before padding, so the 10dp bottom gap lies outside the card's
            // border and fill but still responds to taps. Only this card has the gap, which
            // separates it from the other card when the row wraps.
            RatingScreenSelectionButton(
                iconResId = R.drawable.feedback_positive_thin,
                titleResId = R.string.ratingdetails_header_happy,
                descriptionResId = R.string.ratingselection_happy_description,
                modifier = Modifier
                    .clickable { onHappyButtonClicked() }
                    .padding(bottom = 10.dp),
                )
            RatingScreenSelectionButton(
                iconResId = R.drawable.feedback_negative_thin,
                titleResId = R.string.ratingdetails_header_sad,
                descriptionResId = R.string.ratingselection_sad_description,
                modifier = Modifier.clickable { onSadButtonClicked() },
            )
        }
    }
}

@Preview
@Composable
fun RatingScreenSelectionPreview() {
    RatingScreenSelection(
        onHappyButtonClicked = {},
        onSadButtonClicked = {},
    )
}

@Preview
@Composable
fun RatingScreenSelectionPreviewBigFont() {
    RatingScreenSelection(
        onHappyButtonClicked = {},
        onSadButtonClicked = {},
    )
}

/**
 * The caller's modifier comes first in the chain, so a click handler or padding passed in wraps
 * the whole styled card, including its outline or shadow.
 */
@Composable
fun RatingScreenSelectionButton(
    iconResId: Int,
    titleResId: Int,
    descriptionResId: Int,
    modifier: Modifier = Modifier,
) {
    // Dark theme draws a thin outline, other themes a shadow
    val buttonModifier = when (LocalColors.current) {
        // With IntrinsicSize.Min the card is only as wide as its widest unbreakable child, such as
        // the 120dp icon or the title row. The description then wraps to that width instead of
        // stretching the card.
        ThemeColors.DarkTheme ->
            modifier
                .width(IntrinsicSize.Min)
                .border(
                    width = 0.25.dp,
                    color = Color.White,
                    shape = RoundedCornerShape(dimensionResource(R.dimen.oval_radius_mediumsmall)),
                )

        else ->
            modifier
                .width(IntrinsicSize.Min)
                .shadow(
                    elevation = 5.dp,
                    shape = RoundedCornerShape(dimensionResource(R.dimen.oval_radius_mediumsmall)),
                    spotColor = Colors.onBackgroundSecondary,
                )
    }
    // The background uses the same rounded shape as the outline or shadow, so the fill lines up
    // with it. The 15dp padding comes after the background, which places that space inside the
    // colored area.
    Column(
        modifier = buttonModifier
            .background(
                color = LocalColors.current.background,
                shape = RoundedCornerShape(dimensionResource(R.dimen.oval_radius_mediumsmall)),
            )
            .padding(15.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Padding on an empty Spacer gives it 4dp above plus 4dp below, which makes an 8dp gap.
        Spacer(modifier = Modifier.padding(vertical = 4.dp))
        // The 10dp horizontal padding sits inside the 120dp box, so the drawn icon gets 100dp of
        // width and 120dp of height. With a null content description, screen readers announce only
        // the texts.
        Icon(
            painter = painterResource(id = iconResId),
            contentDescription = null,
            modifier = Modifier.size(120.dp).padding(horizontal = 10.dp),
            tint = Colors.successPrimary,
        )
        Spacer(modifier = Modifier.padding(vertical = 4.dp))
        // The title is followed by a 20dp chevron tinted with the theme's primary text color. Both
        // are centered on the row's vertical middle.
        Row(
            modifier = Modifier.padding(horizontal = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                text = stringResource(titleResId),
                style = LocalTextStyle.current.buttonTitle,
            )
            Icon(
                painter = painterResource(id = R.drawable.appsettings_chevronnext_dark_gray),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = LocalColors.current.primaryText,
            )
        }
        // This spacer makes a 12dp gap, twice 6dp, between the title row and the description.
        Spacer(modifier = Modifier.padding(vertical = 6.dp))
        Text(
            text = stringResource(id = descriptionResId),
            textAlign = TextAlign.Start,
            style = LocalTextStyle.current.ratingSelectionDescription,
        )
        Spacer(modifier = Modifier.padding(vertical = 4.dp))
    }
}

/**
 * This preview uses the default modifier, so the single positive card it shows does not respond to
 * taps.
 */
@Preview(showBackground = true)
@Composable
fun RatingScreenSelectionButtonPreview() {
    RatingScreenSelectionButton(
        iconResId = R.drawable.feedback_positive_thin,
        titleResId = R.string.ratingdetails_header_happy,
        descriptionResId = R.string.ratingselection_happy_description,
    )
}
