/*
 * Draws the classic volume screen: one or two vertical volume sliders, each with a mute button
 * below it, plus a bottom row of buttons for ratings and for splitting or joining the sliders.
 * VolumeControls collects four StateFlows and picks the layout from the split state. When split,
 * it shows a left and a right slider. Otherwise it shows one slider for both sides. Every slider
 * and mute button reports user actions through shared callbacks tagged with the slider's
 * ActionSide, so one handler serves every side. The preview functions feed fixed MutableStateFlows
 * and no-op callbacks into the same composables.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.classic.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.galvemex.mobileapps.audiologicalcore.ActionSide
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.composables.FloatingActionButton
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.composables.slider.VerticalSlidingBar
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.manager.VolumeSlidersState
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.micattenuation.MicAttenuationSide
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.micattenuation.MicAttenuationState
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.data.Slider
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.data.SplitJoin

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Hoists all state into StateFlows and callbacks, so the composable keeps no state of its own and
 * redraws whenever any of the four flows emits a new value.
 */
@Composable
fun VolumeControls(
    onRatingClicked: () -> Unit,
    isPatientRatingsAvailableState: StateFlow<Boolean>,
    splitJoinState: StateFlow<SplitJoin>,
    onAttenuateButtonClicked: (ActionSide) -> Unit,
    onValueSet: (ActionSide, Float) -> Unit,
    slidersFlow: StateFlow<VolumeSlidersState>,
    micAttenuationState: StateFlow<MicAttenuationState>,
    setScrollEnabled: (Boolean) -> Unit,
) {
    // collectAsStateWithLifecycle reads each flow only while the lifecycle is active, so emissions
    // while the screen is in the background do not trigger recomposition.
    val isPatientRatingsAvailable by isPatientRatingsAvailableState.collectAsStateWithLifecycle()
    val splitJoin by splitJoinState.collectAsStateWithLifecycle()
    val sliders by slidersFlow.collectAsStateWithLifecycle()
    val micAttenuation by micAttenuationState.collectAsStateWithLifecycle()
    // The slider row and the bottom button row share one Box and both align to BottomCenter, so
    // they overlap at the bottom edge instead of stacking.
    Box {
        Row(
            modifier =
            Modifier
                .fillMaxWidth()
                .padding(top = 30.dp)
                .align(Alignment.BottomCenter),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // isSplit chooses between two per-side sliders and the combined one, and each slider
            // is paired with the mic attenuation entry for the same side.
            if (splitJoin.isSplit) {
                SliderWithAttenuationFAB(
                    slider = sliders.leftSlider,
                    onValueSet = onValueSet,
                    micAttenuationSide = micAttenuation.left,
                    onClick = onAttenuateButtonClicked,
                    setScrollEnabled = setScrollEnabled,
                )

                // Only the right slider overrides the brush; the left slider and the combined
                // slider both fall back to the left gradient default of SliderWithAttenuationFAB.
                SliderWithAttenuationFAB(
                    slider = sliders.rightSlider,
                    onValueSet = onValueSet,
                    micAttenuationSide = micAttenuation.right,
                    onClick = onAttenuateButtonClicked,
                    setScrollEnabled = setScrollEnabled,
                    brush =
                    Brush.horizontalGradient(
                        listOf(
                            localColors.current.sliderGradientRight1,
                            localColors.current.sliderGradientRight2,
                        ),
                    ),
                )
            } else {
                SliderWithAttenuationFAB(
                    slider = sliders.bothSlider,
                    onValueSet = onValueSet,
                    micAttenuationSide = micAttenuation.both,
                    onClick = onAttenuateButtonClicked,
                    setScrollEnabled = setScrollEnabled,
                )
            }
        }
        // The split/join click handler is taken from the SplitJoin value itself rather than passed
        // in as a parameter, so it changes whenever splitJoinState emits.
        FABSimpleVolumeControlScreen(
            onRatingClicked = onRatingClicked,
            isPatientRatingsAvailable = isPatientRatingsAvailable,
            showSplitJoin = splitJoin.showSplitJoin,
            isSplit = splitJoin.isSplit,
            enabled = splitJoin.enabled,
            onSplitJoinClicked = splitJoin.onSplitJoinClicked,
            modifier =
            Modifier.align(Alignment.BottomCenter),
        )
    }
}

