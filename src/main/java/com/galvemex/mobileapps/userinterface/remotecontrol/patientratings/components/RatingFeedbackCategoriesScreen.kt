/*
 * Lets the user pick the feedback category for a rating, either sound quality or HI management.
 * The layout matches the current-situation screen: a header with a description, then two
 * full-width buttons with chevrons, all in a full-size column that scrolls. Each button calls its
 * own callback directly, and the caller decides what happens next. A preview draws the screen
 * inside OptimaTheme with empty callbacks.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.composables.ButtonWithOptionalLeadingAndTrailingIcons
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors

@Composable
fun RatingFeedbackCategoriesScreen(
    onSoundQualityClicked: () -> Unit,
    onHIManagementClicked: () -> Unit,
) {
    // Filling the size and scrolling vertically keep both buttons reachable when the text grows or
    // the screen is short.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(localColors.current.background)
                .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title and description come from string resources, with medium vertical padding
        // around the header block.
        RatingScreenHeader(
            titleResId = R.string.ratingcategory_header,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = dimensionResource(id = R.dimen.all_medium_margin)),
            descriptionResId = R.string.ratingcategory_description,
        )

        Spacer(modifier = Modifier.size(dimensionResource(R.dimen.all_small_margin)))

        // The callback is handed over as is instead of being wrapped in a lambda, so the click
        // runs the caller's function with no arguments.
        ButtonWithOptionalLeadingAndTrailingIcons(
            leadingIcon = null,
            title = stringResource(id = R.string.ratingcategory_soundquality),
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
            trailingIcon = R.drawable.appsettings_chevronnext_dark_gray,
            onClick = onSoundQualityClicked,
        )

        // A medium gap between the two category buttons, the same spacing as between the yes and
        // no buttons on the situation screen.
        Spacer(Modifier.size(dimensionResource(R.dimen.all_medium_margin)))

        // Horizontal padding of 24dp matches the first button, so the two line up at both edges.
        ButtonWithOptionalLeadingAndTrailingIcons(
            leadingIcon = null,
            title = stringResource(id = R.string.ratingcategory_himanagement),
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
            trailingIcon = R.drawable.appsettings_chevronnext_dark_gray,
            onClick = onHIManagementClicked,
        )
    }
}

/**
 * AllPreviews is applied as a design-system annotation on this preview, and no-op callbacks are
 * enough because nothing is asserted on the clicks.
 */
@AllPreviews
@Composable
fun RatingFeedbackCategoriesPreview() {
    // The theme wraps the screen so that colour and typography lookups resolve in the preview as
    // they do at runtime.
    OptimaTheme {
        RatingFeedbackCategoriesScreen(
            onSoundQualityClicked = {},
            onHIManagementClicked = {},
        )
    }
}
