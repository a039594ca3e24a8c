/*
 * Shows the insights deactivation dialog for whichever variant the state holds: nothing for
 * Hidden, a confirmation-code form for Idle, and an acknowledgement for Success. The composables
 * keep no state of their own. Edits to the code, the deactivate press and every dismissal are each
 * wrapped as an InsightsActions value and passed to the single onAction callback. The caller then
 * supplies the next state, which is what redraws the dialog. The previews pass states straight in
 * with the default no-op onAction, so nothing in them reacts to input.
 */
package com.galvemex.mobileapps.userinterface.settings.insights

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.composables.OptimaButton
import com.galvemex.mobileapps.userinterface.common.utility.clearFocusOnKeyboardDismiss
import com.galvemex.mobileapps.userinterface.designsystem.Colors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

/**
 * Picks the content by the type of state. Hidden emits no Dialog at all, so the window appears
 * only while the state is Idle or Success. Idle dismissal and Success dismissal both map to
 * DismissDeactivation, so the caller tells them apart only by the state it holds.
 */
@Composable
fun InsightsDeactivationDialog(
    state: InsightsDeactivationDialogState,
    onAction: (InsightsActions) -> Unit = {},
) {
    when (state) {
        is InsightsDeactivationDialogState.Hidden -> {}
        is InsightsDeactivationDialogState.Idle -> IdleDialogContent(
            idle = state,
            onCodeChanged = { onAction(InsightsActions.CodeChanged(it)) },
            onDeactivate = { onAction(InsightsActions.Deactivate) },
            onDismiss = { onAction(InsightsActions.DismissDeactivation) },
        )
        is InsightsDeactivationDialogState.Success -> SuccessDialogContent(
            onDismiss = { onAction(InsightsActions.DismissDeactivation) },
        )
    }
}

