/*
 * Renders a settings screen with a title and a vertical list of option buttons built from string
 * resource ids. A check mark appears on the option whose index matches the value collected from a
 * StateFlow. A click only reports the tapped index through a callback. The view keeps no selection
 * of its own, so the mark moves only when the flow emits a new index. The preview drives it with a
 * fixed flow holding 1 and a no-op callback.
 */
package com.galvemex.mobileapps.userinterface.settings.tapcontrol.adjustment.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Composable
fun TapControlAdjustmentView(
    titleId: Int,
    optionsIds: List<Int>,
    selectedOptionIndexFlow: StateFlow<Int>,
    onOptionClick: (index: Int) -> Unit
) {
    // Collection runs only while the lifecycle is at least STARTED. Reading the value here
    // recomposes the list on each new index. An index outside the list, such as -1, leaves every
    // option unchecked.
    val selectedOptionIndexState = selectedOptionIndexFlow.collectAsStateWithLifecycle()
    val selectedOptionIndex = selectedOptionIndexState.value
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.background_default))
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(25.dp))
        Text(
            text = stringResource(titleId),
            modifier = Modifier.fillMaxWidth(),
            style = localTextStyle.current.brandPrimaryDark13sp
        )
        Spacer(modifier = Modifier.height(20.dp))
        // An option's position in optionsIds is the index sent back on click. With three ids and a
        // selected index of 1, only the second button shows the check.
        optionsIds.forEachIndexed { index, optionId ->
            val selected = selectedOptionIndex == index
            // Keying on both the callback and the index keeps the same lambda across
            // recompositions until onOptionClick changes, so each button gets a stable click
            // handler bound to its own index.
            val onOptionClickCallback = remember(onOptionClick, index) {
                {
                    onOptionClick(index)
                }
            }
            OptionButton(
                labelId = optionId,
                selected = selected,
                onOptionClick = onOptionClickCallback,
            )
        }
    }
}

@Composable
fun OptionButton(
    labelId: Int,
    selected: Boolean,
    onOptionClick: () -> Unit
) {
    // All four colour slots (container, content, disabled container, disabled content) use one
    // resource. Selected and unselected buttons therefore differ only by the check image, and the
    // label's look comes from its own text style.
    Button(
        onClick = onOptionClick,
        modifier = Modifier.padding(vertical = 4.dp),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            colorResource(R.color.environment_item_bg_color),
            colorResource(R.color.environment_item_bg_color),
            colorResource(R.color.environment_item_bg_color),
            colorResource(R.color.environment_item_bg_color)
        ),
        contentPadding = PaddingValues(horizontal = 10.dp, vertical = 15.dp)
    ) {
        Text(stringResource(labelId), style = localTextStyle.current.brandPrimaryDark17sp)
        // The weighted spacer takes whatever width the button's row has left, placing the check
        // after the label at the trailing side.
        Spacer(modifier = Modifier.weight(1f))
        if (selected) {
            // The null content description marks the check as decorative. ContentScale.None draws
            // the drawable unscaled inside the 20dp box, tinted with the primary dark text colour.
            Image(
                painterResource(R.drawable.all_check), null,
                modifier = Modifier.size(20.dp),
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(colorResource(R.color.text_color_primary_dark))
            )
        }
    }
}

@AllPreviews
@Composable
fun TapControlAdjustmentViewPreview() {
    // Wraps the view in the app theme so the preview resolves the same text styles and colours as
    // the running app.
    OptimaTheme {
        TapControlAdjustmentView(
            titleId = R.string.tap_control_tap_sensitivity_page_title,
            optionsIds = listOf(
                R.string.tap_control_tap_sensitivity_page_firm,
                R.string.tap_control_tap_sensitivity_page_medium,
                R.string.tap_control_tap_sensitivity_page_light
            ),
            selectedOptionIndexFlow = MutableStateFlow(1),
            onOptionClick = { }
        )
    }
}
