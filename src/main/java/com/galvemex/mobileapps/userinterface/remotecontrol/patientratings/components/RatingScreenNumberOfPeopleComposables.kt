/*
 * Shows a scrolling screen that asks how many people are present: a header, then one full-width
 * button for each NumberOfPeople value the caller passes in. Tapping a button hands that value
 * back through onItemClicked. The header title depends on isInEnvironment, and each button label
 * comes from a string resource chosen by the private getTitle extension.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings.components

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.galvemex.mobileapps.patientinsights.NumberOfPeople
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.composables.ButtonWithOptionalLeadingAndTrailingIcons
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors

@Composable
internal fun RatingScreenNumberOfPeople(
    isInEnvironment: Boolean,
    items: List<NumberOfPeople>,
    onItemClicked: (NumberOfPeople) -> Unit
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(localColors.current.background),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The header and its spacer form a single first list entry, so they scroll away with the
        // buttons.
        item {
            RatingScreenHeader(
                titleResId = if (isInEnvironment) R.string.rating_numberofpeople_header_in_environment else R.string.rating_numberofpeople_header_not_in_environment,
                modifier = Modifier.fillMaxWidth(),
                descriptionResId = R.string.rating_numberofpeople_description
            )
            Spacer(modifier = Modifier.padding(vertical = 2.dp))
        }

        // Buttons follow the caller's list order, and an empty list leaves only the header. Each
        // button has an 8dp spacer above and below it, so neighbouring buttons sit 16dp apart.
        items(items) { item ->
            Spacer(modifier = Modifier.height(8.dp))
            ButtonWithOptionalLeadingAndTrailingIcons(
                null,
                title = item.getTitle(LocalContext.current),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
            ) {
                onItemClicked(item)
            }
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

/**
 * Because this when is used as an expression, it must cover every case, so a new NumberOfPeople
 * value needs a string mapping here before the code compiles.
 */
private fun NumberOfPeople.getTitle(context: Context) = when (this) {
    NumberOfPeople.ZERO -> context.getString(R.string.enum_numberofpeople_zero)
    NumberOfPeople.ONE -> context.getString(R.string.enum_numberofpeople_one)
    NumberOfPeople.TWO_TO_THREE -> context.getString(R.string.enum_numberofpeople_twotothree)
    NumberOfPeople.FOUR_PLUS -> context.getString(R.string.enum_numberofpeople_fourplus)
}
