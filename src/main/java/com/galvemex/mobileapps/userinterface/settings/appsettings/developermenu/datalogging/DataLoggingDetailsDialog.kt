/*
 * Shows one key and its text in a Material 3 alert dialog whose only button closes it.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.datalogging

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galvemex.mobileapps.userinterface.R

/**
 * Shows the full text of one payload or event under its key.
 */
@Composable
fun DataLoggingDetailsDialog(timestampName: String, details: String, onDismiss: () -> Unit) {
    // Pressing Close and a dismiss request such as back or a tap outside both call onDismiss, so
    // the caller decides when the dialog goes away; long text scrolls inside the dialog.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(text = stringResource(id = R.string.all_close)) } },
        title = { Text(text = timestampName) },
        text = { Text(text = details, modifier = Modifier.verticalScroll(rememberScrollState())) }
    )
}
