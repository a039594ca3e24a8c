/*
 * Shows one question screen where the user says whether they are in the situation being rated
 * right now. A header with a title and a description sits above a yes button and a no button. Each
 * button reports the answer through one callback as a boolean, and no state is kept here. The
 * column fills the screen and scrolls vertically, so the content stays reachable on small screens
 * or with large text.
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
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors

@Composable
fun RatingCurrentSituationScreen(onOptionClicked: (userIsInSituation: Boolean) -> Unit) {
    // Background colour comes from the localColors composition local, read at composition time
    // through current; the verticalScroll state is remembered so the scroll position survives
    // recomposition.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(localColors.current.background)
                .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Vertical medium-margin padding spaces the header from the screen edge and from the
        // buttons below it.
        RatingScreenHeader(
            titleResId = R.string.rating_currently_in_environment_header,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = dimensionResource(id = R.dimen.all_medium_margin)),
            descriptionResId = R.string.rating_currently_in_environment_description,
        )

        // The small gap after the header, plus the header's own padding, sets the distance down to
        // the first button.
        Spacer(modifier = Modifier.size(dimensionResource(R.dimen.all_small_margin)))

        // Yes passes true to the shared callback; the chevron icon marks the button as leading
        // somewhere next.
        ButtonWithOptionalLeadingAndTrailingIcons(
            leadingIcon = null,
            title = stringResource(id = R.string.all_yes),
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
            trailingIcon = R.drawable.appsettings_chevronnext_dark_gray,
            onClick = { onOptionClicked(true) },
        )

        // Uses the medium margin, which is larger than the gap under the header, so the two
        // choices read as separate options.
        Spacer(Modifier.size(dimensionResource(R.dimen.all_medium_margin)))

        // No passes false, so callers branch on a single boolean instead of needing two callbacks.
        ButtonWithOptionalLeadingAndTrailingIcons(
            leadingIcon = null,
            title = stringResource(id = R.string.all_no),
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
            trailingIcon = R.drawable.appsettings_chevronnext_dark_gray,
            onClick = { onOptionClicked(false) },
        )
    }
}