@Composable
@Preview(showBackground = true)
fun VolumeSliderPreview() {
    // Every callback is a no-op, so interacting with the preview changes nothing.
    val onRatingClicked = {}
    val onSplitJoinClicked = {}
    val onAttenuateButtonClicked = { _: ActionSide -> }
    val onValueSet = { _: ActionSide, _: Float -> }
    val setScrollEnabled = { _: Boolean -> }
    val isPatientRatingsAvailable = MutableStateFlow(true)
    val splitJoinState = MutableStateFlow(SplitJoin(true, true, true, onSplitJoinClicked))

    // Positionally each Slider is currentValue, defaultValue, range, enabled, canExecute,
    // actionSide. Here all three sliders start at 0 with defaults of 9, 2 and 5, and enabled=false
    // disables every bar.
    val slidersFlow =
        MutableStateFlow(
            VolumeSlidersState(
                leftSlider = Slider(0f, 9f, 0f..10f, false, false, ActionSide.LEFT),
                rightSlider = Slider(0f, 2f, 0f..10f, false, false, ActionSide.RIGHT),
                bothSlider = Slider(0f, 5f, 0f..10f, false, false, ActionSide.BOTH),
            ),
        )
    val micAttenuationState =
        MutableStateFlow(
            MicAttenuationState(),
        )

    VolumeControls(
        onRatingClicked = onRatingClicked,
        isPatientRatingsAvailableState = isPatientRatingsAvailable,
        splitJoinState = splitJoinState,
        onAttenuateButtonClicked = onAttenuateButtonClicked,
        onValueSet = onValueSet,
        slidersFlow = slidersFlow,
        micAttenuationState = micAttenuationState,
        setScrollEnabled = setScrollEnabled,
    )
}

/**
 * Binds one Slider model to a vertical bar plus a mute toggle, with the gradient defaulting to the
 * left-side colors.
 */
@Composable
fun SliderWithAttenuationFAB(
    slider: Slider,
    onValueSet: (ActionSide, Float) -> Unit,
    micAttenuationSide: MicAttenuationSide,
    onClick: (ActionSide) -> Unit,
    setScrollEnabled: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    brush: Brush =
        Brush.horizontalGradient(
            listOf(
                localColors.current.sliderGradientLeft1,
                localColors.current.sliderGradientLeft2,
            ),
        ),
) {
    // The combined slider gets no side letter, because initialText is null for BOTH.
    val initialText =
        when (slider.actionSide) {
            ActionSide.RIGHT -> R.string.volume_control_right_initial
            ActionSide.LEFT -> R.string.volume_control_left_initial
            ActionSide.BOTH -> null
        }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only onValueSet is forwarded and onValueChanged is a no-op, so intermediate drag values
        // never leave this composable.
        VerticalSlidingBar(
            value = slider.currentValue,
            22.dp,
            onValueChanged = { _: Float -> },
            onValueSet = remember(onValueSet, slider) {
                { value: Float -> onValueSet(slider.actionSide, value) }
            },
            modifier =
            Modifier
                .width(100.dp)
                .height(300.dp)
                .padding(horizontal = 24.dp),
            enabled = !micAttenuationSide.isAttenuated && slider.enabled && micAttenuationSide.canExecute,
            valueRange = slider.range,
            defaultValue = slider.defaultValue,
            barThickness = 1f,
            brush = brush,
            setScrollEnabled = setScrollEnabled,
            initialText = initialText,
        )
        Spacer(Modifier.size(15.dp))
        // The button's label, icon and colors flip with isAttenuated. When muted, it offers unmute
        // on a secondary-text background; otherwise it offers mute on the brand color.
        FloatingActionButton(
            icon = micAttenuationSide.asIcon,
            label = if (micAttenuationSide.isAttenuated) R.string.volume_control_unmute else R.string.volume_control_mute,
            iconColor = if (micAttenuationSide.isAttenuated) localColors.current.primaryText else localColors.current.background,
            backgroundColor = if (micAttenuationSide.isAttenuated) localColors.current.secondaryText else localColors.current.brandPrimaryDark,
            enabled = micAttenuationSide.canExecute,
            onClick = remember(onClick, slider) { { onClick(slider.actionSide) } },
            modifier =
            Modifier
                .offset(5.dp, 0.dp),
        )
    }
}

