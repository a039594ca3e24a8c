/*
 * Renders a Bluetooth pairing guide: a scrollable headline plus numbered steps above a fixed
 * footer with a settings button and an optional continue button. The screen collects a Boolean
 * flow and passes its current value to the title and step list, which choose call or no-call
 * wording from it. The plain Boolean parameter is read separately and decides only whether the
 * continue button appears. The step list is one AnnotatedString built from helper-formatted
 * paragraphs and rendered by a single Text.
 */
package com.galvemex.mobileapps.userinterface.bluetoothStreaming.components.standard

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.composables.ButtonMainOnboarding
import com.galvemex.mobileapps.userinterface.common.composables.CustomTextButton
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Callers supply both the flow and the plain flag, because they drive different parts. Both click
 * lambdas are forwarded unchanged to the footer buttons.
 */
@Composable
fun BluetoothPairingInstructionsScreen(
  phoneCallAvailableState: StateFlow<Boolean>,
  phoneCallAvailable: Boolean,
  onOpenSettingsClicked: () -> Unit,
  onContinueClicked: () -> Unit,
) {
  val scrollState: ScrollState = rememberScrollState()
  // Collection is lifecycle-aware, so the text only updates while the lifecycle is at least
  // started. Each new flow value recomposes the title and steps.
  val phoneCallsAvailable: Boolean by phoneCallAvailableState.collectAsStateWithLifecycle()

  Column(
    modifier = Modifier
      .fillMaxSize()
      .background(color = localColors.current.background)
      .padding(
        start = dimensionResource(R.dimen.all_large_margin),
        end = dimensionResource(R.dimen.all_large_margin)
      ),
  ) {
    // The weight of 1 gives this column all height left after the footer is measured. Only the
    // steps scroll, so the buttons stay pinned at the bottom on small screens.
    Column(
      modifier = Modifier
        .weight(1f)
        .verticalScroll(scrollState),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      Spacer(modifier = Modifier.size(size = dimensionResource(R.dimen.all_wide_margin)))
      BluetoothPairingInstructionsTitle(phoneCallAvailable = phoneCallsAvailable)

      Instructions(phoneCallAvailable = phoneCallsAvailable)
    }

    Column(
      modifier = Modifier
        .fillMaxWidth()
        .padding(bottom = dimensionResource(R.dimen.all_medium_margin)),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      ButtonMainOnboarding(
        text = stringResource(R.string.open_app_settings),
        onClick = { onOpenSettingsClicked() },
        modifier = Modifier
          .fillMaxWidth()
          .padding(top = dimensionResource(R.dimen.all_medium_margin))
      )

      // This reads the parameter, not the collected flow value. A caller passing different values
      // can show call wording without the continue button, or the reverse.
      if (phoneCallAvailable) {
        BluetoothPairingContinueButton(
          Modifier.padding(top = dimensionResource(R.dimen.all_small_margin)),
          clickAction = { onContinueClicked() },
        )
      }
    }
  }
}

// Unnumbered lines get a first-line indent so they line up with the text of numbered steps.
private fun getInstructionText(
  index: Int? = null,
  text: CharSequence
): AnnotatedString = buildAnnotatedString {
  // For index 3 the paragraph starts flush with "3. " and wrapped lines start at 16sp, under the
  // step text. With no index, the first line also starts at 16sp.
  val indent = if (index != null) 0.sp else 16.sp

  withStyle(
    style = ParagraphStyle(textIndent = TextIndent(firstLine = indent, restLine = 16.sp))
  ) {
    // A null index adds no number prefix, which gives the unnumbered tip paragraph.
    if (index != null) {
      append("$index. ")
    }
    append(text)
  }
}

/**
 * Builds every step into one AnnotatedString so a single Text keeps one style and scroll flow.
 * Steps 1 to 6 are fixed, and only step 6 depends on the flag.
 */
@Composable
fun Instructions(phoneCallAvailable: Boolean) {
  val text = buildAnnotatedString {
    append(getInstructionText(1, stringResource(R.string.bluetooth_pairing_instructions_step1)))
    append('\n')
    append(getInstructionText(2, stringResource(R.string.bluetooth_pairing_instructions_step2)))
    append('\n')
    append(getInstructionText(3, stringResource(R.string.bluetooth_pairing_instructions_step3)))
    append('\n')
    append(getInstructionText(4, stringResource(R.string.bluetooth_pairing_instructions_step4)))

    // Only the tip label is bold. A space and the second part of step 4 follow it at normal
    // weight.
    val boldCharSequence = buildAnnotatedString {
      withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
        append(stringResource(R.string.tip_text))
      }
      append(" ")
      append(stringResource(R.string.bluetooth_pairing_instructions_step4_second))
    }

    // Passing a CharSequence keeps the bold span inside the paragraph style.
    append(getInstructionText(text = boldCharSequence))
    append('\n')
    append(getInstructionText(5, stringResource(R.string.bluetooth_pairing_instructions_step5)))
    append('\n')

    // A false flag switches step 6 to the no-calls string resource.
    val step6Id =
      if (phoneCallAvailable) R.string.bluetooth_pairing_instructions_step6
      else R.string.bluetooth_pairing_instructions_step6_no_calls

    append(getInstructionText(6, stringResource(step6Id)))
    append('\n')
  }

  Text(
    text = text,
    modifier = Modifier.padding(top = dimensionResource(R.dimen.all_wide_margin)),
    style = localTextStyle.current.brandPrimaryDark13sp,
  )
}

/**
 * The caller's modifier goes straight to the Text, and the flag picks between two title resources.
 */
@Composable
fun BluetoothPairingInstructionsTitle(phoneCallAvailable: Boolean, modifier: Modifier = Modifier) {
  val titleId = if (phoneCallAvailable) {
    R.string.bluetooth_pairing_instructions_title
  } else {
    R.string.bluetooth_pairing_instructions_title_no_calls
  }

  Text(
    text = stringResource(titleId),
    style = localTextStyle.current.headline1,
    modifier = modifier,
  )
}

/**
 * The content colour is taken from the local colour set at composition time, not from the button
 * defaults.
 */
@Composable
fun BluetoothPairingContinueButton(modifier: Modifier = Modifier, clickAction: () -> Unit) {
  CustomTextButton(
    onClick = clickAction,
    modifier = modifier,
    colors = ButtonDefaults.textButtonColors(
      contentColor = localColors.current.primaryText,
    ),
  ) {
    Text(stringResource(R.string.continue_label))
  }
}

/**
 * This preview and the next one pass identical arguments. Both render the call wording with the
 * continue button shown.
 */
@AllPreviews
@Composable
fun BluetoothPairingInstructionsScreenPreview() {
  OptimaTheme {
    BluetoothPairingInstructionsScreen(
      MutableStateFlow(true),
      true,
      onOpenSettingsClicked = {},
      onContinueClicked = {},
    )
  }
}

@AllPreviews
@Composable
fun BluetoothPairingInstructionsScreenWithContinuePreview() {
  OptimaTheme {
    BluetoothPairingInstructionsScreen(
      MutableStateFlow(true),
      true,
      onOpenSettingsClicked = {},
      onContinueClicked = {},
    )
  }
}

/**
 * Both the flow and the flag are false here, giving no-calls wording and no continue button.
 */
@AllPreviews
@Composable
fun BluetoothPairingInstructionsScreenWithoutPhoneCallsPreview() {
  OptimaTheme {
    BluetoothPairingInstructionsScreen(
      MutableStateFlow(false),
      false,
      onOpenSettingsClicked = {},
      onContinueClicked = {},
    )
  }
}