@Composable
private fun IdleDialogContent(
    idle: InsightsDeactivationDialogState.Idle,
    onCodeChanged: (String) -> Unit,
    onDeactivate: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The form has no cancel button, so a back press or a tap outside the card is its only way
    // out, and that reaches the caller as DismissDeactivation.
    Dialog(onDismissRequest = onDismiss) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 24.dp, vertical = 8.dp),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = localColors.current.background),
        ) {
            Column(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 4.dp,
                ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(modifier = Modifier.height(8.dp))
                val instruction = stringResource(R.string.insightsdeactivation_instruction)
                val confirmationCodeLabel = stringResource(R.string.insightsdeactivation_confirmation_code)
                // Every occurrence of the confirmation code label in the instruction is shown in bold.
                val annotatedInstruction = buildAnnotatedString {
                    // startIndex marks the first character not yet appended. For example, with the
                    // instruction "Type CODE below" and the label "CODE", indexOf gives 5, so
                    // "Type " is appended plain and "CODE" bold, and startIndex becomes 9. The
                    // next search returns -1, and " below" is left for the tail step.
                    var startIndex = 0
                    var index = instruction.indexOf(confirmationCodeLabel, startIndex)
                    while (index >= 0) {
                        append(instruction.substring(startIndex, index))
                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(confirmationCodeLabel)
                        }
                        // The search resumes after the matched label, so a match is never styled
                        // twice and the loop moves forward through the text.
                        startIndex = index + confirmationCodeLabel.length
                        index = instruction.indexOf(confirmationCodeLabel, startIndex)
                    }
                    // This appends the text after the last match. If the label never occurs,
                    // startIndex is still 0 and the whole instruction goes out here unstyled. If
                    // the instruction ends with the label, startIndex equals the length and
                    // nothing is added.
                    if (startIndex < instruction.length) {
                        append(instruction.substring(startIndex))
                    }
                }
                Text(
                    text = annotatedInstruction,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = localTextStyle.current.titleSmall,
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The border and inner padding are drawn by this Box because BasicTextField draws
                // no outline or decoration of its own.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(1.dp, Color.LightGray, RoundedCornerShape(4.dp))
                        .padding(8.dp),
                ) {
                    // The field is controlled. It shows idle.confirmationCode and reports each
                    // edit through onCodeChanged, so typed text appears only once the caller puts
                    // it back into a new Idle state.
                    BasicTextField(
                        value = idle.confirmationCode,
                        onValueChange = onCodeChanged,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clearFocusOnKeyboardDismiss(),
                        textStyle = localTextStyle.current.body2Regular,
                        singleLine = true,
                    )
                }
                // The spinner is added below the field without hiding the field or the button, so
                // both stay on screen while loading.
                if (idle.isLoading) {
                    Spacer(modifier = Modifier.height(8.dp))
                    CircularProgressIndicator(color = Colors.brandPrimaryColor)
                }
                // The error line appears only while errorMessage is non-null. Its text comes from
                // the state as given.
                idle.errorMessage?.let {
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = it,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = localTextStyle.current.error,
                    )
                }
                // The offline notice is checked separately from errorMessage, so both messages can
                // be shown at once.
                if (!idle.isNetworkConnected) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = stringResource(R.string.all_internet_required),
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = localTextStyle.current.error,
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
                // Whether the button is enabled depends only on isDeactivationAvailable. This code
                // does not combine it with isLoading or isNetworkConnected, so those limits have
                // to be folded into that flag by whoever builds the state.
                OptimaButton(
                    text = stringResource(R.string.ratingsettings_deactivate),
                    backgroundColor = Colors.brandPrimaryColor,
                    onClick = onDeactivate,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = idle.isDeactivationAvailable,
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

@Composable
private fun SuccessDialogContent(onDismiss: () -> Unit) {
    // The OK button and an outside dismissal both call onDismiss, so either one sends
    // DismissDeactivation.
    Dialog(onDismissRequest = onDismiss) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 24.dp, vertical = 8.dp),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = localColors.current.background),
        ) {
            Column(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 4.dp,
                ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // This Text has no fillMaxWidth, so it is centred by the column's horizontal
                // alignment rather than by textAlign.
                Text(
                    text = stringResource(R.string.ratingsettings_deactivation_success),
                    style = localTextStyle.current.titleSmall,
                )
                Spacer(modifier = Modifier.height(16.dp))
                OptimaButton(
                    text = stringResource(R.string.all_ok),
                    backgroundColor = Colors.brandPrimaryColor,
                    onClick = onDismiss,
                    modifier = Modifier.fillMaxWidth(),
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

/**
 * Renders an empty preview, because Hidden emits no dialog.
 */
@Preview(showBackground = true)
@Composable
fun InsightsDeactivationDialogPreview_Hidden() {
    InsightsDeactivationDialog(state = InsightsDeactivationDialogState.Hidden)
}

@Preview(showBackground = true)
@Composable
fun InsightsDeactivationDialogPreview_Idle() {
    // Uses only the constructor defaults of Idle, so this preview shows whatever those defaults
    // produce.
    InsightsDeactivationDialog(state = InsightsDeactivationDialogState.Idle())
}

@Preview(showBackground = true)
@Composable
fun InsightsDeactivationDialogPreview_Enabled() {
    // A non-empty code together with isDeactivationAvailable shows the button in its enabled
    // state.
    InsightsDeactivationDialog(
        state = InsightsDeactivationDialogState.Idle(
            confirmationCode = "code",
            isDeactivationAvailable = true,
        ),
    )
}

@Preview(showBackground = true)
@Composable
fun InsightsDeactivationDialogPreview_Loading() {
    // Shows the spinner together with the field and button from the default Idle values.
    InsightsDeactivationDialog(
        state = InsightsDeactivationDialogState.Idle(isLoading = true),
    )
}

@Preview(showBackground = true)
@Composable
fun InsightsDeactivationDialogPreview_Error() {
    // A fixed message shows how the error line is laid out.
    InsightsDeactivationDialog(
        state = InsightsDeactivationDialogState.Idle(
            errorMessage = "This is an error message.",
        ),
    )
}

@Preview(showBackground = true)
@Composable
fun InsightsDeactivationDialogPreview_NoNetwork() {
    // Shows the offline notice with the other fields left at their defaults.
    InsightsDeactivationDialog(
        state = InsightsDeactivationDialogState.Idle(isNetworkConnected = false),
    )
}

@Preview(showBackground = true)
@Composable
fun InsightsDeactivationDialogPreview_Success() {
    // Shows the acknowledgement card with its OK button.
    InsightsDeactivationDialog(
        state = InsightsDeactivationDialogState.Success,
    )
}
