/*
 * Lays out the advanced volume controls in one ConstraintLayout: a split/join toggle button in the
 * top end corner, mic attenuation controls with volume sliders for both sides together or for left
 * and right separately, and a balance bar and a tinnitus bar below them. Volume data and
 * split/join actions come from SliderProps, while balance and tinnitus values, ranges and enabled
 * flags arrive as StateFlows, and user changes go back out through callbacks. Barriers tie the
 * layout together: each slider starts after the widest attenuation control, and the lower bars sit
 * beneath the lowest volume slider.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.HorizontalAnchor
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor
import androidx.constraintlayout.compose.Dimension

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.composables.FloatingActionButton
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.advanced.composables.BalanceSliderBar
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.advanced.composables.TinnitusSliderBar
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.data.SliderProps

import kotlinx.coroutines.flow.StateFlow

@Composable
private fun AdvancedVolumeControlSlidersContent(
    iconRes: Int?,
    volumeSliderProps: SliderProps,
    valueBalanceState: StateFlow<Int>,
    canExecuteBalanceState: StateFlow<Boolean>,
    mediaStringState: StateFlow<String>,
    onChangeBalanceValue: (Int) -> Unit,
    onBalanceSliderPressed: (Boolean) -> Unit,
    balanceRangeState: StateFlow<IntRange>,
    valueTinnitusState: StateFlow<Int>,
    canExecuteTinnitusState: StateFlow<Boolean>,
    onChangeTinnitusValue: (Int) -> Unit,
    onTinnitusSliderPressed: (Boolean) -> Unit,
    tinnitusRangeState: StateFlow<IntRange>,
    isTinnitusSliderEnabledState: StateFlow<Boolean>
) {
    ConstraintLayout {
        // All nine references are created on every composition, whichever branches below end up
        // placing composables for them.
        val (both, right, left, volumeBoth, volumeRight, volumeLeft, balance, tinnitus, splitToggleFab) = createRefs()

        // Whichever of the three volume sliders reaches lowest sets this barrier, and the balance
        // bar starts under it.
        val bottomBarrier: HorizontalAnchor = createBottomBarrier(volumeLeft, volumeRight, volumeBoth)
        // Slider columns start after the widest of the three attenuation controls, so they stay
        // aligned whichever side controls are shown.
        val endBarrier: VerticalAnchor = createEndBarrier(left, right, both)

        // The toggle is composed only when an icon resource is given. Its label reads join while
        // the props report a split state and split otherwise. When splitJoinEnabled is false it is
        // disabled and faded to 0.38 alpha.
        iconRes?.let { icon ->
            FloatingActionButton(
                resId = icon,
                stringId = if (volumeSliderProps.isSplit()) R.string.volume_control_join else R.string.volume_control_split,
                modifier = Modifier
                    .alpha(
                        if (volumeSliderProps.splitJoinEnabled) 1f else 0.38f
                    )
                    .constrainAs(splitToggleFab) {
                        // Every slider and bar ends at this button's start, so its corner position
                        // bounds their horizontal space.
                        top.linkTo(parent.top, margin = 16.dp)
                        end.linkTo(parent.end, margin = 16.dp)
                    },
                containerColor = androidx.compose.ui.res.colorResource(
                    R.color.background_default
                ),
                enabled = volumeSliderProps.splitJoinEnabled,
                onClick = volumeSliderProps::onSplitIconClick
            )
        }

        // The combined row needs both showVolumeControlsForSideBoth to be true and a non-null both
        // value.
        if (volumeSliderProps.showVolumeControlsForSideBoth()) volumeSliderProps.both?.let {
            MicAttenuationControl(
                props = it,
                modifier = Modifier
                    .constrainAs(both) {
                        // Shares the same top start anchor as the left control, so the combined
                        // and left rows occupy the same slot.
                        start.linkTo(parent.start, margin = 8.dp)
                        top.linkTo(parent.top, margin = 8.dp)
                    }
            )

            // No title is passed because this slider covers both sides at once.
            SideVolumeControlSlider(
                valueVolume = it,
                stringId = null,
                modifier = Modifier
                    .constrainAs(volumeBoth) {
                        top.linkTo(both.top)
                        val parentPreferredChainWidth =
                            if (volumeSliderProps.left?.canAdjust == true) 0.8f else 1f
                        height = Dimension.preferredWrapContent
                        // With a percent width and both ends linked, the slider is centred between
                        // the end barrier and the toggle button.
                        start.linkTo(endBarrier)
                        end.linkTo(splitToggleFab.start)
                        width = Dimension.percent(parentPreferredChainWidth)
                    },
                sliderGradient = listOf(
                    LocalColors.current.sliderGradientLeft1,
                    LocalColors.current.sliderGradientLeft2
                ),
                contentDescription = stringResource(id = R.string.content_description_volume_slider_both),
                crossfadeTargetState = volumeSliderProps::crossfadeTargetState
            )
        }

        // The left row appears only when showVolumeControlsForSide accepts the left props and
        // those props are non-null.
        if (volumeSliderProps.showVolumeControlsForSide(volumeSliderProps.left)) volumeSliderProps.left?.let {
            MicAttenuationControl(
                props = it,
                modifier = Modifier
                    .constrainAs(left) {
                        start.linkTo(parent.start, margin = 8.dp)
                        top.linkTo(parent.top, margin = 8.dp)
                    }
            )

            SideVolumeControlSlider(
                valueVolume = it,
                stringId = R.string.advancedcontrol_mic_split_left_title,
                modifier = Modifier
                    .constrainAs(volumeLeft) {
                        top.linkTo(left.top)
                        val parentPreferredChainWidth =
                            if (volumeSliderProps.right?.canAdjust == true) 0.35f else 0.8f
                        height = Dimension.preferredWrapContent
                        start.linkTo(endBarrier)
                        end.linkTo(splitToggleFab.start)
                        width = Dimension.percent(parentPreferredChainWidth)
                    },
                sliderGradient = listOf(
                    LocalColors.current.sliderGradientLeft1,
                    LocalColors.current.sliderGradientLeft2
                ),
                contentDescription = stringResource(id = R.string.content_description_volume_slider_left),
                crossfadeTargetState = volumeSliderProps::crossfadeTargetState
            )
        }

        // The right row is composed whenever right is non-null. Its visibility is animated with
        // fades instead of adding and removing it from the layout.
        volumeSliderProps.right?.let {
            AnimatedVisibility(
                modifier = Modifier
                    .constrainAs(right) {
                        // Placed 8dp below the left control and start-aligned with it, so the
                        // right row stacks under the left row.
                        top.linkTo(left.bottom, margin = 8.dp)
                        start.linkTo(left.start)
                    },
                visible = volumeSliderProps.showVolumeControlsForSide(volumeSliderProps.right),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // Takes no modifier of its own because its position comes from the enclosing
                // AnimatedVisibility constraints.
                MicAttenuationControl(
                    props = it,
                )
            }

            AnimatedVisibility(
                modifier = Modifier
                    .constrainAs(volumeRight) {
                        top.linkTo(right.top)
                        val parentPreferredChainWidth =
                            if (volumeSliderProps.left?.canAdjust == true) 0.35f else 0.8f
                        height = Dimension.preferredWrapContent
                        start.linkTo(endBarrier)
                        end.linkTo(splitToggleFab.start)
                        width = Dimension.percent(parentPreferredChainWidth)
                    },
                visible = volumeSliderProps.showVolumeControlsForSide(volumeSliderProps.right),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                SideVolumeControlSlider(
                    valueVolume = it,
                    stringId = R.string.advancedcontrol_mic_split_right_title,
                    sliderGradient = listOf(
                        LocalColors.current.sliderGradientRight1,
                        LocalColors.current.sliderGradientRight2
                    ),
                    contentDescription = stringResource(id = R.string.content_description_volume_slider_right),
                    crossfadeTargetState = volumeSliderProps::crossfadeTargetState
                )
            }
        }

        // The bar reads its value, enabled flag, description and range from flows. It reports
        // value changes and press state through the callbacks.
        BalanceSliderBar(
            balanceSliderValueState = valueBalanceState,
            isBalanceSliderEnabledState = canExecuteBalanceState,
            contentDescriptionState = mediaStringState,
            onChangeBalanceValue = onChangeBalanceValue,
            onBalanceSliderPressed = onBalanceSliderPressed,
            advancedControlModeBalanceRangeState = balanceRangeState,
            modifier = Modifier
                .constrainAs(balance) {
                    // Hangs below whichever volume slider is lowest, as set by bottomBarrier.
                    top.linkTo(bottomBarrier)
                    val parentPreferredChainWidth =
                        if (volumeSliderProps.left?.canAdjust == true || volumeSliderProps.right?.canAdjust == true) 0.8f else 1f
                    height = Dimension.preferredWrapContent
                    start.linkTo(endBarrier)
                    end.linkTo(splitToggleFab.start)
                    width = Dimension.percent(parentPreferredChainWidth)
                }
        )

        // Despite its name, this is a bottom barrier over the balance bar and the earlier volume
        // barrier, so the tinnitus bar starts below whichever of them is lower.
        val topBarrier: HorizontalAnchor = createBottomBarrier(balance, bottomBarrier.reference)

        // Wired like the balance bar: state comes in as flows, while changes and presses go out
        // through callbacks.
        TinnitusSliderBar(
            valueTinnitusState = valueTinnitusState,
            canExecuteTinnitusState = canExecuteTinnitusState,
            onChangeTinnitusValue = onChangeTinnitusValue,
            onTinnitusSliderPressed = onTinnitusSliderPressed,
            tinnitusRangeState = tinnitusRangeState,
            isTinnitusSliderEnabledState = isTinnitusSliderEnabledState,
            modifier = Modifier
                .constrainAs(tinnitus) {
                    top.linkTo(topBarrier)
                    val parentPreferredChainWidth =
                        if (volumeSliderProps.left?.canAdjust == true || volumeSliderProps.right?.canAdjust == true) 0.8f else 1f
                    height = Dimension.preferredWrapContent
                    start.linkTo(endBarrier)
                    end.linkTo(splitToggleFab.start)
                    width = Dimension.percent(parentPreferredChainWidth)
                }
        )
    }
}
