/*
 * Shows a developer screen that lists three analytics identifiers and offers a row that clears
 * analytics data once the user confirms. DeveloperAnalyticsScreen keeps a remembered flag for the
 * dialog. Tapping the reset row sets that flag, which makes ResetAnalyticsConfirmationDialog
 * appear, and confirming closes the dialog before running the caller's reset callback. Each line
 * of content sits in a TableRow, which pads the row and draws a 1dp divider beneath it in the
 * current theme colors.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.analytics

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.composables.CustomTextButton
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

/**
 * The three identifiers are shown as given; the screen loads nothing itself and only forwards the
 * reset request to resetAnalyticsData.
 */
@Composable
fun DeveloperAnalyticsScreen(
    projectId: String,
    sessionId: String,
    trackingId: String,
    resetAnalyticsData: () -> Unit,
) {
    // Remembered so the dialog's open state survives recomposition; it goes back to false whenever
    // this screen leaves the composition.
    val showConfirmationDialog = remember { mutableStateOf(false) }

    // Placed before the Column, but AlertDialog draws in its own window, so this position has no
    // effect on the layout.
    ResetAnalyticsConfirmationDialog(
        showDialog = showConfirmationDialog.value,
        dismissDialog = { showConfirmationDialog.value = false },
        onConfirm = resetAnalyticsData,
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(localColors.current.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each label is the string resource, one space, then the value; an empty value leaves only
        // the label and a trailing space.
        DeveloperAnalyticsText(text = stringResource(id = R.string.developermenu_analytics_project_id) + " " + projectId)
        DeveloperAnalyticsText(text = stringResource(id = R.string.developermenu_analytics_session_uuid) + " " + sessionId)
        DeveloperAnalyticsText(text = stringResource(id = R.string.developermenu_analytics_tracking_id) + " " + trackingId)
        // The clickable modifier comes first in the row's chain, so the whole padded row takes
        // taps and is announced as a button.
        TableRow(
            modifier = Modifier.clickable(role = Role.Button) {
                showConfirmationDialog.value = true
            }
        ) {
            Text(text = stringResource(id = R.string.developermenu_analytics_reset_data))
        }
    }
}

@Composable
fun ResetAnalyticsConfirmationDialog(
    showDialog: Boolean,
    dismissDialog: () -> Unit,
    onConfirm: () -> Unit) {
    // When the flag is false nothing is emitted, so dismissing only needs to set the caller's flag
    // back to false.
    if (showDialog) {
        // On confirm, the flag is cleared before onConfirm runs; a back press or a tap outside the
        // dialog only dismisses it.
        AlertDialog(
            onDismissRequest = { dismissDialog() },
            confirmButton = {
                CustomTextButton(
                    onClick = {
                        dismissDialog()
                        onConfirm()
                    },
                ) {
                    Text(text = stringResource(id = android.R.string.ok))
                }
            },
            dismissButton = {
                CustomTextButton(
                    onClick = { dismissDialog() }
                ) {
                    Text(text = stringResource(id = android.R.string.cancel))
                }
            },
            text = {
                Text(text = stringResource(id = R.string.developermenu_analytics_reset_data))
            }
        )
    }
}

/**
 *  Full-width row with padding, followed by a 1dp divider line.
 */
@Composable
fun TableRow(
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit
) {
    // The background is applied before the padding, so the color also fills the 16dp padded area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(localColors.current.background)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        content()
    }

    // The divider is a sibling of the Row, not inside it, so it spans the full width without the
    // row's padding.
    Spacer(
        modifier = Modifier
            .height(1.dp)
            .fillMaxWidth()
            .background(localColors.current.onBackground)
    )
}

/**
 * The caller's modifier goes to the Text, not the row, and gets fillMaxWidth so start alignment
 * spans the whole row.
 */
@Composable
fun DeveloperAnalyticsText(text: String, modifier: Modifier = Modifier) {
    TableRow {
        Text(
            text = text,
            modifier = modifier.fillMaxWidth(),
            style = localTextStyle.current.primaryText20spBold,
            textAlign = TextAlign.Start,
        )
    }
}

@AllPreviews
@Composable
fun DeveloperAnalyticsPreview() {
    OptimaTheme {
        DeveloperAnalyticsScreen(
            projectId = "project-id",
            sessionId = "session-id",
            trackingId = "tracking-id",
            resetAnalyticsData = {},
        )
    }
}
