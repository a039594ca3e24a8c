/*
 * Renders a health-goal settings screen for any props other than the empty variant. The screen is
 * a scrollable column with a labelled numeric text field, a unit label, a rule description and a
 * fixed footer note. The field keeps two pieces of local state: the text it shows and the last
 * text that passed the number check. It reverts to the last valid text when a new edit fails that
 * check. Each accepted edit is passed to the props' setData, which gets the text only when
 * checkNumberInRange accepts it against startRange and endRange, and an empty string otherwise.
 */
package com.galvemex.mobileapps.userinterface.usage.settings.ui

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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.utility.clearFocusOnKeyboardDismiss
import com.galvemex.mobileapps.userinterface.designsystem.Colors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle
import com.galvemex.mobileapps.userinterface.usage.settings.presentation.HealthInfoSettingsProps
import com.galvemex.mobileapps.userinterface.usage.utils.NumberMatcher

/**
 * The UI is held as a composable lambda value rather than a function, so callers invoke it with
 * the props. For EmptyHealthInfoSettingProps the lambda emits nothing at all.
 */
internal val healthGoalSettingsContent: @Composable (HealthInfoSettingsProps) -> Unit = { healthInfoSettingsProps ->
    if(healthInfoSettingsProps !is HealthInfoSettingsProps.EmptyHealthInfoSettingProps) {
        // The outer column applies safe drawing padding and vertical scrolling to the whole
        // screen. SpaceBetween places the input block first and the footer text last.
        Column(
            modifier = Modifier
                .safeDrawingPadding()
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
                .background(color = localColors.current.background),
            verticalArrangement = Arrangement.SpaceBetween
        ) {

            // Both text states are remembered inside this block, so they survive recomposition but
            // start again as empty strings whenever the screen enters composition. While inputText
            // is empty, the placeholder shows lastGoal.
            Column(
                content = {
                    Spacer(modifier = Modifier.windowInsetsTopHeight(insets = WindowInsets.systemBars))

                    var inputText: String by remember { mutableStateOf("") }
                    var lastValidText: String by remember { mutableStateOf("") }
                    val inputTextStyle = localTextStyle.current.brandPrimaryDark17sp

                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .consumeWindowInsets(WindowInsets.systemBars.only(sides = WindowInsetsSides.Vertical))
                            .padding(start = 24.dp, end = 24.dp),
                        verticalArrangement = Arrangement.Top
                    ) {

                        // A fixed gap separates the top system-bar spacer from the field title.
                        Spacer(Modifier.height(32.dp))

                        // Titles and descriptions come from resource ids carried by the props, so
                        // each props variant chooses its own wording.
                        Text(
                            text = stringResource(id = healthInfoSettingsProps.inputLabelTitle),
                            style = localTextStyle.current.primaryDark13sp
                        )
                        // A small gap separates the title from the input row.
                        Spacer(modifier = Modifier.height(10.dp))

                        // The row pairs the input field with its unit text and centres both
                        // vertically.
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            // The value is fully controlled by inputText, so onValueChange decides
                            // what the field shows after every keystroke or paste.
                            TextField(
                                readOnly = false,
                                value = inputText,
                                onValueChange = { newText ->
                                    if (NumberMatcher.isValidLongNumber(newText)
                                            .not()
                                    ) {
                                        // A rejected edit is dropped by showing lastValidText
                                        // again, and setData is not called. For example, if
                                        // changing "12" produces a string that isValidLongNumber
                                        // rejects, the field keeps showing "12".
                                        inputText = lastValidText

                                    } else {
                                        // lastValidText must be updated before inputText is set
                                        // from it, so that a later rejected edit reverts to this
                                        // text.
                                        lastValidText = newText
                                        inputText = lastValidText
                                        // The range check only affects what is reported, not what
                                        // is shown. For example, with startRange 1 and endRange
                                        // 100, typing "150" leaves "150" visible if it passes the
                                        // number check. If checkNumberInRange rejects it, the
                                        // props receive "".
                                        if(!NumberMatcher.checkNumberInRange(newText, healthInfoSettingsProps.startRange, healthInfoSettingsProps.endRange)){
                                            // An empty string is what the props receive whenever
                                            // the typed number fails the range check.
                                            healthInfoSettingsProps.setData("")
                                        }else{
                                            // At this point inputText equals newText, so the text
                                            // that passed both checks is reported.
                                            healthInfoSettingsProps.setData(inputText)
                                        }



                                    }
                                },
                                textStyle = inputTextStyle,
                                placeholder = {
                                    Text(
                                        text = healthInfoSettingsProps.lastGoal.toString(),
                                        style = inputTextStyle.copy(color = colorResource(
                                            id = R.color.input_field_placeholder))
                                    )
                                },
                                shape = RoundedCornerShape(50.dp),
                                singleLine = true,
                                keyboardOptions = KeyboardOptions(
                                    capitalization = KeyboardCapitalization.None,
                                    keyboardType = KeyboardType.NumberPassword,
                                    imeAction = ImeAction.Done),

                                colors = TextFieldDefaults.colors(
                                    focusedContainerColor = localColors.current.itemDarkBackground,
                                    unfocusedContainerColor = localColors.current.itemDarkBackground,
                                    disabledContainerColor = localColors.current.itemDarkBackground,
                                    cursorColor = Colors.brandPrimaryDark,
                                    focusedIndicatorColor = Color.Transparent, //hide the indicator
                                    unfocusedIndicatorColor = Color.Transparent,
                                    unfocusedLabelColor = Color.Transparent
                                ),
                                modifier = Modifier
                                    .fillMaxWidth(0.4f)
                                    .heightIn(min = 44.dp)
                                    .clearFocusOnKeyboardDismiss()
                            )
                            // A fixed gap keeps the unit text clear of the field, which takes 40
                            // percent of the row width.
                            Spacer(Modifier.width(12.dp))
                            // The unit text after the field is limited to a single line.
                            Text(
                                text = stringResource(id = healthInfoSettingsProps.inputLabelEnding),
                                maxLines = 1,
                                style = localTextStyle.current.primaryDark13sp
                            )
                        }
                        // STEP - SET INTERACTION RULES
                        Spacer(Modifier.height(13.dp))
                        // The rule description sits under the input row in a muted grey style.
                        Text(
                            text = stringResource(id = healthInfoSettingsProps.enterFieldRuleDescription),
                            style = localTextStyle.current.brandDarkGrey13sp
                        )
                        // The height of this spacer follows the on-screen keyboard. It adds
                        // scrollable room so the field and the rule text can be scrolled above the
                        // keyboard while it is open.
                        Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.ime))

                    }

                    Spacer(modifier = Modifier.windowInsetsBottomHeight(insets = WindowInsets.systemBars))

                }
            )

            // The footer text uses one fixed string resource for every props variant, unlike the
            // other labels, which come from the props.
            Text(
                text = stringResource(id = com.galvemex.mobileapps.userinterface.R.string.usage_steps_bottom_description),
                modifier = Modifier.padding(20.dp),
                style = localTextStyle.current.brandDarkGrey11sp
            )

        }
    }
}