/**
 * Shows the combined slider with enabled and canExecute both false, so the bar is disabled and
 * shows no side letter.
 */
@Composable
@Preview(showBackground = true)
fun SliderWithAttenuationFABPreview() {
    val slider: Slider =
        Slider(
            currentValue = 0f,
            defaultValue = 5f,
            range = 0f..10f,
            enabled = false,
            canExecute = false,
            actionSide = ActionSide.BOTH,
        )
    SliderWithAttenuationFAB(
        slider = slider,
        onValueSet = { _: ActionSide, _: Float -> },
        micAttenuationSide = MicAttenuationSide(),
        onClick = { },
        setScrollEnabled = { },
    )
}

/**
 * Places the rating button at the start and the split/join button at the end of one full-width
 * Box. Either button is left out when its flag is false.
 */
@Composable
fun FABSimpleVolumeControlScreen(
    onRatingClicked: () -> Unit,
    isPatientRatingsAvailable: Boolean,
    showSplitJoin: Boolean,
    isSplit: Boolean,
    enabled: Boolean,
    onSplitJoinClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.fillMaxWidth().padding(horizontal = 24.dp),
    ) {
        if (isPatientRatingsAvailable) {
            FloatingActionButton(
                icon = R.drawable.feedback_positive,
                label = R.string.rating_button,
                modifier = Modifier.align(Alignment.CenterStart),
                onClick = remember(onRatingClicked) { { onRatingClicked() } },
            )
        }
        // The icon and label name the action a click will perform. When already split, the button
        // offers join; when joined, it offers split.
        if (showSplitJoin) {
            FloatingActionButton(
                icon = if (isSplit) R.drawable.join_sliders else R.drawable.split_sliders,
                label = if (isSplit) R.string.volume_control_join else R.string.volume_control_split,
                modifier = Modifier.align(Alignment.CenterEnd),
                enabled = enabled,
                onClick = remember(onSplitJoinClicked) { { onSplitJoinClicked() } },
            )
        }
    }
}

/**
 * The split state, so the end button shows the join icon and label.
 */
@Composable
@Preview(showBackground = true)
fun FABSimpleVolumeControlScreenSplitPreview() {
    val onRatingClicked = {}
    val onSplitJoinClicked = {}

    FABSimpleVolumeControlScreen(
        onRatingClicked = onRatingClicked,
        isPatientRatingsAvailable = true,
        showSplitJoin = true,
        isSplit = true,
        onSplitJoinClicked = onSplitJoinClicked,
        enabled = true,
    )
}

/**
 * The joined state, so the end button shows the split icon and label.
 */
@Composable
@Preview(showBackground = true)
fun FABSimpleVolumeControlScreenJointPreview() {
    val onRatingClicked = {}
    val onSplitJoinClicked = {}

    FABSimpleVolumeControlScreen(
        onRatingClicked = onRatingClicked,
        isPatientRatingsAvailable = true,
        showSplitJoin = true,
        isSplit = false,
        onSplitJoinClicked = onSplitJoinClicked,
        enabled = true,
    )
}
