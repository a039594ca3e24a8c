/*
 * Shows an ambient/surrounding balance slider only while the balance feature can run. It collects
 * four StateFlows and reads their current values into a HorizontalSlidingBar. User drags and press
 * changes go straight to the caller's callbacks. The displayed position follows valueBalanceState,
 * not local state.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.advanced.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.composables.slider.HorizontalSlidingBar

import kotlinx.coroutines.flow.StateFlow

@Composable
fun BalanceSliderBar(
    valueBalanceState: StateFlow<Float>,
    canExecuteBalanceState: StateFlow<Boolean>,
    mediaStringState: StateFlow<Int>,
    onChangeBalanceValue: (Float) -> Unit,
    onPressedChanged: (Boolean) -> Unit,
    balanceRangeState: StateFlow<ClosedFloatingPointRange<Float>>,
    modifier: Modifier = Modifier
) {
    // Each flow is collected only while the lifecycle is at least STARTED, and any new emission
    // recomposes this function.
    val lifecycleAwareValueBalanceState = valueBalanceState.collectAsStateWithLifecycle()
    val lifecycleAwareCanExecuteBalanceState = canExecuteBalanceState.collectAsStateWithLifecycle()
    val lifecycleAwareMediaStringState = mediaStringState.collectAsStateWithLifecycle()
    val lifecycleAwareBalanceRangeState = balanceRangeState.collectAsStateWithLifecycle()

    // When this is false, nothing is emitted, not even the spacer, so the slot takes no space.
    if (lifecycleAwareCanExecuteBalanceState.value) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This composable keeps no value of its own, so the thumb moves only when
            // onChangeBalanceValue leads to a new valueBalanceState emission.
            HorizontalSlidingBar(
                value = lifecycleAwareValueBalanceState.value,
                onValueChanged = onChangeBalanceValue,
                modifier = Modifier
                    .height(50.dp)
                    .fillMaxWidth(),
                labelRes = R.string.advancedcontrol_ambientbalance,
                endLabelRes = R.string.advancedcontrol_surrounding,
                startLabelRes = lifecycleAwareMediaStringState.value,
                valueRange = lifecycleAwareBalanceRangeState.value,
                onPressedChanged = onPressedChanged,
                contentDescription = stringResource(R.string.advancedcontrol_ambientbalance)
            )

            // Adds a 10 dp gap below the slider, shown only together with it.
            Spacer(modifier = Modifier.size(10.dp))
        }
    }
}
