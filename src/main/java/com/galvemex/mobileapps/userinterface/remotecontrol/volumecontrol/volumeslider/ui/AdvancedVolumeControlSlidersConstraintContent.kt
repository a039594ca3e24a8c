/*
 * Lays out the advanced volume screen in one ConstraintLayout pass. It places an optional
 * split/join button, then microphone-attenuation controls and volume sliders for both ears
 * together or for left and right separately, then a balance bar and a tinnitus bar beneath them.
 * The class holds the layout scope, the slider properties and the balance and tinnitus flows and
 * callbacks, and `invoke` draws them into that scope on every composition. Barriers built from the
 * slider references anchor the lower bars below whichever sliders are present. After the pass it
 * compares the scope's helper hash with the value saved before reset, and schedules
 * `onHelpersChanged` when they differ.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.composables.FloatingActionButton
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.advanced.composables.BalanceSliderBar
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.advanced.composables.TinnitusSliderBar
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.data.SliderProps

import kotlinx.coroutines.flow.StateFlow

/**
 * Each instance is bound to one ConstraintLayoutScope and is called like a composable function;
 * the balance and tinnitus flows and callbacks are passed unchanged to the bar composables.
 */
@Suppress("LongParameterList")
internal class AdvancedVolumeControlSlidersConstraintContent(
    private val contentTracker: MutableState<Any>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val iconRes: Int?,
    private val volumeSliderProps: SliderProps,
    private val valueBalanceState: StateFlow<Float>,
    private val canExecuteBalanceState: StateFlow<Boolean>,
    private val mediaStringState: StateFlow<String>,
    private val onChangeBalanceValue: (newValue: Float) -> Unit,
    private val onBalanceSliderPressed: onSliderPressed,
    private val balanceRangeState: StateFlow<ClosedFloatingPointRange<Float>>,
    private val valueTinnitusState: StateFlow<Float>,
    private val canExecuteTinnitusState: StateFlow<Boolean>,
    private val onChangeTinnitusValue: (newValue: Float) -> Unit,
    private val onTinnitusSliderPressed: onSliderPressed,
    private val tinnitusRangeState: StateFlow<ClosedFloatingPointRange<Float>>,
    private val isTinnitusSliderEnabledState: StateFlow<Boolean>
) {

    /**
     * Being an invoke operator, an instance runs as `content()` inside a composable body.
     */
    @Composable
    operator fun invoke() {
        // The shared tracker is written before anything else on every pass, so whatever owns that
        // state sees a write each time this content composes.
        contentTracker.value = Unit
        // The hash is read before reset so the check at the end can tell whether this pass
        // produced a different set of barriers and other helpers.
        val previousHelpersHashCode = scope.helpersHashCode
        // Clears the references and helpers from the previous pass; without it, refs and barriers
        // would pile up across recompositions.
        scope.reset()
        with(scope) {
            // Nine references are created on every pass, even for controls that end up not drawn,
            // so constraint helpers and barriers can name them unconditionally.
            val (
                microphoneBoth,
                microphoneRight,
                microphoneLeft,
                volumeBoth,
                right,
                left,
                balance,
                tinnitus,
                joinButton
            ) = scope.createRefs()
            val scopeWithBaseScope = scope

            // This barrier sits below the lowest of the left, right and both sliders, and the
            // balance bar is placed against it.
            val centerBarrier = scopeWithBaseScope.createBottomBarrier(
                left,
                right,
                volumeBoth
            )
            // This barrier lies past the end edge of the microphone controls, and every slider and
            // bar constraint receives it.
            val endBarrier = scopeWithBaseScope.createEndBarrier(
                microphoneLeft,
                microphoneRight,
                microphoneBoth
            )
            // The button exists only when an icon is given. Its description names the action a tap
            // performs: join while split, split otherwise. When split/join is disabled, it is
            // drawn at 0.38 alpha instead of full opacity.
            iconRes?.let { theIconRes ->
                FloatingActionButton(
                    iconId = theIconRes,
                    contentDescriptionId = if (volumeSliderProps.isSplit) R.string.volume_control_join else R.string.volume_control_split,
                    enabled = volumeSliderProps.splitJoinEnabled,
                    modifier = Modifier
                        .alpha(alpha = if (volumeSliderProps.splitJoinEnabled) DefaultAlpha else 0.38f)
                        .constrainAs(joinButton, splitJoinConstraints()),
                    containerColor = colorResource(id = R.color.background_default),
                    onClick = splitJoinClick(volumeSliderProps),
                )
            }

            // The visibility helper is evaluated before the null check, so it runs even when
            // `both` is null. The combined controls appear or vanish without animation.
            if (showVolumeControlsForSideBoth(volumeSliderProps) && volumeSliderProps.both != null) {
                MicAttenuationControl(
                    mic = volumeSliderProps.both,
                    modifier = Modifier.constrainAs(microphoneBoth, micBothConstraints())
                )
                SideVolumeControlSlider(
                    mic = volumeSliderProps.both,
                    titleId = null,
                    modifier = Modifier.constrainAs(
                        volumeBoth,
                        bothSliderConstraints(
                            microphoneBoth,
                            endBarrier,
                            volumeSliderProps,
                            joinButton,
                        )
                    ),
                    gradientColors = listOf(localColors.current.sliderGradientLeft1, localColors.current.sliderGradientLeft2),
                    contentDescription = stringResource(id = R.string.content_description_volume_slider_both),
                    onChangeValue = bothSliderValueChange(volumeSliderProps),
                )
            }
            // Same pattern as the combined controls, with a title string and the left description.
            // Entering or leaving is not animated.
            if (showVolumeControlsForSide(volumeSliderProps, volumeSliderProps.left) && volumeSliderProps.left != null) {
                MicAttenuationControl(
                    mic = volumeSliderProps.left,
                    modifier = Modifier.constrainAs(microphoneLeft, micLeftConstraints())
                )
                SideVolumeControlSlider(
                    mic = volumeSliderProps.left,
                    titleId = R.string.advancedcontrol_mic_split_left_title,
                    modifier = Modifier.constrainAs(
                        left,
                        leftSliderConstraints(
                            microphoneLeft,
                            endBarrier,
                            volumeSliderProps,
                            joinButton,
                        )
                    ),
                    gradientColors = listOf(localColors.current.sliderGradientLeft1, localColors.current.sliderGradientLeft2),
                    contentDescription = stringResource(id = R.string.content_description_volume_slider_left),
                    onChangeValue = leftSliderValueChange(volumeSliderProps),
                )
            }
            // Right differs from left: presence is tested once, and the visibility helper drives a
            // fade in and out instead of skipping composition. The microphone wrapper is
            // constrained relative to microphoneLeft.
            if (volumeSliderProps.right != null) {
                AnimatedVisibility(
                    visible = showVolumeControlsForSide(volumeSliderProps, volumeSliderProps.right),
                    modifier = Modifier.constrainAs(microphoneRight, rightVisibilityConstraints(microphoneLeft)),
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // The content is built by a helper from the same props, so what is faded is
                    // the right microphone control.
                    rightVisibilityContent(volumeSliderProps)
                }
                // The same visibility condition drives a second, separate fade for the right
                // slider, keeping it in step with its microphone control.
                AnimatedVisibility(
                    visible = showVolumeControlsForSide(volumeSliderProps, volumeSliderProps.right),
                    modifier = Modifier.constrainAs(
                        right,
                        rightSliderConstraints(microphoneRight, endBarrier, volumeSliderProps, joinButton)
                    ),
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // The slider content comes from a helper, which receives only the props.
                    rightSliderContent(volumeSliderProps)
                }
            }
            // The balance bar is always composed, and it is placed below centerBarrier so it
            // clears whichever volume sliders exist.
            BalanceSliderBar(
                valueState = valueBalanceState,
                canExecuteFlow = canExecuteBalanceState,
                mediaStringStateFlow = mediaStringState,
                onChangeValue = onChangeBalanceValue,
                sliderPressed = onBalanceSliderPressed,
                rangeState = balanceRangeState,
                modifier = Modifier.constrainAs(
                    balance,
                    balanceConstraints(centerBarrier, endBarrier, volumeSliderProps, joinButton)
                )
            )
            // This barrier is created after balance is constrained and covers balance plus all
            // three volume sliders, so the tinnitus bar sits under whichever of them reaches
            // lowest.
            val tinnitusTopBarrier = scopeWithBaseScope.createBottomBarrier(balance, left, right, volumeBoth)

            TinnitusSliderBar(
                valueState = valueTinnitusState,
                canExecuteFlow = canExecuteTinnitusState,
                onChangeValue = onChangeTinnitusValue,
                sliderPressed = onTinnitusSliderPressed,
                rangeState = tinnitusRangeState,
                isSlideEnabledState = isTinnitusSliderEnabledState,
                modifier = Modifier.constrainAs(
                    tinnitus,
                    tinnitusConstraints(tinnitusTopBarrier, endBarrier, volumeSliderProps, joinButton)
                )
            )
        }
        // Helpers such as barriers changed during this pass, so the layout has to be told
        if (scope.helpersHashCode != previousHelpersHashCode) {
            // SideEffect defers the callback until the composition has been applied, so the
            // listener is never called mid-composition, and only on passes where the helpers
            // changed.
            SideEffect {
                onHelpersChanged()
            }
        }
    }
}
