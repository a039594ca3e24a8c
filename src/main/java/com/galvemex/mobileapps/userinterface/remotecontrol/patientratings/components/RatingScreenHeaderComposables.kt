/*
 * Draws the header of a rating screen: a full-width, horizontally centred column with a title from
 * a string resource and an optional description below it. Background colour and text styles are
 * read from the `localColors` and `localTextStyle` composition locals. Fixed spacers set the
 * vertical rhythm, and the preview renders the header with both texts.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings.components

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

@Composable
fun RatingScreenHeader(
    @StringRes titleResId: Int,
    modifier: Modifier = Modifier,
    @StringRes descriptionResId: Int? = null,
) {
    val colors = localColors.current
    Column(
        modifier = modifier
            .background(colors.background)
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Padding on an otherwise empty Spacer gives it height, so 6.dp above and below leaves a
        // 12.dp gap over the title.
        Spacer(
            modifier = Modifier.padding(vertical = 6.dp)
        )
        Text(
            text = stringResource(titleResId),
            style = localTextStyle.current.ratingTitle
        )
        // Vertical padding of 10.dp yields a 20.dp gap.
        Spacer(Modifier.padding(vertical = 10.dp))

        // With a null description, both the description text and its trailing 20.dp spacer are
        // skipped, so the header ends after the gap below the title.
        if (descriptionResId != null) {
            Text(
                text = stringResource(id = descriptionResId),
                modifier = Modifier.fillMaxWidth(),
                style = localTextStyle.current.ratingDescription
            )

            Spacer(Modifier.padding(vertical = 10.dp))
        }
    }
}

@Preview
@Composable
fun RatingScreenHeaderPreview() {
RatingScreenHeader(R.string.ratingdetails_title, descriptionResId = R.string.ratingsubmitteddialog_message_description)
}
