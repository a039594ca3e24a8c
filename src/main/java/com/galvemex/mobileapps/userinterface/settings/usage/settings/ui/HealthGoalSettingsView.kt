/*
 * Draws a settings screen where the user types a whole-number goal, and reports the result back
 * through the props callback. SettingsView shows nothing for the empty props variant. For any
 * other variant it stacks a title, a rounded number field with a unit label, a rule description
 * and a footer text in a scrolling column. The field keeps two remembered strings: the text on
 * screen and the last text accepted by NumberMatcher.isValidLongNumber. A rejected edit rolls back
 * to the accepted text. Accepted text inside props.startRange..props.endRange goes to setData, and
 * accepted text outside that range sends an empty string.
 */
package com.galvemex.mobileapps.userinterface.settings.usage.settings.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.Colors
import com.galvemex.mobileapps.userinterface.designsystem.FontScalingPreviews
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle
import com.galvemex.mobileapps.userinterface.settings.usage.settings.presentation.HealthInfoSettingsProps
import com.galvemex.mobileapps.userinterface.settings.usage.utils.NumberMatcher
import com.galvemex.mobileapps.userinterface.settings.usage.utils.clearFocusOnKeyboardDismiss

@Composable
fun SettingsView(props: HealthInfoSettingsProps) {
    // The empty variant has no labels, range or callback to work with, so the function returns
    // before any state is remembered or any layout is emitted.
    if (props is HealthInfoSettingsProps.EmptyHealthInfoSettingProps) {
        return
    }
    // safeDrawingPadding keeps the content out from under system bars and the keyboard.
    // verticalScroll keeps the lower texts reachable when the keyboard takes space or large font
    // scales make the content taller than the screen.
    Column(
        modifier = Modifier
            .safeDrawingPadding()
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
            .background(localColors.current.background),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.windowInsetsTopHeight(WindowInsets.systemBars))
            // The on-screen value and the last accepted value both start empty, so the placeholder
            // showing originalValue is visible until the user types.
            val text = remember { mutableStateOf("") }
            val validText = remember { mutableStateOf("") }
            // This marks the vertical system bar insets as consumed for its children, so the
            // inset-based spacers inside it do not count those bars a second time.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .consumeWindowInsets(
                        WindowInsets.systemBars.only(WindowInsetsSides.Vertical),
                    )
                    .padding(start = 24.dp, end = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(32.dp))
                Text(
                    text = stringResource(props.inputLabelTitle),
                    style = localTextStyle.current.primaryDark13sp,
                )
                Spacer(modifier = Modifier.height(10.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    val style = localTextStyle.current.brandPrimaryDark17sp
                    // The 0.4 width fraction leaves the rest of the row for the unit label. The
                    // keyboard options ask for a numeric keypad with a Done action.
                    TextField(
                        value = text.value,
                        onValueChange = { newValue ->
                            // Non-numeric input is rejected by restoring the last valid text
                            if (!NumberMatcher.isValidLongNumber(newValue)) {
                                // Writing the old accepted text back undoes the edit on screen,
                                // and setData is not called, so the caller keeps the value it was
                                // last given. For example, if the field held "12" and an edit to
                                // "12a" is rejected, the field shows "12" again.
                                text.value = validText.value
                            } else {
                                // The accepted text is stored before it is shown, so the next
                                // rejected edit rolls back to this value rather than an older one.
                                validText.value = newValue
                                text.value = validText.value
                                // Range checking happens only after the text is accepted as a
                                // number. For example, with a range of 100 to 5000, typing "50"
                                // stays on screen but reports an empty string, while "500" reports
                                // "500".
                                if (NumberMatcher.checkNumberInRange(
                                        newValue,
                                        props.startRange,
                                        props.endRange,
                                    )
                                ) {
                                    // At this point text.value equals newValue, so the caller
                                    // receives exactly the digits on screen.
                                    props.setData(text.value)
                                } else {
                                    // The out-of-range digits remain visible while the caller
                                    // receives an empty string in place of a number.
                                    props.setData("")
                                }
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth(0.4f)
                            .heightIn(min = 44.dp)
                            .clearFocusOnKeyboardDismiss(),
                        textStyle = style,
                        placeholder = {
                            Text(
                                text = props.originalValue.toString(),
                                style = style,
                            )
                        },
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.None,
                            keyboardType = KeyboardType.NumberPassword,
                            imeAction = ImeAction.Done,
                        ),
                        singleLine = true,
                        shape = RoundedCornerShape(50.dp),
                        colors = TextFieldDefaults.colors(
                            focusedContainerColor = localColors.current.itemDarkBackground,
                            unfocusedContainerColor = localColors.current.itemDarkBackground,
                            disabledContainerColor = localColors.current.itemDarkBackground,
                            cursorColor = Colors.brandPrimaryDark,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            unfocusedLabelColor = Color.Transparent,
                        ),
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    // A single line keeps the unit label beside the field instead of wrapping
                    // under it.
                    Text(
                        text = stringResource(props.inputLabelEnding),
                        maxLines = 1,
                        style = localTextStyle.current.primaryDark13sp,
                    )
                }
                Spacer(
                    modifier = Modifier.height(13.dp),
                )
                // The rule text comes from the props variant, so each goal type can describe its
                // own limits.
                Text(
                    text = stringResource(props.enterFieldRuleDescription),
                    style = localTextStyle.current.brandDarkGrey13sp,
                )
                // This spacer's height tracks whatever keyboard (IME) inset is not already
                // consumed by outer modifiers, adding room at the bottom while the keyboard is
                // open.
                Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.ime))
            }
            Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.systemBars))
        }

        // The footer uses one fixed string resource for every props variant.
        Text(
            text = stringResource(R.string.usage_steps_bottom_description),
            modifier = Modifier.padding(20.dp),
            style = localTextStyle.current.brandDarkGrey11sp,
        )
    }
}

@FontScalingPreviews
@Composable
fun SettingsViewPreview() {
    // The preview uses the steps variant with an empty first argument, a placeholder value of 1000
    // and a callback that does nothing, so typing in it has no effect outside the field.
    SettingsView(
        HealthInfoSettingsProps.StepsHealthInfoSettingsProps(
            "",
            originalValue = 1000,
            setData = {},
        ),
    )
}
