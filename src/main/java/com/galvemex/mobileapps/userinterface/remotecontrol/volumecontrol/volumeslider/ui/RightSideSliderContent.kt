/*
 * Animated-visibility content that draws a SideVolumeControlSlider for the right side. It takes
 * the values from SliderProps.right, uses the right split title, the two right gradient colors
 * from localColors, and a localized content description.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galvemex.mobileapps.audiologicalcore.ActionSide
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.data.SliderProps

private class RightSideSliderContent(private val volumeSliderProps: SliderProps) : @Composable AnimatedVisibilityScope.() -> Unit {
    /**
     * Value changes do not go straight into the right props. They pass through the shared
     * onSliderValueSet callback tagged ActionSide.RIGHT, so one handler serves every side. The
     * visibility scope parameter is not used.
     */
    @Composable
    override operator fun invoke(visibilityScope: AnimatedVisibilityScope): Unit = SideVolumeControlSlider(
        sliderProps = volumeSliderProps.right,
        titleResId = R.string.advancedcontrol_mic_split_right_title,
        gradient = listOf(localColors.current.sliderGradientRight1, localColors.current.sliderGradientRight2),
        contentDescription = stringResource(R.string.content_description_volume_slider_right),
        onSliderValueSet = { volumeSliderProps.onSliderValueSet(ActionSide.RIGHT, it) },
    )
}
