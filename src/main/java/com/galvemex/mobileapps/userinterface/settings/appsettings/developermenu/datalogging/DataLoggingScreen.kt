/*
 * Shows a two-tab developer screen that lists logged data from a DataLoggingViewModel and offers
 * buttons that call its actions. DataLoggingScreen owns a pager state and two nullable selection
 * states; each page reads its list and loading flag from the view model, and row clicks set a
 * selection, which opens a details dialog until it is dismissed. While the view model reports
 * loading, either page shows only a spinner. The smaller composables (AccentButton, TextWithIcon,
 * LogEntryItem, MetaDataItem) are stateless building blocks that both pages share.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.datalogging

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import kotlinx.coroutines.launch

@Composable
fun DataLoggingScreen(viewModel: DataLoggingViewModel) {
    // The page count of 2 has to match the two tab titles and the two branches of the when block
    // below; any further page would render nothing.
    val pagerState = rememberPagerState(pageCount = { 2 })
    val tabs = listOf(
        stringResource(R.string.developermenu_events_tab),
        stringResource(R.string.developermenu_payloads_tab)
    )

    // Reads the colour set from the composition local, so it must be provided above this screen.
    val colors = localColors.current
    // The tab clicks need this scope because animateScrollToPage is a suspend function; the scope
    // is cancelled when the screen leaves composition, which stops any running animation.
    val scope = rememberCoroutineScope()

    // The two selections are independent remembered states; null means no dialog, and a non-null
    // value drives the matching dialog at the end of this function.
    val selectedLogEntry = remember { mutableStateOf<LogEntry?>(null) }
    val selectedMetaData = remember { mutableStateOf<MetaData?>(null) }

    Column(modifier = Modifier.fillMaxSize()) {
        // The selected tab comes from pagerState.currentPage, so a swipe in the pager updates the
        // tab highlight and a tab click scrolls the pager.
        TabRow(selectedTabIndex = pagerState.currentPage) {
            tabs.forEachIndexed { index, title ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                    modifier = Modifier.background(colors.background),
                    text = { Text(text = title, color = colors.primaryText) }
                )
            }
        }

        // weight(1f) gives the pager all the height left below the TabRow.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        ) { page ->
            when (page) {
                // The first tab shows the metadata list and the second shows the log entries, so
                // the tab titles must stay in the same order.
                0 -> DataLoggingEventsPage(viewModel, { data -> Log.d("TEST", "META clicked: $data"); selectedMetaData.value = data })
                1 -> DataLoggingPendingPage(viewModel, { entry -> Log.d("TEST", "LOG clicked: $entry"); selectedLogEntry.value = entry })
            }
        }
    }

    // If both selections are set, both dialogs are composed, and the metadata dialog is composed
    // after the log dialog.
    selectedLogEntry.value?.let { logEntry ->
        DataLoggingDetailsDialog(
            timestampName = logEntry.name,
            details = logEntry.preview,
            onDismiss = { selectedLogEntry.value = null }
        )
    }

    selectedMetaData.value?.let { metaData ->
        DataLoggingDetailsDialog(
            timestampName = metaData.timestamp,
            details = metaData.details,
            onDismiss = { selectedMetaData.value = null }
        )
    }
}

/**
 * Log-entry page: a spinner while loading, otherwise an info row, a scrollable list and a bottom
 * block of three buttons.
 */
@Composable
fun DataLoggingPendingPage(
    viewModel: DataLoggingViewModel,
    onLogClick: (LogEntry) -> Unit,
) {

    // The list is read again on every recomposition, and the items block indexes this captured
    // reference.
    val logEntriesToDisplay = viewModel.logEntriesToDisplay

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = if (viewModel.isLoading) Alignment.Center else Alignment.TopStart
    ) {
        if (viewModel.isLoading) {
            CircularProgressIndicator()
        } else {
            // The 120.dp bottom padding keeps the list above the two-row button block that the Box
            // draws over the bottom edge.
            Column(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 120.dp)
                    .fillMaxWidth().fillMaxHeight(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                TextWithIcon(
                    text = stringResource(R.string.developermenu_data_logging_tab_info),
                    icon = R.drawable.big_alert,
                )

                // weight(1f) lets the list take the height left under the info row, so it scrolls
                // instead of pushing the buttons off screen.
                LazyColumn(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // Items are keyed only by position, so if entries are inserted or removed,
                    // rows are reused by index.
                    items(logEntriesToDisplay.size) { index ->
                        val entry = logEntriesToDisplay[index]
                        LogEntryItem(logEntry = entry) { onLogClick(entry) }
                    }
                }
            }

            // This Column is a second child of the same Box, aligned to the bottom and drawn on
            // top of the list column.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(8.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The two trigger buttons share the row width equally through weight(1f).
                    AccentButton(
                        onClick = viewModel::triggerHealthDataCollection,
                        modifier = Modifier.weight(1f),
                        text = stringResource(R.string.developermenu_trigger_health_data_collection)
                    )
                    AccentButton(
                        onClick = viewModel::triggerMonitoringDataCollection,
                        modifier = Modifier.weight(1f),
                        text = stringResource(R.string.developermenu_trigger_monitoring_data_collection)
                    )

                }

                AccentButton(
                    onClick = viewModel::clearLogs,
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.developermenu_clear_payloads)
                )
            }

        }

    }

}

