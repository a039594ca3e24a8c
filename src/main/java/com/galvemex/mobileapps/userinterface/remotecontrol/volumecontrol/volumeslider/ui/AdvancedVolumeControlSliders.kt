/*
 * Builds the Compose UI for advanced and per-side volume controls. AdvancedVolumeControlSliders
 * stacks a balance slider above a tinnitus slider and can add a split-channel icon at the right
 * edge, which the sliders then end against. Its state flows and callbacks go unchanged to
 * BalanceSliderBar and TinnitusSliderBar. Two helper functions decide between the combined control
 * and per-side controls. Each side gets a mute button and a slider that hands its value to the
 * caller only through the drag-finished callback. The preview draws only an empty theme.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.composables.FloatingActionButton
import com.galvemex.mobileapps.userinterface.common.composables.LeftToRightLayout
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.composables.slider.HorizontalSlidingBar
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.advanced.composables.BalanceSliderBar
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.advanced.composables.TinnitusSliderBar
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.data.SliderProps
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.data.SliderSide
import kotlinx.coroutines.flow.StateFlow

/**
 * Balance and tinnitus each take a value flow, an executable flag, a range flow and callbacks, and
 * these are passed through without being read here; only volumeSliderProps affects the layout
 * itself.
 */
@Composable
fun AdvancedVolumeControlSliders(
    volumeSliderProps: SliderProps,
    valueBalanceState: StateFlow<Float>,
    canExecuteBalanceState: StateFlow<Boolean>,
    mediaStringState: StateFlow<Int>,
    onChangeBalanceValue: (Float) -> Unit,
    onBalanceSliderPressed: (Boolean) -> Unit,
    onTinnitusSliderPressed: (Boolean) -> Unit,
    valueTinnitusState: StateFlow<Float>,
    canExecuteTinnitusState: StateFlow<Boolean>,
    onChangeTinnitusValue: (Float) -> Unit,
    balanceRangeState: StateFlow<ClosedFloatingPointRange<Float>>,
    tinnitusRangeState: StateFlow<ClosedFloatingPointRange<Float>>,
    isTinnitusSliderEnabledState: StateFlow<Boolean>,
) {
    // Picks the icon from the split flags. For example, isSplitSupported=true with isSplit=false
    // gives split_channels_double, and isSplit=true gives split_channels_single. When split is
    // unsupported the result is null, so no icon is drawn.
    val iconDoubleRes =
        when {
            volumeSliderProps.isSplitSupported && volumeSliderProps.isSplit -> R.drawable.split_channels_single
            volumeSliderProps.isSplitSupported && !volumeSliderProps.isSplit -> R.drawable.split_channels_double
            else -> null
        }
    LeftToRightLayout {
        ConstraintLayout(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 10.dp),
        ) {
            // All three references are always created, even when the split icon is not placed.
            val (balanceSlider, tinnitusSlider, splitButton) = createRefs()

            // Sliders end at the split button when splitting is supported, otherwise at the parent's end.
            fun ConstrainScope.getSliderEndConstraint(
                reference: ConstrainedLayoutReference,
            ): ConstraintLayoutBaseScope.VerticalAnchor =
                if (volumeSliderProps.isSplitSupported) {
                    // This branch runs only when split is supported. In that case iconDoubleRes is
                    // never null, so splitButton is always constrained and this anchor always
                    // exists.
                    reference.start
                } else {
                    parent.end
                }

            Box(
                modifier =
                    Modifier.constrainAs(balanceSlider) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(getSliderEndConstraint(splitButton))
                        // fillToConstraints stretches the slider from the parent's start to the
                        // chosen end anchor, so it gets narrower when the icon is present.
                        width = Dimension.fillToConstraints
                    },
            ) {
                BalanceSliderBar(
                    valueBalanceState = valueBalanceState,
                    canExecuteBalanceState = canExecuteBalanceState,
                    mediaStringState = mediaStringState,
                    onChangeBalanceValue = onChangeBalanceValue,
                    onPressedChanged = onBalanceSliderPressed,
                    balanceRangeState = balanceRangeState,
                )
            }
            Box(
                modifier =
                    Modifier.constrainAs(tinnitusSlider) {
                        // Links to the balance slider's bottom so the tinnitus slider sits
                        // directly below it and the two never overlap.
                        top.linkTo(balanceSlider.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(getSliderEndConstraint(splitButton))
                        width = Dimension.fillToConstraints
                    },
            ) {
                TinnitusSliderBar(
                    valueTinnitusState = valueTinnitusState,
                    canExecuteTinnitusState = canExecuteTinnitusState,
                    onPressedChanged = onTinnitusSliderPressed,
                    onChangeTinnitusValue = onChangeTinnitusValue,
                    tinnitusRangeState = tinnitusRangeState,
                    isTinnitusSliderEnabledState = isTinnitusSliderEnabledState,
                )
            }
            // Null exactly when split is unsupported, which matches the parent.end branch of
            // getSliderEndConstraint.
            if (iconDoubleRes != null) {
                Image(
                    painter = painterResource(id = iconDoubleRes),
                    contentDescription = null,
                    modifier =
                        Modifier.constrainAs(splitButton) {
                            // Linking both top and bottom to the parent centres the icon
                            // vertically across the height of both sliders.
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            end.linkTo(parent.end)
                        },
                )
            }
        }
    }
}

