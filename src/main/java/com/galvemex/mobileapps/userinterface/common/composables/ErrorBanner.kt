/*
 * Shows each error from a flow as a styled snackbar banner. rememberErrorBannerHostState collects
 * the errors while the lifecycle is active, resolves each message id to a string and hands it to a
 * SnackbarHostState. ErrorBannerHost must receive that same state, and it draws each queued
 * message with ErrorBanner.
 */
package com.galvemex.mobileapps.userinterface.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.designsystem.Colors
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme

import kotlinx.coroutines.flow.Flow

@Composable
fun rememberErrorBannerHostState(errors: Flow<BannerError>): SnackbarHostState {
    // Remembered so the same host, with its queue of messages, survives recomposition.
    val snackBarHostState = remember { SnackbarHostState() }
    // Starts at null, so nothing shows until the flow first emits.
    val errorState = errors.collectAsStateWithLifecycle(initialValue = null)
    val context = LocalContext.current

    // Keyed on the current error, so the effect restarts only when the value changes; a new error
    // cancels the coroutine still waiting in showSnackbar for the old one.
    LaunchedEffect(errorState.value) {
        errorState.value?.let {
            snackBarHostState.showSnackbar(context.getString(it.messageId))
        }
    }

    return snackBarHostState
}

@Composable
fun ErrorBannerHost(snackBarHostState: SnackbarHostState) {
    // Every snackbar is drawn as an ErrorBanner that shows only the message text, so any action
    // label is not shown.
    SnackbarHost(
        hostState = snackBarHostState,
        modifier = Modifier.fillMaxHeight(),
        snackbar = { ErrorBanner(text = it.visuals.message) },
    )
}


@Composable
fun ErrorBanner(text: String, modifier: Modifier = Modifier) {
    // Background and padding are applied after the caller's modifier, so outer sizing from the
    // caller wraps the styled box.
    Row(
        modifier = modifier
            .background(
                color = Colors.errorBackground,
                shape = RoundedCornerShape(dimensionResource(R.dimen.small_corner_radius))
            )
            .padding(
                dimensionResource(R.dimen.all_mediumextrasmall_margin)
            ),
        verticalAlignment = Alignment.Top
    ) {
        // A null content description marks the icon as decorative for accessibility.
        Icon(
            painter = painterResource(id = R.drawable.all_information),
            contentDescription = null,
            modifier = Modifier
                .padding(
                    end = dimensionResource(R.dimen.all_mediumextrasmall_margin)
                )
                .align(Alignment.CenterVertically),
            tint = Colors.errorPrimary
        )
        Text(
            text = text,
            modifier = Modifier.align(Alignment.CenterVertically),
            color = Colors.errorPrimary
        )
    }
}

@AllPreviews
@Composable
fun PreviewErrorBanner() {
    OptimaTheme {
        ErrorBanner(
            text = "This is an error banner!",
        )
    }

}

/**
 * Checks that long text wraps within the row beside the icon.
 */
@AllPreviews
@Composable
fun PreviewErrorBannerWithLongText() {
    OptimaTheme {
        ErrorBanner(
            text = "This is an error banner! And it has" +
                    " so much text that is too long for one" +
                    " line. The text has to be wrapped around",
        )
    }
}
