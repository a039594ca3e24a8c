/*
 * Shows a full-screen scrolling list of rating issues read from a StateFlow, with a header and
 * disclaimer row first and one full-width button per issue below it. The flow is collected with
 * lifecycle awareness, so the list recomposes whenever a new list is emitted. Each button hands
 * its click to that issue's own view model.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings.components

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
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.composables.ButtonWithOptionalLeadingAndTrailingIcons
import com.galvemex.mobileapps.userinterface.remotecontrol.patientratings.RatingIssueListItemViewModel
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors

import kotlinx.coroutines.flow.StateFlow

@Composable
fun RatingScreenIssues(ratingIssues: StateFlow<List<RatingIssueListItemViewModel>>) {
    // Collection pauses while the lifecycle is below STARTED, and the last collected list is kept.
    val issuesList = ratingIssues.collectAsStateWithLifecycle()
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(localColors.current.background),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The header is a lazy item, so it scrolls away with the issues instead of staying pinned.
        item {
            IssuesDisclaimer()
        }
        // An empty list leaves only the header on screen.
        items(issuesList.value) { issue ->
            Spacer(modifier = Modifier.height(8.dp))
            ButtonWithOptionalLeadingAndTrailingIcons(
                null,
                title = issue.issueName,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                onClick = issue::onIssueListItemClicked
            )
            // With an 8dp spacer above and below each button, adjacent buttons end up 16dp apart.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

/**
 * The heading above the list of issues.
 */
@Composable
private fun IssuesDisclaimer() {
    RatingScreenHeader(R.string.ratingissue_header, Modifier.fillMaxWidth(), R.string.ratingissue_disclaimer)
}