/**
 * True only when a combined "both" side exists and the device is in neither monaural pairing nor
 * split mode. For the mode flags it is the exact opposite of showVolumeControlsForSide. For
 * example, isSplit=true makes this false and the per-side check true when a side is given.
 */
fun showVolumeControlsForSideBoth(volumeSliderProps: SliderProps) =
    volumeSliderProps.both != null && !volumeSliderProps.isMonauralPairing && !volumeSliderProps.isSplit

/**
 * A null side never shows controls, whatever the mode.
 */
fun showVolumeControlsForSide(
    volumeSliderProps: SliderProps,
    sliderSide: SliderSide?,
) = sliderSide != null && (volumeSliderProps.isMonauralPairing || volumeSliderProps.isSplit)

@Composable
fun MicAttenuationControl(
    sliderSide: SliderSide,
    modifier: Modifier = Modifier,
) {
    // The icon and the label both follow isMuted, so while muted the label names the unmute action
    // that a click performs.
    val iconMute = if (sliderSide.isMuted) R.drawable.mute_on_btn else R.drawable.mute_off_btn
    val descriptionMute =
        if (sliderSide.isMuted) {
            R.string.volumecontrol_unmute
        } else {
            R.string.volumecontrol_mute
        }
    // The side's onMuteClicked is used directly as onClick, and canMute decides whether the button
    // can be pressed.
    val setIsEnabledCallback = sliderSide.onMuteClicked
    val isEnabledState = sliderSide.canMute
    // The background and icon colours swap with the mute state: a dark container with secondary
    // text colour when muted, and the default background with the brand colour otherwise.
    val containerColor =
        if (sliderSide.isMuted) {
            colorResource(id = R.color.text_color_primary_dark)
        } else {
            colorResource(id = R.color.background_default)
        }
    val contentColor =
        if (sliderSide.isMuted) {
            LocalColors.current.secondaryText
        } else {
            LocalColors.current.brandPrimaryDark
        }
    FloatingActionButton(
        icon = iconMute,
        label = descriptionMute,
        modifier = modifier,
        backgroundColor = containerColor,
        iconColor = contentColor,
        enabled = isEnabledState,
        onClick = setIsEnabledCallback,
    )
}

@Composable
fun SideVolumeControlSlider(
    sliderSide: SliderSide,
    iconRes: Int?,
    modifier: Modifier = Modifier,
    colors: List<Color> = listOf(LocalColors.current.sliderGradientLeft1, LocalColors.current.sliderGradientLeft2),
    contentDescription: String,
    onValueSet: (Float) -> Unit,
) {
    val value = sliderSide.currentValue
    val mediaState = sliderSide.rangeMic
    val defaultValue = sliderSide.defaultValue
    // A muted side is disabled even when isEnabled is true.
    val enabled = !sliderSide.isMuted && sliderSide.isEnabled
    HorizontalSlidingBar(
        value = value,
        onValueChanged = { _: Float -> },
        modifier =
            modifier
                .fillMaxWidth()
                .zIndex(1f),
        onValueChangeFinished = onValueSet,
        thumbSize = 22.dp,
        labelRes = iconRes,
        enabled = enabled,
        valueRange = mediaState,
        defaultValue = defaultValue,
        colors = colors,
        contentDescription = contentDescription,
    )
}

@AllPreviews
@Composable
fun AdvancedVolumeControlSlidersPreview() {
    // OptimaTheme has no content here, so this preview renders nothing from this file.
    OptimaTheme { }
}