/**
 * Metadata page: the same layout as the log page, with a single row of two buttons and a smaller
 * bottom reserve.
 */
@Composable
fun DataLoggingEventsPage(
    viewModel: DataLoggingViewModel,
    onMetaDataClick: (MetaData) -> Unit) {

    val metaDataEntriesToDisplay = viewModel.metaDataEntriesToDisplay
    val loading = viewModel.isLoading

    val payloadsSendStateFlow = viewModel.sendPayloadsState
    // collectAsState without an initial value needs sendPayloadsState to be a StateFlow, and each
    // emission recomposes this page.
    val payloadsSendState = payloadsSendStateFlow.collectAsState()
    // The succeeded and failed counts are only written to the log here; nothing on screen shows
    // them.
    Log.d("DEMO", "UploadState: Success: ${payloadsSendState.value.succeeded} | Failed: ${payloadsSendState.value.failed}")

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = if (loading) Alignment.Center else Alignment.TopStart
    ) {
        if (loading) {
            CircularProgressIndicator()
        } else {

            // The 60.dp bottom padding matches the single button row below, not the two-row block
            // of the other page.
            Column(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 60.dp)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                TextWithIcon(
                    text = stringResource(R.string.developermenu_data_pending_tab_info),
                    icon = R.drawable.big_alert,
                )

                LazyColumn(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    items(metaDataEntriesToDisplay.size) { index ->
                        val metaEntry = metaDataEntriesToDisplay[index]
                        MetaDataItem(metaEntry) { onMetaDataClick(metaEntry) }
                    }
                }
            }

                // This row is a direct child of the Box, so the align modifier places it at the
                // bottom over the list column.
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(8.dp)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The upload and clear buttons take equal widths within the row.
                    AccentButton(
                        onClick = viewModel::sendPayloads,
                        modifier = Modifier.weight(1f),
                        text = stringResource(R.string.developermenu_upload_to_datalake)
                    )
                    AccentButton(
                        onClick = viewModel::clearMetaData,
                        modifier = Modifier.weight(1f),
                        text = stringResource(R.string.developermenu_clear_history)
                    )
                }

        }
    }
}

/**
 * Wraps a Material3 Button and takes its colours from MaterialTheme, not from localColors as the
 * rest of the screen does; modifier is passed on unchanged so that callers can set a weight or
 * width.
 */
@Composable
fun AccentButton(onClick: () -> Unit, modifier: Modifier = Modifier, text: String) {
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary
        )
    ) {
        Text(
            text = text,
        )
    }

}

/**
 * icon must be a drawable resource id, because it is passed to painterResource; the icon is
 * decorative, with a null contentDescription, and only the text is read aloud.
 */
@Composable
fun TextWithIcon(
    text: String,
    icon: Int,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier, verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier
                .width(24.dp)
                .height(24.dp),
            tint = localColors.current.onBackground
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = text,
            color = localColors.current.descriptionText,
            fontSize = 14.sp
        )
    }
}

/**
 * A clickable row for one log entry that shows the entry name and a one-line preview.
 */
@Composable
fun LogEntryItem(logEntry: LogEntry, onClick: () -> Unit) {
    // clickable comes before padding, so the touch area includes the 8.dp padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Icon(painterResource(R.drawable.datalake_log_entry), contentDescription = "Log Icon", modifier = Modifier.size(24.dp), tint = Color(87, 168, 245))

        Spacer(Modifier.width(8.dp))

        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = logEntry.name,
                color = Color(179, 174, 96),
                style = MaterialTheme.typography.titleSmall
            )
            // The preview is cut to its first 100 characters and "..." is always appended: a
            // 250-character preview shows characters 0 to 99 plus "...", and a 10-character
            // preview shows all 10 plus "...". maxLines = 1 can still shorten this to the row
            // width, with an ellipsis.
            Text(
                text = "${logEntry.preview.take(100)}...",
                color = Color(206, 142, 109),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * A clickable row for one metadata record, laid out like LogEntryItem, with the same fixed
 * colours.
 */
@Composable
fun MetaDataItem(metaDataItem: MetaData, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Icon(painterResource(R.drawable.datalake_log_entry), contentDescription = "Log Icon", modifier = Modifier.size(24.dp), tint = Color(87, 168, 245))

        Spacer(Modifier.width(8.dp))

        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = metaDataItem.timestamp,
                color = Color(179, 174, 96),
                style = MaterialTheme.typography.titleSmall
            )
            // Unlike LogEntryItem, the details are not cut to 100 characters in code; the
            // single-line ellipsis at the row width is the only limit.
            Text(
                text = metaDataItem.details,
                color = Color(206, 142, 109),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
