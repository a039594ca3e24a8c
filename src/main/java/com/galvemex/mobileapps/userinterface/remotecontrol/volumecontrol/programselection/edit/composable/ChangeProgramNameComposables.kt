/*
 * Renders a card dialog that asks for a new program name, showing the current name, an editable
 * single-line field and confirm and cancel buttons. The dialog keeps no state of its own: the
 * typed text lives with the caller, arrives as newProgramName and goes back through
 * setNewProgramName. The caller must therefore store each new value for the field to change.
 * Confirm and cancel clicks pass straight to the caller's callbacks through ActionButtons, which
 * is public and can be used on its own. Colors and text styles come from the tutorial package's
 * composition locals.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.edit.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.utility.clearFocusOnKeyboardDismiss
import com.galvemex.mobileapps.userinterface.designsystem.Colors
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.composables.RoundedCornersButtonWithText
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

/**
 * The current name shown in the description and the pending edit are separate values, so the
 * caller decides whether the field starts empty or prefilled.
 */
@Composable
internal fun ChangeProgramNameDialog(
    onConfirmClicked: () -> Unit,
    onCancelClicked: () -> Unit,
    newProgramName: String,
    setNewProgramName: (String) -> Unit,
    currentProgramName: String,
) {
    Card(
        modifier = Modifier.padding(horizontal = 24.dp, vertical = 10.dp),
        shape = RoundedCornerShape(20.dp)
    ) {
        // Background comes before padding so the fill covers the 17dp inset. verticalScroll comes
        // last so only the content inside that inset scrolls when it is taller than the card's
        // space.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(localColors.current.background)
                .padding(17.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.size(10.dp))
            Text(
                text = stringResource(R.string.change_program_name),
                modifier = Modifier.fillMaxWidth(),
                style = localTextStyle.current.brandPrimaryDark22sp
            )
            Spacer(modifier = Modifier.size(20.dp))
            // currentProgramName fills the format argument of the description string resource.
            Text(
                text = stringResource(R.string.change_program_name_description, currentProgramName),
                modifier = Modifier.fillMaxWidth(),
                style = localTextStyle.current.brandPrimaryDark17sp
            )
            Spacer(modifier = Modifier.size(20.dp))
            val textFieldShape = RoundedCornerShape(15.dp)
            // Transparent indicator colors remove the underline, leaving the rounded 15dp
            // container as the field's only outline. Placeholder colors come from the fixed Colors
            // palette instead of the local colors.
            val colors = TextFieldDefaults.colors(
                focusedTextColor = localColors.current.primaryText,
                unfocusedTextColor = localColors.current.primaryText,
                disabledTextColor = localColors.current.primaryText,
                focusedContainerColor = localColors.current.textFieldBackground,
                unfocusedContainerColor = localColors.current.textFieldBackground,
                disabledContainerColor = localColors.current.textFieldBackground,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                focusedPlaceholderColor = Colors.cardBackground,
                unfocusedPlaceholderColor = Colors.cardBackground,
                disabledPlaceholderColor = Colors.cardBackground
            )
            // The field is controlled: its text is always newProgramName, so typing shows no
            // change unless setNewProgramName feeds the value back. The placeholder shows only
            // while the value is empty.
            TextField(
                value = newProgramName,
                onValueChange = { setNewProgramName(it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .clearFocusOnKeyboardDismiss(),
                placeholder = { Text(text = stringResource(R.string.change_program_name)) },
                singleLine = true,
                shape = textFieldShape,
                colors = colors,
            )
            Spacer(modifier = Modifier.size(40.dp))
            // enabled is fixed to true, so confirm stays clickable whatever the field holds.
            ActionButtons(
                onConfirmClicked = { onConfirmClicked() },
                onCancelClicked = { onCancelClicked() },
                enabled = true,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

/**
 * Emits two buttons with no layout of its own, so the caller's container arranges them. Inside the
 * dialog's Column they stack confirm above cancel, and both get the same modifier.
 */
@Composable
fun ActionButtons(
    onConfirmClicked: () -> Unit,
    onCancelClicked: () -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier
) {
    RoundedCornersButtonWithText(
        onClick = { onConfirmClicked() },
        textRes = R.string.all_confirm,
        modifier = modifier,
        color = localColors.current.secondaryText,
        colors = ButtonDefaults.buttonColors(containerColor = localColors.current.primaryText),
        enabled = enabled
    )
    // Cancel gets no enabled argument, so the enabled flag only controls the confirm button.
    RoundedCornersButtonWithText(
        onClick = { onCancelClicked() },
        textRes = R.string.all_cancel,
        modifier = modifier,
        color = localColors.current.primaryText,
        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent)
    )
}

@Composable
@Preview
fun ChangeProgramNameDialogPreview() {
    // The preview callbacks do nothing, so the preview field keeps showing "Test".
    ChangeProgramNameDialog(
        onConfirmClicked = { },
        onCancelClicked = { },
        newProgramName = "Test",
        currentProgramName = "Test",
        setNewProgramName = { }
    )
}
