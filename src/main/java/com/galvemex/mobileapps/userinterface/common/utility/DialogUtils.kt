/*
 * Shows a two-button confirmation dialog two ways: a platform AlertDialog built from an Activity,
 * and a Compose Material3 AlertDialog whose texts come from string resources and whose colors and
 * text styles come from composition locals. The platform one hands each button's DialogInterface
 * to the caller and returns the shown dialog, while the Compose one treats dismiss requests as the
 * negative action.
 */
package com.galvemex.mobileapps.userinterface.common.utility

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.composables.CustomTextButton
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

/**
 * Shows a simple non-cancelable [AlertDialog] and returns it.
 */
fun Activity.showCustomDialog(
    @StringRes title: Int,
    @StringRes message: Int,
    @StringRes positiveButton: Int,
    @StringRes negativeButton: Int,
    positiveAction: (DialogInterface) -> Unit,
    negativeAction: (DialogInterface) -> Unit
) : AlertDialog {
    val builder = AlertDialog.Builder(this)
    builder.setTitle(title)
    builder.setMessage(message)
    // The button index is ignored, and the lambda gets the DialogInterface so it can dismiss or
    // cancel the dialog itself.
    builder.setPositiveButton(positiveButton) { dialog, _ ->
        positiveAction(dialog)
    }
    builder.setNegativeButton(negativeButton) { dialog, _ ->
        negativeAction(dialog)
    }
    // Back presses and outside touches don't close the dialog, so only the two buttons end it.
    builder.setCancelable(false)
    val dialog = builder.create()
    // The dialog is shown before it is returned, so the caller gets a visible dialog it can
    // dismiss later.
    dialog.show()
    return dialog
}

/**
 * The function keeps no visibility state of its own: the dialog stays up while it is composed, so
 * the caller must stop calling it to hide it.
 */
@Composable
fun CustomDialog(
    @StringRes title: Int,
    @StringRes message: Int = R.string.all_empty,
    @StringRes positiveButton: Int,
    @StringRes negativeButton: Int = R.string.all_empty,
    positiveColor: Color = localColors.current.brandPrimary, // Brand Primary
    negativeColor: Color = localColors.current.brandPrimary, // Brand Primary
    positiveAction: () -> Unit,
    negativeAction: () -> Unit = { }
) {
    // Back presses and outside taps run negativeAction, and with the default no-op they do nothing
    // and the dialog stays open.
    AlertDialog(
        onDismissRequest = negativeAction,
        confirmButton = {
            CustomTextButton(
                onClick = positiveAction
            ) {
                Text(text = stringResource(id = positiveButton), color = positiveColor)
            }
        },
        dismissButton = {
            // The negative button is only shown when its label is not empty
            if (stringResource(id = negativeButton).isNotEmpty()) {
                CustomTextButton(
                    onClick = negativeAction
                ) {
                    Text(text = stringResource(id = negativeButton), color = negativeColor)
                }
            }
        },
        title = {
            Text(
                text = stringResource(id = title),
                style = localTextStyle.current.programTitle,
                textAlign = TextAlign.Center
            )
        },
        text = {
            Text(
                text = stringResource(id = message),
                style = localTextStyle.current.descriptionMedium,
                textAlign = TextAlign.Center
            )
        },
        containerColor = localColors.current.background
    )
}
