/*
 * Renders a tinnitus noiser slider driven entirely by four StateFlows, which are collected with
 * lifecycle awareness so each emission recomposes the view. The execute flag decides whether
 * anything is shown at all, while the value, range and enabled flags configure the slider. User
 * edits and press/release changes go back to the caller through the two callbacks.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.advanced.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.composables.slider.HorizontalSlidingBar

import kotlin.ranges.ClosedFloatingPointRange

import kotlinx.coroutines.flow.StateFlow

/**
 * View for the Tinnitus SliderBar
 *
 * @param valueTinnitusState, State<Float> represents value (on the slider handle)
 * @param canExecuteTinnitusState, if tinnitus is available
 * @param onChangeTinnitusValue, callback once the value is changed
 * @param onPressedChanged, (_: Boolean) -> Unit, notifier for pressed states
 * @param tinnitusRangeState, range of the tinnitus slider
 * @param isTinnitusSliderEnabledState, whether the tinnitus slider is enabled
 */
@Composable
fun TinnitusSliderBar(
    valueTinnitusState: StateFlow<Float>,
    canExecuteTinnitusState: StateFlow<Boolean>,
    onChangeTinnitusValue: (Float) -> Unit,
    onPressedChanged: (_: Boolean) -> Unit,
    tinnitusRangeState: StateFlow<ClosedFloatingPointRange<Float>>,
    isTinnitusSliderEnabledState: StateFlow<Boolean>,
    modifier: Modifier = Modifier
) {
    // Collection runs only while the lifecycle is at least STARTED, and the last collected value
    // is kept while stopped; the same holds for the three flows below.
    val tinnitusValue by valueTinnitusState.collectAsStateWithLifecycle()
    val canExecute by canExecuteTinnitusState.collectAsStateWithLifecycle()
    val range by tinnitusRangeState.collectAsStateWithLifecycle()
    val isTinnitusSliderEnabled by isTinnitusSliderEnabledState.collectAsStateWithLifecycle()
    // The caller's modifier is applied to the Column only, so the slider's own height and width
    // come from its fresh Modifier rather than from the caller.
    val modifierTinnitus = modifier

    // When false, neither the slider nor the spacer is emitted and the block takes no space,
    // though all four flows stay collected.
    if (canExecute) {
        // The start and end labels are fixed string resources, while the actual bounds come from
        // the collected range.
        Column (
            modifier = modifierTinnitus,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Tinnitus Noiser Slider Bar
            HorizontalSlidingBar(
                value = tinnitusValue,
                onValueChanged = onChangeTinnitusValue,
                modifier = Modifier
                    .height(50.dp)
                    .fillMaxWidth(),
                labelRes = R.string.advancedcontrol_tinnitusnoiser,
                startLabelRes = R.string.advancedcontrol_zero,
                endLabelRes = R.string.advancedcontrol_hundred,
                enabled = isTinnitusSliderEnabled,
                valueRange = range,
                onPressedChanged = onPressedChanged,
                contentDescription = stringResource(R.string.advancedcontrol_tinnitusnoiser),
                useIntegerSteps = true,
            )

            // The 10dp gap sits inside the conditional, so it disappears together with the slider.
            Spacer(Modifier.size(10.dp))
        }
    }
}
