/*
 * Composes the last rating screen as one vertically scrolling column: header, chosen environment
 * and issue, comment field and submit button. The submit flag, rate and issue come from StateFlows
 * collected with lifecycle awareness, so the screen recomposes as they change. The comment is
 * local state, seeded from the rating data and reported upward on each edit.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galvemex.mobileapps.patientinsights.ProblemType
import com.galvemex.mobileapps.patientinsights.Rating
import com.galvemex.mobileapps.patientinsights.ratings.EnvironmentRatingData
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.composables.OptimaButton
import com.galvemex.mobileapps.userinterface.designsystem.Colors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle
import kotlinx.coroutines.flow.StateFlow

/**
 * The last rating step: shows the chosen situation and issue, takes an optional comment and
 * submits the rating while submitting is possible.
 */
@Composable
fun RatingScreenDetails(
    environmentRatingData: EnvironmentRatingData,
    translateIssue: (ProblemType) -> String,
    submitRatingState: StateFlow<Boolean>,
    onSubmitButtonClicked: () -> Unit,
    onCommentChanged: (String) -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED, so the button keeps the last value
    // seen.
    val canSubmit by submitRatingState.collectAsStateWithLifecycle()
    val rate by environmentRatingData.rate.collectAsStateWithLifecycle()
    val issue by environmentRatingData.issue.collectAsStateWithLifecycle()
    // remember has no key, so the stored comment is read once: a null comment starts the field
    // empty, and later changes to it do not reset the text.
    var comment by remember { mutableStateOf(environmentRatingData.comment.orEmpty()) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(localColors.current.background)
            .verticalScroll(rememberScrollState()),
    ) {
        // Every rate except Rating.GOOD shows the sad header.
        RatingScreenHeader(
            titleResId = if (rate == Rating.GOOD) R.string.ratingdetails_header_happy else R.string.ratingdetails_header_sad,
            modifier = Modifier.fillMaxWidth(),
            descriptionResId = R.string.ratingdetails_description,
        )
        // listOfNotNull drops a missing environment or issue, and translateIssue runs only for a
        // chosen issue; with neither, no line is shown.
        listOfNotNull(environmentRatingData.environment?.name, issue?.let(translateIssue)).forEach {
            Text(it, Modifier.padding(horizontal = 24.dp, vertical = 4.dp), style = localTextStyle.current.ratingDescription)
        }
        // Local state is updated before the callback, so the field shows each keystroke whatever
        // the caller does with it.
        OutlinedTextField(
            value = comment,
            onValueChange = {
                comment = it
                onCommentChanged(it)
            },
            modifier = Modifier.fillMaxWidth().padding(24.dp),
            placeholder = { Text(stringResource(R.string.ratingdetails_comment_placeholder)) },
        )
        // The click passes no text, so the caller has to keep the comment from onCommentChanged;
        // the button is disabled while canSubmit is false.
        OptimaButton(
            stringResource(R.string.ratingdetails_submit),
            Colors.brandPrimaryColor,
            onSubmitButtonClicked,
            Modifier.fillMaxWidth().padding(start = 24.dp, end = 24.dp, bottom = 20.dp),
            enabled = canSubmit,
        )
    }
}
