/*
 * Renders the coach message history screen in Compose from three StateFlows: the messages, a
 * loading flag and a load-failed flag, each collected with lifecycle awareness. The failure banner
 * with its retry button and the spinner sit above a lazy list keyed by message id, and
 * SingleCoachMessage draws one tappable row with an unread dot slot, title and sent date. Taps and
 * retries go straight to the caller's lambdas.
 */
package com.galvemex.mobileapps.userinterface.support.coachhistory

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.composables.Dot
import com.galvemex.mobileapps.userinterface.common.composables.ErrorBanner
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle
import kotlinx.coroutines.flow.StateFlow

/**
 * The coach messages in the order the service gives them, a spinner while they load, and the
 * no-internet text with a retry button after a failed load.
 */
@Composable
fun CoachHistory(
    coachMessagesList: StateFlow<List<CoachMessageListItem>>,
    loading: StateFlow<Boolean>,
    selectCoachMessage: (CoachMessageListItem) -> Unit,
    loadFailed: StateFlow<Boolean>,
    onRetryClicked: () -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED, and each emission recomposes this
    // composable.
    val items by coachMessagesList.collectAsStateWithLifecycle()
    val isLoading by loading.collectAsStateWithLifecycle()
    val failed by loadFailed.collectAsStateWithLifecycle()
    Column(Modifier.fillMaxSize().background(localColors.current.background)) {
        // The flags are independent: with failed and loading both true, banner, retry and spinner
        // show together, and the list below still shows earlier items.
        if (failed) {
            ErrorBanner(stringResource(R.string.coach_no_internet_connection_error_text))
            // Retry only calls back; failed stays true here until the flow upstream changes it.
            TextButton(onClick = onRetryClicked) {
                Text(stringResource(R.string.ads_apply_adjustment_dialog_prep_retry_title))
            }
        }
        if (isLoading) {
            CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
        }
        LazyColumn(Modifier.fillMaxSize()) {
            // Keys are message ids, so ids must be unique within one list; LazyColumn throws on a
            // key used twice.
            items(
                count = items.size,
                key = { index -> items[index].messageItem.id },
                contentType = CoachMessagesListContentTypeLambda(CoachMessagesListNullContentType, items),
            ) { index ->
                CoachMessagesListItemContent(items, Modifier, selectCoachMessage)(this, index)
            }
            // One extra item after the messages, present even when the list is empty.
            item(content = ComposableSingletonsCoachHistoryComposables.`lambda$-1830112892`)
        }
    }
}

/**
 * One message row: a dot while it is unread, its title and the date it was sent; a tap selects it.
 */
@Composable
fun SingleCoachMessage(
    modifier: Modifier = Modifier,
    item: CoachMessageListItem,
    selectCoachMessage: (CoachMessageListItem) -> Unit,
) {
    // clickable comes before padding, so the padded margin is tappable too.
    Row(
        modifier = modifier
            .clickable { selectCoachMessage(item) }
            .padding(dimensionResource(R.dimen.all_medium_margin)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The box keeps its size with or without a dot, so titles line up across read and unread
        // rows.
        Box(Modifier.size(dimensionResource(R.dimen.all_small_margin))) {
            if (item.messageItem.status == CoachHistoryStatus.Unread) Dot()
        }
        Column(Modifier.fillMaxWidth().padding(start = dimensionResource(R.dimen.all_small_margin))) {
            Text(item.messageItem.title, style = localTextStyle.current.brandPrimaryDark16sp)
            // dateSent is shown as given, with no formatting here.
            Text(item.dateSent, style = localTextStyle.current.brandDarkGrey13sp)
        }
    }
}
